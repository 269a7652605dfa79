package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Messages: summary (v2/msg/info), system notices (v2/msg/sys), message lists (v2/msg/list tp praise | comment |
 * watch). The lists are made from what other users did: "praises" on the user's notes, "comments" on the user's
 * notes or replying to the user, "follows" of the user; system notices are the "messages" of tp "sys" addressed to
 * the user (or to everyone, uid empty). Read state: "msg_reads" {uid, tp, keys[]}; opening a list marks all of its
 * messages read, so the unread count of that kind falls to 0 until someone acts again.
 */
class MessageRoutes {
    static void register(Backend b) {
        // ResMessageSummary {msg_info {sys, praise, comment, watch: latest {content, from_uid, time, from_nick}},
        // msg_num {praise, collect, share, comment, sys, watch: unread counts}}.
        b.route("v2/msg/info", req -> {
            String uid = Store.str(req.needUser(), "uid");
            JsonObject info = new JsonObject(), num = new JsonObject();
            for (String tp : new String[]{"sys", "praise", "comment", "watch"}) {
                List<JsonObject> l = messages(req.store(), uid, tp);
                if (!l.isEmpty()) {
                    JsonObject m = l.get(0), c = new JsonObject();
                    c.addProperty("content", Store.str(m, "content"));
                    c.addProperty("from_uid", Store.str(m, "from_uid"));
                    c.addProperty("time", Store.str(m, "time"));
                    c.addProperty("from_nick", Store.str(m, "from_name"));
                    info.add(tp, c);
                }
                JsonArray read = reads(req.store(), uid, tp).getAsJsonArray("keys");
                int unread = 0;
                for (JsonObject m : l) if (!read.contains(m.get("id"))) unread++;
                num.addProperty(tp, unread);
            }
            num.addProperty("collect", 0);
            num.addProperty("share", 0);
            JsonObject out = new JsonObject();
            out.add("msg_info", info);
            out.add("msg_num", num);
            return out;
        });
        // List<ResMessage>, newest first, paged by start, num.
        b.route("v2/msg/sys", req -> open(req, "sys"));
        b.route("v2/msg/list", req -> {
            String tp = req.need("tp");
            if (!tp.matches("praise|comment|watch")) throw ApiError.bad("tp 有误");
            return open(req, tp);
        });
    }

    /** One page of the user's messages of tp; all of them count as read afterwards. */
    private static JsonArray open(Req req, String tp) throws ApiError {
        String uid = Store.str(req.needUser(), "uid");
        List<JsonObject> l = messages(req.store(), uid, tp);
        JsonArray keys = new JsonArray();
        for (JsonObject m : l) keys.add(m.get("id"));
        reads(req.store(), uid, tp).add("keys", keys);
        int start = Math.max(0, req.num("start", 0)), num = Math.max(0, req.num("num", 10));
        JsonArray out = new JsonArray();
        for (int i = start; i < l.size() && out.size() < num; i++) out.add(l.get(i));
        return out;
    }

    /** The read keys of (uid, tp), created empty. */
    private static JsonObject reads(Store s, String uid, String tp) {
        for (JsonObject r : s.all("msg_reads", null))
            if (uid.equals(Store.str(r, "uid")) && tp.equals(Store.str(r, "tp"))) return r;
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("tp", tp);
        r.add("keys", new JsonArray());
        s.add("msg_reads", r);
        return r;
    }

    /** The user's messages of tp as ResMessage rows (id = a key stable across calls), newest first. */
    private static List<JsonObject> messages(Store s, String uid, String tp) {
        List<JsonObject> out = new ArrayList<>();
        if ("sys".equals(tp)) {
            for (JsonObject m : s.all("messages", x -> "sys".equals(Store.str(x, "tp"))
                    && (Store.str(x, "uid").isEmpty() || uid.equals(Store.str(x, "uid")))))
                out.add(row("s" + Store.str(m, "id"), Store.str(m, "from_uid"), Store.str(m, "from_name"),
                        Store.str(m, "from_face"), Store.str(m, "target_id"), Store.str(m, "cover"), Store.str(m, "content"), Store.str(m, "time")));
        } else if ("praise".equals(tp)) {
            for (JsonObject p : s.all("praises", null)) {
                JsonObject n = s.find("notes", "id", Store.str(p, "note_id"));
                String from = Store.str(p, "uid");
                if (n == null || !uid.equals(Store.str(n, "uid")) || uid.equals(from)) continue;
                out.add(row("p" + from + "_" + Store.str(n, "id"), from, null, null, Store.str(n, "id"),
                        Store.str(n, "cover"), "赞了你的作品", praiseTime(p)));
            }
        } else if ("comment".equals(tp)) {
            for (JsonObject c : s.all("comments", null)) {
                JsonObject n = s.find("notes", "id", Store.str(c, "target_id"));
                String from = Store.str(c, "uid");
                if (n == null || uid.equals(from) || !uid.equals(Store.str(n, "uid")) && !uid.equals(Store.str(c, "touid"))) continue;
                out.add(row("c" + Store.str(c, "id"), from, null, null, Store.str(n, "id"), Store.str(n, "cover"),
                        Store.str(c, "content"), Store.str(c, "ctime")));
            }
        } else {
            for (JsonObject f : s.all("follows", x -> uid.equals(Store.str(x, "follow_uid")))) {
                String from = Store.str(f, "uid");
                out.add(row("w" + from, from, null, null, from, "", "关注了你", Store.str(f, "ctime")));
            }
        }
        for (JsonObject m : out) {
            JsonObject u = s.user(Store.str(m, "from_uid"));
            if (u != null && Store.str(m, "from_name").isEmpty()) m.addProperty("from_name", Store.str(u, "nick"));
            if (u != null && Store.str(m, "from_face").isEmpty()) m.addProperty("from_face", Store.str(u, "face"));
        }
        // Newest first; equal times keep the later-stored one first.
        List<JsonObject> sorted = new ArrayList<>();
        for (int i = out.size() - 1; i >= 0; i--) sorted.add(out.get(i));
        sorted.sort((x, y) -> Store.str(y, "time").compareTo(Store.str(x, "time")));
        return sorted;
    }

    private static JsonObject row(String id, String from, String name, String face, String target,
                                  String cover, String content, String time) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("from_uid", from);
        m.addProperty("from_name", name == null ? "" : name);
        m.addProperty("from_face", face == null ? "" : face);
        m.addProperty("target_id", target);
        m.addProperty("cover", cover);
        m.addProperty("content", content);
        m.addProperty("time", time);
        return m;
    }

    /** A praise edge's time; an edge without one (praised since the seed) gets now, kept on the edge from then on. */
    private static String praiseTime(JsonObject p) {
        if (Store.str(p, "time").isEmpty()) p.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return Store.str(p, "time");
    }
}
