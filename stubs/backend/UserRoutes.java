package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the area "me": profile (v2/user/info, v2/my/edit), a user's channels (v2/user/channel), invites
 * (/v2/my/invite), rankings (/v2/search/rank tp=mb|rmb, /v2/search/mmcnums) and the recommended ads of the me tab
 * (/v2/spokesperson/recommendAD). Invited users are those whose "invited_by" is the inviter's uid; each one earns
 * the inviter {@link #INVITE_MB} MB (the "邀请好友奖励" of the MB history). A user's RMB is the wallet's plat_rmb when a wallet exists, else the user's rmb.
 */
class UserRoutes {
    static final int INVITE_MB = 100;

    static void register(Backend b) {
        // ResUserInfo of master_uid (default: the caller), with counts and is_followed as seen by the caller.
        b.route("v2/user/info", req -> {
            JsonObject u = req.store().user(req.param("master_uid", req.uid()));
            if (u == null) throw req.uid() == null && req.param("master_uid") == null ? ApiError.login() : new ApiError(404, "用户不存在");
            return info(req.store(), u, req.uid());
        });
        // Changes the caller's face, nick, sex and intro (each only when sent; an empty nick keeps the old one).
        b.route("v2/my/edit", req -> {
            JsonObject u = req.needUser();
            String face = req.param("face"), nick = req.param("nick", null), sex = req.param("sex"), intro = req.param("intro");
            if (face != null && !face.isEmpty())
                u.addProperty("face", face.startsWith(req.backend.url()) ? face.substring(req.backend.url().length()) : face);
            if (nick != null) u.addProperty("nick", nick.trim());
            if ("0".equals(sex) || "1".equals(sex)) u.addProperty("sex", sex);
            if (intro != null) u.addProperty("intro", intro);
            return info(req.store(), u, req.uid());
        });
        // List<ResChannelInfo>: the channels master_uid created, newest first, paged by start/num.
        b.route("v2/user/channel", req -> {
            String master = req.param("master_uid", req.uid());
            List<JsonObject> list = req.store().all("channels", c -> Store.str(c, "uid").equals(master));
            list.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "ctime")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : page(list, req)) out.add(channelInfo(req.store(), c));
            return out;
        });
        // ResInvitationFriend {invite_code, invite_link, invite_num, invite_mmc, invite_users}.
        b.route("v2/my/invite", req -> {
            JsonObject me = req.needUser();
            String uid = Store.str(me, "uid");
            JsonArray users = new JsonArray();
            for (JsonObject u : req.store().all("users", x -> uid.equals(Store.str(x, "invited_by"))))
                users.add(FollowRoutes.userRow(req.store(), u, uid));
            JsonObject out = new JsonObject();
            out.addProperty("invite_code", Store.str(me, "invite_code"));
            out.addProperty("invite_link", req.backend.url() + "v2/share/invite/" + uid);
            out.addProperty("invite_num", String.valueOf(users.size()));
            out.addProperty("invite_mmc", String.valueOf(users.size() * INVITE_MB));
            out.add("invite_users", users);
            return out;
        });
        // List<ResRanking>: users by MB (tp=mb) or by RMB (tp=rmb), highest first, paged by start/num.
        b.route("v2/search/rank", req -> {
            String tp = req.param("tp", "mb");
            if (!"mb".equals(tp) && !"rmb".equals(tp)) throw ApiError.bad("未知的排行类型 " + tp);
            List<JsonObject> users = req.store().all("users", null);
            users.sort(Comparator.comparingDouble((JsonObject u) -> "mb".equals(tp) ? Store.num(u, "mb") : rmb(req.store(), u)).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject u : page(users, req)) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"uid", "nick", "face", "sex", "mb"}) r.addProperty(f, Store.str(u, f));
                r.addProperty("rmb", String.format("%.2f", rmb(req.store(), u)));
                r.addProperty("ctime", Store.str(u, "time"));
                out.add(r);
            }
            return out;
        });
        // ResMmcNum {total: all users' MB, today: MB handed out today (mb_history rows dated today)}.
        b.route("v2/search/mmcnums", req -> {
            double total = 0, today = 0;
            for (JsonObject u : req.store().all("users", null)) total += Store.num(u, "mb");
            String day = FollowRoutes.now("yyyy-MM-dd");
            for (JsonObject h : req.store().all("mb_history", h -> Store.str(h, "time").startsWith(day)))
                today += Math.max(0, Store.num(h, "mb"));
            JsonObject out = new JsonObject();
            out.addProperty("total", String.valueOf((long) total));
            out.addProperty("today", String.valueOf((long) today));
            return out;
        });
        // List<ResAd> {id, cover, earnings, total_money, face, ad_name}: the running ads with money left.
        b.route("v2/spokesperson/recommendAD", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : req.store().all("ads", a -> "1".equals(Store.str(a, "status")) && Store.num(a, "balance") > 0)) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"id", "cover", "earnings", "total_money", "face", "ad_name"})
                    r.addProperty(f, Store.str(a, f));
                out.add(r);
            }
            return out;
        });
    }

    /** The ResUserInfo shape of a stored user as the viewer sees it (the mobile only for the user himself). */
    static JsonObject info(Store s, JsonObject u, String viewer) {
        String uid = Store.str(u, "uid");
        JsonObject r = new JsonObject();
        for (String f : new String[]{"uid", "time", "nick", "face", "intro", "sex", "mb", "credit_mb", "credit_mb_limit"})
            r.addProperty(f, Store.str(u, f));
        for (String f : new String[]{"is_qq", "is_wx", "is_weibo", "zmxy_val"}) r.addProperty(f, (int) Store.num(u, f));
        r.addProperty("mobile", uid.equals(viewer) ? Store.str(u, "mobile") : "");
        r.addProperty("rmb", String.format("%.2f", rmb(s, u)));
        r.addProperty("follow", String.valueOf(FollowRoutes.followCount(s, uid)));
        r.addProperty("fans", String.valueOf(FollowRoutes.fansCount(s, uid)));
        List<JsonObject> notes = s.all("notes", n -> uid.equals(Store.str(n, "uid")));
        int secret = 0, praise = 0;
        for (JsonObject n : notes) {
            if ("1".equals(Store.str(n, "is_secret"))) secret++;
            String id = Store.str(n, "id");
            praise += s.all("praises", p -> id.equals(Store.str(p, "note_id"))).size();
        }
        r.addProperty("publish", String.valueOf(notes.size()));
        r.addProperty("note_public", String.valueOf(notes.size() - secret));
        r.addProperty("note_private", String.valueOf(secret));
        r.addProperty("praise", String.valueOf(praise));
        r.addProperty("channel_num", String.valueOf(s.all("channels", c -> uid.equals(Store.str(c, "uid"))).size()));
        r.addProperty("daiyan_works_num", String.valueOf(s.all("works", w -> uid.equals(Store.str(w, "uid"))).size()));
        r.addProperty("is_followed", FollowRoutes.followed(s, viewer, uid));
        return r;
    }

    /** The user's RMB: the wallet's plat_rmb when the user has a wallet, else the user's own rmb. */
    static double rmb(Store s, JsonObject u) {
        JsonObject w = s.find("wallets", "uid", Store.str(u, "uid"));
        return w != null ? Store.num(w, "plat_rmb") : Store.num(u, "rmb");
    }

    /** ResChannelInfo: the channel, its owner's nick and face, members (owner + note authors) and public notes. */
    static JsonObject channelInfo(Store s, JsonObject c) {
        String id = Store.str(c, "id");
        JsonObject r = new JsonObject(), owner = s.user(Store.str(c, "uid"));
        for (String f : new String[]{"id", "uid", "title", "cover", "intro", "total_cash", "ctime", "is_top", "tp"})
            r.addProperty(f, Store.str(c, f));
        r.addProperty("nick", Store.str(owner, "nick"));
        r.addProperty("face", Store.str(owner, "face"));
        List<JsonObject> notes = s.all("notes", n -> id.equals(Store.str(n, "category_id")) && "0".equals(Store.str(n, "is_secret")));
        List<String> members = new ArrayList<>();
        members.add(Store.str(c, "uid"));
        for (JsonObject n : notes) if (!members.contains(Store.str(n, "uid"))) members.add(Store.str(n, "uid"));
        r.addProperty("join_num", String.valueOf(members.size()));
        r.addProperty("note_num", String.valueOf(notes.size()));
        return r;
    }

    static <T> List<T> page(List<T> list, Req req) {
        int start = Math.max(0, req.num("start", 0)), num = Math.max(0, req.num("num", 10));
        return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + num));
    }
}
