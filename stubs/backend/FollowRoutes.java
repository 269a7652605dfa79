/*
 * Follow edges are found by scanning the stored list; the list routes reverse the matching edges
 * so the latest-added comes first, page them by start and num, and skip edges whose user no longer
 * exists. Following writes the edge and a "watch" message only when no edge exists yet, and both
 * follow routes answer with the caller's is_followed state and the target's fan count. The address
 * book splits each contact at its last underscore and drops empty or repeated mobiles and the
 * caller's own number. It then sorts the remaining contacts into registered and unregistered
 * groups.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Routes of the area: follow and fans lists, follow/unfollow, contacts (v2/user/follow, v2/user/fans, v2/follow/*).
 * Follow edges live in "follows" as {uid, follow_uid, ctime} (uid follows follow_uid). A new edge also leaves a
 * "watch" message for the followed user. Invites are recorded in "invites".
 * Helpers for other areas: {@link #followed}, {@link #followCount}, {@link #fansCount}, {@link #userRow}.
 */
class FollowRoutes {
    static void register(Backend b) {
        // List<ResUserInfo>: whom master_uid follows / who follows master_uid, newest edge first, is_followed by the caller.
        b.route("v2/user/follow", req -> page(req, edges(req.store(), "uid", master(req)), "follow_uid"));
        b.route("v2/user/fans", req -> page(req, edges(req.store(), "follow_uid", master(req)), "uid"));
        b.route("v2/follow/addFollow", req -> {
            JsonObject me = req.needUser();
            String to = req.need("follow_uid"), uid = Store.str(me, "uid");
            if (to.equals(uid)) throw ApiError.bad("不能关注自己");
            JsonObject other = req.store().user(to);
            if (other == null) throw ApiError.bad("用户不存在");
            if (edge(req.store(), uid, to) == null) {
                JsonObject e = new JsonObject();
                e.addProperty("uid", uid);
                e.addProperty("follow_uid", to);
                e.addProperty("ctime", now("yyyy-MM-dd"));
                req.store().add("follows", e);
                JsonObject m = new JsonObject();
                m.addProperty("id", req.store().nextId("messages"));
                m.addProperty("tp", "watch");
                m.addProperty("uid", to);
                m.addProperty("from_uid", uid);
                m.addProperty("from_name", Store.str(me, "nick"));
                m.addProperty("from_face", Store.str(me, "face"));
                m.addProperty("target_id", uid);
                m.addProperty("cover", "");
                m.addProperty("content", "关注了你");
                m.addProperty("time", now("yyyy-MM-dd HH:mm"));
                req.store().add("messages", m);
            }
            return state(req.store(), uid, to);
        });
        b.route("v2/follow/cancelFollow", req -> {
            String uid = Store.str(req.needUser(), "uid"), to = req.need("follow_uid");
            for (JsonObject e; (e = edge(req.store(), uid, to)) != null; ) req.store().remove("follows", e);
            return state(req.store(), uid, to);
        });
        // ResContactsGroup {in, not_in}: contacts "name_mobile,..." matched against users' mobiles (the caller left out).
        b.route("v2/follow/addressBook", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonArray in = new JsonArray(), out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (String item : req.param("contacts", "").split(",")) {
                int i = item.lastIndexOf('_');
                String name = i < 0 ? "" : item.substring(0, i).trim(), mobile = item.substring(i + 1).trim();
                if (mobile.isEmpty() || seen.contains(mobile)) continue;
                seen.add(mobile);
                JsonObject u = req.store().userByMobile(mobile);
                if (u != null && uid.equals(Store.str(u, "uid"))) continue;
                JsonObject c = new JsonObject();
                c.addProperty("mobile", mobile);
                c.addProperty("name", name);
                if (u == null) {
                    out.add(c);
                } else {
                    c.addProperty("uid", Store.str(u, "uid"));
                    c.addProperty("nick", Store.str(u, "nick"));
                    c.addProperty("face", Store.str(u, "face"));
                    c.addProperty("is_follow", followed(req.store(), uid, Store.str(u, "uid")));
                    in.add(c);
                }
            }
            JsonObject group = new JsonObject();
            group.add("in", in);
            group.add("not_in", out);
            return group;
        });
        // ResMsgContent {msg_content}: the SMS text, with the caller's invite code; the invite is recorded.
        b.route("v2/follow/inviteContacts", req -> {
            JsonObject me = req.needUser();
            String mobile = req.need("mobile");
            if (req.store().userByMobile(mobile) != null) throw ApiError.bad("该手机号已注册");
            JsonObject inv = new JsonObject();
            inv.addProperty("uid", Store.str(me, "uid"));
            inv.addProperty("mobile", mobile);
            inv.addProperty("time", now("yyyy-MM-dd HH:mm"));
            req.store().add("invites", inv);
            JsonObject msg = new JsonObject();
            msg.addProperty("msg_content", Store.str(me, "nick") + "邀请你加入流火星，一起拍短视频赚收益！注册时填写邀请码 "
                    + Store.str(me, "invite_code") + " 即可。");
            return msg;
        });
    }

    /** "1" when uid follows other, else "0" (the app treats only "1" as followed). */
    static String followed(Store s, String uid, String other) {
        return uid != null && edge(s, uid, other) != null ? "1" : "0";
    }

    static int followCount(Store s, String uid) {
        return edges(s, "uid", uid).size();
    }

    static int fansCount(Store s, String uid) {
        return edges(s, "follow_uid", uid).size();
    }

    /** A user list row (ResUserInfo): uid, nick, face, intro, sex, follow, fans, is_followed as seen by viewer. */
    static JsonObject userRow(Store s, JsonObject u, String viewer) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"uid", "nick", "face", "intro", "sex"}) r.addProperty(f, Store.str(u, f));
        String uid = Store.str(u, "uid");
        r.addProperty("follow", String.valueOf(followCount(s, uid)));
        r.addProperty("fans", String.valueOf(fansCount(s, uid)));
        r.addProperty("is_followed", followed(s, viewer, uid));
        return r;
    }

    private static String master(Req req) throws ApiError {
        String m = req.param("master_uid", req.uid());
        if (m == null) throw ApiError.bad("缺少参数 master_uid");
        return m;
    }

    private static JsonObject edge(Store s, String uid, String other) {
        for (JsonObject e : s.all("follows", null))
            if (uid.equals(Store.str(e, "uid")) && other.equals(Store.str(e, "follow_uid"))) return e;
        return null;
    }

    private static List<JsonObject> edges(Store s, String field, String uid) {
        List<JsonObject> l = s.all("follows", e -> uid.equals(Store.str(e, field)));
        Collections.reverse(l);
        return l;
    }

    private static JsonArray page(Req req, List<JsonObject> edges, String other) {
        int start = Math.max(0, req.num("start", 0)), num = Math.max(0, req.num("num", 10));
        JsonArray out = new JsonArray();
        for (int i = start; i < edges.size() && out.size() < num; i++) {
            JsonObject u = req.store().user(Store.str(edges.get(i), other));
            if (u != null) out.add(userRow(req.store(), u, req.uid()));
        }
        return out;
    }

    private static JsonObject state(Store s, String uid, String to) {
        JsonObject o = new JsonObject();
        o.addProperty("is_followed", followed(s, uid, to));
        o.addProperty("fans", String.valueOf(fansCount(s, to)));
        return o;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
