package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes of the area: search: hot words, users, channels (v2/search/index, JSON body
 * {"fql":{"tp":T,"con":C,"page":{"start":s,"num":n}}}). A first-page user or channel search by keywords is
 * recorded in "searches" {keywords, uid, time}; the hot words are the keywords searched most (latest first on a tie).
 * All answers are List&lt;ResNoteDetail&gt;: hot word {id, title}; user {uid, nick, face, title = intro, is_followed};
 * channel {id, title, cover, uid, nick, face, join_num, publish}.
 */
class SearchRoutes {
    static void register(Backend b) {
        b.route("v2/search/index", req -> {
            JsonObject fql = req.json == null || !req.json.has("fql") ? null : req.json.getAsJsonObject("fql");
            if (fql == null) throw ApiError.bad("缺少参数 fql");
            String tp = Store.str(fql, "tp");
            JsonObject con = fql.has("con") && fql.get("con").isJsonObject() ? fql.getAsJsonObject("con") : new JsonObject();
            JsonObject page = fql.has("page") && fql.get("page").isJsonObject() ? fql.getAsJsonObject("page") : new JsonObject();
            int start = Math.max(0, (int) Store.num(page, "start")), num = page.has("num") ? Math.max(0, (int) Store.num(page, "num")) : 10;
            String key = Store.str(con, "keywords").trim(), k = key.toLowerCase();
            if (!key.isEmpty() && start == 0 && ("user".equals(tp) || "channel".equals(tp))) {
                JsonObject s = new JsonObject();
                s.addProperty("keywords", key);
                s.addProperty("uid", req.uid() == null ? "" : req.uid());
                s.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                req.store().add("searches", s);
            }
            List<JsonObject> rows = new ArrayList<>();
            Store st = req.store();
            if ("hotwords".equals(tp)) {
                Map<String, Integer> count = new LinkedHashMap<>();
                List<JsonObject> all = st.all("searches", null);
                for (int i = all.size() - 1; i >= 0; i--) count.merge(Store.str(all.get(i), "keywords").trim(), 1, Integer::sum);
                count.remove("");
                List<String> words = new ArrayList<>(count.keySet());
                words.sort((x, y) -> count.get(y) - count.get(x));
                for (String w : words) {
                    JsonObject r = new JsonObject();
                    r.addProperty("id", w);
                    r.addProperty("title", w);
                    rows.add(r);
                }
            } else if ("user".equals(tp)) {
                if (k.isEmpty()) throw ApiError.bad("请输入关键字");
                for (JsonObject u : st.all("users", x -> (Store.str(x, "nick") + " " + Store.str(x, "intro")).toLowerCase().contains(k)
                        || Store.str(x, "uid").equals(key))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("uid", Store.str(u, "uid"));
                    r.addProperty("nick", Store.str(u, "nick"));
                    r.addProperty("face", Store.str(u, "face"));
                    r.addProperty("title", Store.str(u, "intro"));
                    r.addProperty("is_followed", followed(st, req.uid(), Store.str(u, "uid")));
                    rows.add(r);
                }
            } else if ("channel".equals(tp)) {
                boolean hot = "hot".equals(Store.str(con, "id"));
                if (!hot && k.isEmpty()) throw ApiError.bad("请输入关键字");
                for (JsonObject c : st.all("channels", x -> hot || (Store.str(x, "title") + " " + Store.str(x, "intro")).toLowerCase().contains(k)))
                    rows.add(channel(st, c));
                // Hot channels: most members first, then most notes.
                if (hot) rows.sort((x, y) -> (int) (Store.num(y, "join_num") * 10000 + Store.num(y, "publish")
                        - Store.num(x, "join_num") * 10000 - Store.num(x, "publish")));
            } else {
                throw ApiError.bad("tp 有误");
            }
            JsonArray out = new JsonArray();
            for (int i = start; i < rows.size() && out.size() < num; i++) out.add(rows.get(i));
            return out;
        });
    }

    private static JsonObject channel(Store s, JsonObject c) {
        String id = Store.str(c, "id");
        Set<String> members = new LinkedHashSet<>();
        members.add(Store.str(c, "uid"));
        int notes = 0;
        for (JsonObject n : s.all("notes", x -> id.equals(Store.str(x, "category_id"))
                && ("0".equals(Store.str(x, "is_secret")) || Store.str(x, "is_secret").isEmpty()))) {
            members.add(Store.str(n, "uid"));
            notes++;
        }
        JsonObject u = s.user(Store.str(c, "uid"));
        JsonObject r = new JsonObject();
        for (String f : new String[]{"id", "title", "cover", "uid"}) r.addProperty(f, Store.str(c, f));
        r.addProperty("nick", Store.str(u, "nick"));
        r.addProperty("face", Store.str(u, "face"));
        r.addProperty("join_num", String.valueOf(members.size()));
        r.addProperty("publish", String.valueOf(notes));
        return r;
    }

    /** "1" when viewer follows uid, else "0". */
    private static String followed(Store s, String viewer, String uid) {
        if (viewer == null) return "0";
        for (JsonElement e : s.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (viewer.equals(Store.str(f, "uid")) && uid.equals(Store.str(f, "follow_uid"))) return "1";
        }
        return "0";
    }
}
