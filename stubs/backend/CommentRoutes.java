/*
 * Comment handlers list a note's comments newest first by numeric id, paged by start and num, and
 * mark which ones the caller praised. Publishing stores the comment, recounts the note's "comment"
 * field from the stored comments, messages the note's author and any replied user unless the
 * recipient is the poster, and answers with the two comments that have the most up_num. Praise and
 * cancel add or remove the caller's single edge and move up_num by one, never below zero; reports
 * are stored as given.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Routes of the area: comments of notes and comment praise (v2/comment/*), reports (/v2/inform/add).
 * Comments live in "comments" {id, target_id (note id), uid, touid, tonick, content, up_num, ctime}; the note's
 * "comment" field counts them. Comment praise edges live in "comment_praises" {uid, cid, note_id}. A comment
 * leaves a "comment" message for the note's author (and for the replied user). Reports go to "informs".
 */
class CommentRoutes {
    static void register(Backend b) {
        // List<ResComment>, newest first, with the author's nick/face and is_praise for the caller.
        b.route("v2/comment/getComments", req -> {
            String target = req.need("target_id");
            List<JsonObject> all = req.store().all("comments", c -> target.equals(Store.str(c, "target_id")));
            all.sort((x, y) -> Long.compare(id(y), id(x)));
            int start = Math.max(0, req.num("start", 0)), num = Math.max(0, req.num("num", 10));
            JsonArray out = new JsonArray();
            for (int i = start; i < all.size() && out.size() < num; i++) out.add(row(req, all.get(i)));
            return out;
        });
        // ResPraise {current_num = the note's comment count, mmc, hot_comments}.
        b.route("v2/comment/publish", req -> {
            JsonObject me = req.needUser();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) throw ApiError.bad("评论内容不能为空");
            JsonObject note = note(req, req.need("target_id"));
            String uid = Store.str(me, "uid"), touid = req.param("touid", "");
            JsonObject to = touid.isEmpty() ? null : req.store().user(touid);
            JsonObject c = new JsonObject();
            c.addProperty("id", req.store().nextId("comments"));
            c.addProperty("target_id", Store.str(note, "id"));
            c.addProperty("uid", uid);
            c.addProperty("touid", to == null ? "" : touid);
            c.addProperty("tonick", to == null ? "" : Store.str(to, "nick"));
            c.addProperty("content", content);
            c.addProperty("up_num", "0");
            c.addProperty("ctime", FollowRoutes.now("yyyy-MM-dd HH:mm"));
            req.store().add("comments", c);
            int count = count(req, Store.str(note, "id"));
            note.addProperty("comment", String.valueOf(count));
            message(req, me, Store.str(note, "uid"), note, content);
            if (to != null && !touid.equals(Store.str(note, "uid"))) message(req, me, touid, note, content);
            JsonObject out = new JsonObject();
            out.addProperty("current_num", String.valueOf(count));
            out.addProperty("mmc", 0);
            JsonArray hot = new JsonArray();
            List<JsonObject> all = req.store().all("comments", x -> Store.str(note, "id").equals(Store.str(x, "target_id")));
            all.sort((x, y) -> Double.compare(Store.num(y, "up_num"), Store.num(x, "up_num")));
            for (int i = 0; i < all.size() && i < 2; i++) hot.add(row(req, all.get(i)));
            out.add("hot_comments", hot);
            return out;
        });
        // ResPraise {current_num = the comment's praise count}.
        b.route("v2/comment/praise", req -> praise(req, true));
        b.route("v2/comment/cancelPraise", req -> praise(req, false));
        b.route("v2/inform/add", req -> {
            JsonObject me = req.needUser();
            JsonObject r = new JsonObject();
            r.addProperty("id", req.store().nextId("informs"));
            r.addProperty("uid", Store.str(me, "uid"));
            r.addProperty("type", req.need("type"));
            r.addProperty("to_uid", req.param("to_uid", ""));
            r.addProperty("to_id", req.need("to_id"));
            r.addProperty("reason_id", req.need("reason_id"));
            r.addProperty("desc", req.param("desc", ""));
            r.addProperty("imgs", req.param("imgs", ""));
            r.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm"));
            req.store().add("informs", r);
            return null;
        });
    }

    private static Object praise(Req req, boolean on) throws ApiError {
        String uid = Store.str(req.needUser(), "uid"), cid = req.need("cid");
        JsonObject c = req.store().find("comments", "id", cid);
        if (c == null) throw ApiError.bad("评论不存在");
        JsonObject edge = praised(req, uid, cid);
        if (on && edge != null) throw ApiError.bad("你已点赞了");
        if (!on && edge == null) throw ApiError.bad("你还没有点赞");
        if (on) {
            JsonObject e = new JsonObject();
            e.addProperty("uid", uid);
            e.addProperty("cid", cid);
            e.addProperty("note_id", Store.str(c, "target_id"));
            req.store().add("comment_praises", e);
        } else {
            req.store().remove("comment_praises", edge);
        }
        int n = Math.max(0, (int) Store.num(c, "up_num") + (on ? 1 : -1));
        c.addProperty("up_num", String.valueOf(n));
        JsonObject out = new JsonObject();
        out.addProperty("current_num", String.valueOf(n));
        out.addProperty("mmc", 0);
        return out;
    }

    private static JsonObject praised(Req req, String uid, String cid) {
        for (JsonObject e : req.store().all("comment_praises", null))
            if (uid.equals(Store.str(e, "uid")) && cid.equals(Store.str(e, "cid"))) return e;
        return null;
    }

    private static JsonObject row(Req req, JsonObject c) {
        JsonObject r = Store.copy(c);
        JsonObject u = req.store().user(Store.str(c, "uid"));
        r.addProperty("nick", Store.str(u, "nick"));
        r.addProperty("face", Store.str(u, "face"));
        r.addProperty("is_praise", req.uid() != null && praised(req, req.uid(), Store.str(c, "id")) != null ? "1" : "0");
        return r;
    }

    private static JsonObject note(Req req, String id) throws ApiError {
        JsonObject n = req.store().find("notes", "id", id);
        if (n == null) throw ApiError.bad("笔记不存在");
        return n;
    }

    private static int count(Req req, String noteId) {
        return req.store().all("comments", c -> noteId.equals(Store.str(c, "target_id"))).size();
    }

    private static void message(Req req, JsonObject from, String to, JsonObject note, String content) {
        if (to.isEmpty() || to.equals(Store.str(from, "uid"))) return;
        JsonObject m = new JsonObject();
        m.addProperty("id", req.store().nextId("messages"));
        m.addProperty("tp", "comment");
        m.addProperty("uid", to);
        m.addProperty("from_uid", Store.str(from, "uid"));
        m.addProperty("from_name", Store.str(from, "nick"));
        m.addProperty("from_face", Store.str(from, "face"));
        m.addProperty("target_id", Store.str(note, "id"));
        m.addProperty("cover", Store.str(note, "cover"));
        m.addProperty("content", content);
        m.addProperty("time", FollowRoutes.now("yyyy-MM-dd HH:mm"));
        req.store().add("messages", m);
    }

    private static long id(JsonObject o) {
        try {
            return Long.parseLong(Store.str(o, "id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
