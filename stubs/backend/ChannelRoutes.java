package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Channels: channel list, info, joined users, create/edit, banners. A channel's notes are the notes whose
 * category_id is its id; its members are its owner and the authors of its notes.
 */
class ChannelRoutes {
    static void register(Backend b) {
        // List<ResBanner> {img, link, type} of one position ("channel", "daiyan", ...).
        b.route("v2/banner/get", req -> {
            String position = req.need("position");
            JsonArray out = new JsonArray();
            for (JsonObject o : req.store().all("banners", x -> position.equals(Store.str(x, "position")))) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"img", "link", "type"}) r.addProperty(f, Store.str(o, f));
                out.add(r);
            }
            return out;
        });
        // List<ResChannel> {id, cover, tp, title, join_num, uid, sub[{id, cover}]}: top channels first, then newest.
        b.route("v2/search/channel/index", req -> {
            Store s = req.store();
            List<JsonObject> all = s.all("channels", null);
            all.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "is_top")).reversed()
                    .thenComparing(Comparator.comparing((JsonObject c) -> Store.str(c, "ctime")).reversed()));
            JsonArray out = new JsonArray();
            int start = Math.max(0, req.num("start", 0)), num = req.num("num", 10);
            for (int i = start; i < all.size() && i < start + num; i++) {
                JsonObject c = all.get(i), r = new JsonObject();
                for (String f : new String[]{"id", "cover", "tp", "title", "uid"}) r.addProperty(f, Store.str(c, f));
                r.addProperty("join_num", String.valueOf(members(s, c).size()));
                JsonArray sub = new JsonArray();
                for (JsonObject n : hotNotes(s, Store.str(c, "id"))) {
                    if (sub.size() == 3) break;
                    JsonObject x = new JsonObject();
                    x.addProperty("id", Store.str(n, "id"));
                    x.addProperty("cover", Store.str(n, "cover"));
                    sub.add(x);
                }
                r.add("sub", sub);
                out.add(r);
            }
            return out;
        });
        b.route("v2/channel/info", req -> info(req.store(), channel(req.store(), req.need("id"))));
        // Creates a channel (no id) for the caller, or edits one the caller owns; answers ResChannelInfo.
        b.route("v2/channel/edit", req -> {
            JsonObject user = req.needUser();
            Store s = req.store();
            String id = req.param("id", null);
            JsonObject c;
            if (id == null || "null".equals(id)) {
                String title = req.param("title", "").trim();
                if (title.isEmpty()) throw ApiError.bad("请填写频道名称");
                c = new JsonObject();
                c.addProperty("id", s.nextId("channels"));
                c.addProperty("uid", Store.str(user, "uid"));
                c.addProperty("title", title);
                c.addProperty("intro", req.param("intro", ""));
                c.addProperty("cover", relative(req.backend, req.param("cover", "")));
                c.addProperty("tp", "0");
                c.addProperty("is_top", "0");
                c.addProperty("total_cash", "0.00");
                c.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                s.add("channels", c);
            } else {
                c = channel(s, id);
                if (!Store.str(c, "uid").equals(Store.str(user, "uid"))) throw new ApiError(403, "只有频道主可以修改频道");
                String title = req.param("title", "").trim();
                if (!title.isEmpty()) c.addProperty("title", title);
                if (req.param("intro") != null) c.addProperty("intro", req.param("intro"));
                if (req.param("cover") != null) c.addProperty("cover", relative(req.backend, req.param("cover")));
            }
            return info(s, c);
        });
        // List<ResUserInfo> of the members, with is_followed as the caller sees them (FollowRoutes' user row).
        b.route("v2/channel/join/users", req -> {
            Store s = req.store();
            JsonArray out = new JsonArray();
            for (String uid : members(s, channel(s, req.need("id")))) {
                JsonObject u = s.user(uid);
                if (u != null) out.add(FollowRoutes.userRow(s, u, req.uid()));
            }
            return out;
        });
    }

    static JsonObject channel(Store s, String id) throws ApiError {
        JsonObject c = s.find("channels", "id", id);
        if (c == null) throw new ApiError(404, "频道不存在");
        return c;
    }

    /** ResChannelInfo: the channel with its owner's nick and face, member and note counts. */
    static JsonObject info(Store s, JsonObject c) {
        JsonObject r = new JsonObject(), owner = s.user(Store.str(c, "uid"));
        for (String f : new String[]{"id", "uid", "title", "cover", "intro", "total_cash", "ctime", "is_top", "tp"})
            r.addProperty(f, Store.str(c, f));
        r.addProperty("nick", Store.str(owner, "nick"));
        r.addProperty("face", Store.str(owner, "face"));
        r.addProperty("join_num", String.valueOf(members(s, c).size()));
        r.addProperty("note_num", String.valueOf(notes(s, Store.str(c, "id")).size()));
        return r;
    }

    /** The channel's public notes. */
    static List<JsonObject> notes(Store s, String id) {
        return s.all("notes", n -> id.equals(Store.str(n, "category_id"))
                && ("0".equals(Store.str(n, "is_secret")) || Store.str(n, "is_secret").isEmpty()));
    }

    /** The channel's public notes by praise, then newest first (the "channel_hot" order). */
    static List<JsonObject> hotNotes(Store s, String id) {
        List<JsonObject> list = notes(s, id);
        list.sort(Comparator.comparingDouble((JsonObject n) -> Store.num(n, "praise")).reversed()
                .thenComparing(Comparator.comparing((JsonObject n) -> Store.str(n, "ctime")).reversed()));
        return list;
    }

    /** The owner, then the authors of the channel's notes in the order they first published. */
    static List<String> members(Store s, JsonObject c) {
        Set<String> out = new LinkedHashSet<>();
        out.add(Store.str(c, "uid"));
        List<JsonObject> list = notes(s, Store.str(c, "id"));
        list.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "ctime")));
        for (JsonObject n : list) out.add(Store.str(n, "uid"));
        return new ArrayList<>(out);
    }

    /** An absolute URL of this server ("http://127.0.0.1:N/files/x") stored as its relative path. */
    static String relative(Backend b, String path) {
        return path.startsWith(b.url()) ? path.substring(b.url().length()) : path;
    }
}
