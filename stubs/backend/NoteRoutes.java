package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Notes: the note lists of v2/search/recommend (every "from" the app sends), note detail, praise / collect /
 * read / share, privacy (resetSecret), share data and share records, a user's public / secret / acted-on notes.
 * Notes live in "notes" (counters praise, collect, comment, share, view, play_count, cash are strings; is_secret
 * "0" public, "1" private, "2" deleted). Edges: "praises" and "collects" {uid, note_id}, "shares" {uid, tp, id,
 * time}, "reads" {uid, note_id, tp}. Rewards credit the user's MB ("mb" and "mmc"): a first praise PRAISE_MMC, a first share of
 * an item SHARE_MMC, a "cash" read of another's note READ_MMC (also added to the note's "cash").
 * Helper for other areas: {@link #row} (a note as ResNoteDetail for a viewer).
 */
class NoteRoutes {
    static final int PRAISE_MMC = 1, SHARE_MMC = 2, READ_MMC = 1;

    static void register(Backend b) {
        // List<ResNoteDetail>: from new | top | follow | detail (op note id) | channel_hot / channel_new (op channel id)
        // | search (op keyword) | my_public (op uid) | my_praise / my_comment / my_share / my_collect; paged by start, num.
        b.route("v2/search/recommend", req -> page(req, recommend(req, req.param("from", "new"), req.param("op"))));
        // ResNoteDetailList {current, list}: the note with the other public notes of its author; current = its index.
        b.route("v2/search/note/detail", req -> {
            JsonObject n = note(req, req.need("id"));
            List<JsonObject> list = visible(req, x -> Store.str(n, "uid").equals(Store.str(x, "uid")) || x == n);
            list.sort(NEWEST);
            JsonObject out = new JsonObject();
            out.addProperty("current", Math.max(0, list.indexOf(n)));
            JsonArray rows = new JsonArray();
            for (JsonObject x : list) rows.add(row(req.store(), x, req.uid()));
            out.add("list", rows);
            return out;
        });
        b.route("v2/note/praise", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject n = note(req, req.need("note_id"));
            if (edge(req.store(), "praises", uid, Store.str(n, "id")) != null) throw ApiError.bad("你已点赞了");
            req.store().add("praises", edge(uid, Store.str(n, "id")));
            return praise(inc(n, "praise", 1), credit(req.user, PRAISE_MMC));
        });
        // tp null = collect, "cancel" = uncollect; current_num = the note's collect count.
        b.route("v2/note/collect", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject n = note(req, req.need("note_id"));
            JsonObject e = edge(req.store(), "collects", uid, Store.str(n, "id"));
            if ("cancel".equals(req.param("tp"))) {
                if (e == null) throw ApiError.bad("你还没有收藏");
                req.store().remove("collects", e);
                return praise(inc(n, "collect", -1), 0);
            }
            if (e != null) throw ApiError.bad("已收藏");
            req.store().add("collects", edge(uid, Store.str(n, "id")));
            return praise(inc(n, "collect", 1), 0);
        });
        // tp view (counts a view and a play), cash (rewards a logged-in reader once per note, not on own notes),
        // finish (recorded once); current_num = the note's view count.
        b.route("v2/note/read", req -> {
            JsonObject n = note(req, req.need("note_id"));
            String tp = req.param("tp", "view"), uid = req.uid(), id = Store.str(n, "id");
            boolean first = uid == null || req.store().all("reads", r -> uid.equals(Store.str(r, "uid"))
                    && id.equals(Store.str(r, "note_id")) && tp.equals(Store.str(r, "tp"))).isEmpty();
            if (uid != null && first) {
                JsonObject r = edge(uid, id);
                r.addProperty("tp", tp);
                req.store().add("reads", r);
            }
            double mmc = 0;
            if ("view".equals(tp)) {
                inc(n, "view", 1);
                inc(n, "play_count", 1);
            } else if ("cash".equals(tp) && uid != null && first && !uid.equals(Store.str(n, "uid"))) {
                mmc = credit(req.user, READ_MMC);
                inc(n, "cash", READ_MMC);
            }
            return praise(Store.str(n, "view"), mmc);
        });
        b.route("v2/note/share", req -> praise(inc(note(req, req.need("note_id")), "share", 1), 0));
        // status "0" public, "1" private, "2" deleted; only the author may change it.
        b.route("v2/note/resetSecret", req -> {
            String uid = Store.str(req.needUser(), "uid"), status = req.need("status");
            JsonObject n = note(req, req.need("note_id"));
            if (!uid.equals(Store.str(n, "uid"))) throw ApiError.bad("只能修改自己的作品");
            if (!status.matches("[012]")) throw ApiError.bad("状态有误");
            n.addProperty("is_secret", status);
            return null;
        });
        // ShareDataBean {title, previewImage, urlString, describe} for tp note | ads | channel | invite.
        b.route("v2/my/share", req -> {
            String tp = req.need("tp"), id = req.need("id");
            JsonObject out = new JsonObject();
            String base = req.backend.url() + "share/" + tp + "?id=" + id;
            if ("note".equals(tp)) {
                JsonObject n = note(req, id);
                JsonObject u = req.store().user(Store.str(n, "uid"));
                out.addProperty("title", Store.str(n, "title").isEmpty() ? "流火星作品" : Store.str(n, "title"));
                out.addProperty("describe", "@" + Store.str(u, "nick") + " 在流火星发布的作品");
                out.addProperty("previewImage", req.backend.abs(Store.str(n, "cover")));
            } else if ("ads".equals(tp)) {
                JsonObject w = req.store().find("works", "id", id);
                if (w == null) throw ApiError.bad("作品不存在");
                out.addProperty("title", Store.str(w, "title"));
                out.addProperty("describe", Store.str(w, "words"));
                out.addProperty("previewImage", req.backend.abs(Store.str(w, "cover")));
            } else if ("channel".equals(tp)) {
                JsonObject c = req.store().find("channels", "id", id);
                if (c == null) throw ApiError.bad("频道不存在");
                out.addProperty("title", Store.str(c, "title"));
                out.addProperty("describe", Store.str(c, "intro"));
                out.addProperty("previewImage", req.backend.abs(Store.str(c, "cover")));
            } else {
                JsonObject u = req.store().user(id);
                if (u == null) throw ApiError.bad("用户不存在");
                out.addProperty("title", Store.str(u, "nick") + "邀请你加入流火星");
                out.addProperty("describe", "注册时填写邀请码 " + Store.str(u, "invite_code"));
                out.addProperty("previewImage", req.backend.abs(Store.str(u, "face")));
            }
            out.addProperty("urlString", base);
            return out;
        });
        // A share done: recorded; a note's (or work's) share count goes up; the first share of an item is rewarded.
        b.route("v2/my/share/back", req -> {
            JsonObject me = req.needUser();
            String uid = Store.str(me, "uid"), tp = req.need("tp"), id = req.need("id");
            JsonObject target = "note".equals(tp) ? note(req, id) : "ads".equals(tp) ? req.store().find("works", "id", id) : null;
            boolean first = req.store().all("shares", s -> uid.equals(Store.str(s, "uid"))
                    && tp.equals(Store.str(s, "tp")) && id.equals(Store.str(s, "id"))).isEmpty();
            JsonObject s = new JsonObject();
            s.addProperty("uid", uid);
            s.addProperty("tp", tp);
            s.addProperty("id", id);
            s.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm"));
            req.store().add("shares", s);
            String count = target == null ? "0" : inc(target, "share", 1);
            return praise(count, first ? credit(me, SHARE_MMC) : 0);
        });
        b.route("v2/user/note/public", req -> {
            String m = req.param("master_uid", req.uid());
            List<JsonObject> l = visible(req, n -> Store.str(n, "uid").equals(m) && "0".equals(Store.str(n, "is_secret")));
            l.sort(NEWEST);
            return page(req, l);
        });
        b.route("v2/my/note/secret", req -> {
            String uid = Store.str(req.needUser(), "uid");
            List<JsonObject> l = visible(req, n -> Store.str(n, "uid").equals(uid) && "1".equals(Store.str(n, "is_secret")));
            l.sort(NEWEST);
            return page(req, l);
        });
        // tp praise | comment | share | collect (a "my_" prefix is accepted too).
        b.route("v2/my/action_note", req -> page(req, acted(req, req.need("tp").replaceFirst("^my_", ""))));
    }

    private static final Comparator<JsonObject> NEWEST = (x, y) -> Store.str(y, "ctime").compareTo(Store.str(x, "ctime"));

    private static List<JsonObject> recommend(Req req, String from, String op) throws ApiError {
        String me = req.uid();
        List<JsonObject> l;
        switch (from) {
            case "top": // pinned first, then by praise, then newest
                l = visible(req, null);
                l.sort(NEWEST);
                l.sort(Comparator.comparingDouble((JsonObject n) -> -Store.num(n, "is_top"))
                        .thenComparingDouble(n -> -Store.num(n, "praise")));
                return l;
            case "follow": {
                String uid = Store.str(req.needUser(), "uid");
                l = visible(req, n -> "1".equals(FollowRoutes.followed(req.store(), uid, Store.str(n, "uid"))));
                break;
            }
            case "detail":
                l = visible(req, n -> Store.str(n, "id").equals(op));
                break;
            case "channel_hot":
                l = visible(req, n -> Store.str(n, "category_id").equals(op));
                l.sort(NEWEST);
                l.sort(Comparator.comparingDouble(n -> -Store.num(n, "praise")));
                return l;
            case "channel_new":
                l = visible(req, n -> Store.str(n, "category_id").equals(op));
                break;
            case "search": {
                String k = op == null ? "" : op.trim().toLowerCase();
                l = visible(req, n -> !k.isEmpty() && (Store.str(n, "title") + " " + Store.str(n, "tags") + " "
                        + Store.str(n, "category_name") + " " + Store.str(n, "address") + " "
                        + Store.str(req.store().user(Store.str(n, "uid")), "nick")).toLowerCase().contains(k));
                break;
            }
            case "my_public": { // the user's works; the owner also sees the private ones
                String m = op == null || op.isEmpty() ? me : op;
                l = visible(req, n -> Store.str(n, "uid").equals(m));
                break;
            }
            case "my_praise":
            case "my_comment":
            case "my_share":
            case "my_collect":
                return acted(req, from.substring(3));
            default: // "new" and anything else: newest first
                l = visible(req, null);
        }
        l.sort(NEWEST);
        return l;
    }

    /** The caller's notes acted on by tp (praise, comment, share, collect), most recent action first. */
    private static List<JsonObject> acted(Req req, String tp) throws ApiError {
        String uid = Store.str(req.needUser(), "uid");
        List<String> ids = new ArrayList<>();
        String list = "praise".equals(tp) ? "praises" : "collect".equals(tp) ? "collects" : "comment".equals(tp) ? "comments" : "share".equals(tp) ? "shares" : null;
        if (list == null) throw ApiError.bad("tp 有误");
        List<JsonObject> edges = req.store().all(list, e -> uid.equals(Store.str(e, "uid")) && (!"shares".equals(list) || "note".equals(Store.str(e, "tp"))));
        for (int i = edges.size() - 1; i >= 0; i--) {
            JsonObject e = edges.get(i);
            String id = Store.str(e, "comments".equals(list) ? "target_id" : "shares".equals(list) ? "id" : "note_id");
            if (!ids.contains(id)) ids.add(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject n = req.store().find("notes", "id", id);
            if (n != null && (isPublic(n) || uid.equals(Store.str(n, "uid")) && !"2".equals(Store.str(n, "is_secret")))) out.add(n);
        }
        return out;
    }

    /** Notes not deleted, and public or the caller's own, that match filter. */
    private static List<JsonObject> visible(Req req, Predicate<JsonObject> filter) {
        String me = req.uid();
        return req.store().all("notes", n -> !"2".equals(Store.str(n, "is_secret"))
                && (isPublic(n) || me != null && me.equals(Store.str(n, "uid")) && !needPublicOnly(req))
                && (filter == null || filter.test(n)));
    }

    /** Private notes show only in the owner's own works list (my_public, detail of own note). */
    private static boolean needPublicOnly(Req req) {
        String from = req.param("from", "");
        return req.path.equals("v2/search/recommend") && !from.equals("my_public") && !from.equals("detail");
    }

    private static boolean isPublic(JsonObject n) {
        return "0".equals(Store.str(n, "is_secret")) || Store.str(n, "is_secret").isEmpty();
    }

    private static JsonArray page(Req req, List<JsonObject> notes) {
        int start = Math.max(0, req.num("start", 0)), num = Math.max(0, req.num("num", 10));
        JsonArray out = new JsonArray();
        for (int i = start; i < notes.size() && out.size() < num; i++) out.add(row(req.store(), notes.get(i), req.uid()));
        return out;
    }

    /** A note as ResNoteDetail for viewer: author nick/face, is_praise / is_collect / is_followed, two hot comments. */
    static JsonObject row(Store s, JsonObject n, String viewer) {
        JsonObject r = Store.copy(n);
        String id = Store.str(n, "id"), uid = Store.str(n, "uid");
        JsonObject u = s.user(uid);
        r.addProperty("nick", Store.str(u, "nick"));
        r.addProperty("face", Store.str(u, "face"));
        r.addProperty("is_praise", viewer != null && edge(s, "praises", viewer, id) != null ? "1" : "0");
        r.addProperty("is_collect", viewer != null && edge(s, "collects", viewer, id) != null ? "1" : "0");
        r.addProperty("is_followed", FollowRoutes.followed(s, viewer, uid));
        List<JsonObject> cs = s.all("comments", c -> id.equals(Store.str(c, "target_id")));
        cs.sort(Comparator.comparingDouble(c -> -Store.num(c, "up_num")));
        JsonArray hot = new JsonArray();
        for (int i = 0; i < cs.size() && i < 2; i++) {
            JsonObject c = Store.copy(cs.get(i));
            JsonObject cu = s.user(Store.str(c, "uid"));
            c.addProperty("nick", Store.str(cu, "nick"));
            c.addProperty("face", Store.str(cu, "face"));
            hot.add(c);
        }
        r.add("hot_comments", hot);
        return r;
    }

    private static JsonObject note(Req req, String id) throws ApiError {
        JsonObject n = req.store().find("notes", "id", id);
        if (n == null || "2".equals(Store.str(n, "is_secret"))) throw ApiError.bad("作品不存在");
        return n;
    }

    private static JsonObject edge(Store s, String list, String uid, String noteId) {
        for (JsonObject e : s.all(list, null))
            if (uid.equals(Store.str(e, "uid")) && noteId.equals(Store.str(e, "note_id"))) return e;
        return null;
    }

    private static JsonObject edge(String uid, String noteId) {
        JsonObject e = new JsonObject();
        e.addProperty("uid", uid);
        e.addProperty("note_id", noteId);
        return e;
    }

    /** Adds d to a numeric string field (not below 0) and returns the new value. */
    private static String inc(JsonObject o, String field, int d) {
        String v = String.valueOf(Math.max(0, (long) Store.num(o, field) + d));
        o.addProperty(field, v);
        return v;
    }

    /** Credits the user's MB balance ("mb", which the me tab and wallet read, and "mmc"); returns the amount. */
    private static double credit(JsonObject user, int mmc) {
        if (user != null && mmc > 0) {
            inc(user, "mb", mmc);
            inc(user, "mmc", mmc);
        }
        return mmc;
    }

    private static JsonObject praise(String current, double mmc) {
        JsonObject o = new JsonObject();
        o.addProperty("current_num", current);
        o.addProperty("mmc", mmc);
        return o;
    }
}
