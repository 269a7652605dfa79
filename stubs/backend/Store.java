package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory state of the backend replacement, loaded from the seed file. Everything is a Gson JsonObject in a
 * named JsonArray of the root ("users", "notes", "channels", "comments", "follows", "praises", "collects",
 * "messages", "wallets", "ads", "works", "banners", ...) plus the "sys" object, so an area can add fields or
 * lists freely. Backend runs each route while holding this object's lock; the methods are synchronized too.
 * Files (faces, covers, uploads) are stored as relative "files/..." paths; Backend makes them absolute on output.
 */
public class Store {
    private final JsonObject root;
    private final Map<String, Long> seq = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject root) {
        this.root = root;
    }

    public static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    public synchronized JsonObject root() {
        return root;
    }

    /** The named list, created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The "sys" object: latest_version, update_txt, update_url, allow, force. */
    public synchronized JsonObject sys() {
        if (!root.has("sys")) root.add("sys", new JsonObject());
        return root.getAsJsonObject("sys");
    }

    /** Test hook: the version the server announces as the latest. */
    public synchronized void setLatestVersion(String version) {
        sys().addProperty("latest_version", version);
    }

    /** The objects of a list matching the filter (all when filter is null), in list order. */
    public synchronized List<JsonObject> all(String list, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (filter == null || filter.test(o)) out.add(o);
        }
        return out;
    }

    /** The first object of a list whose field equals value (compared as strings), or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    public synchronized void add(String list, JsonObject o) {
        list(list).add(o);
    }

    public synchronized boolean remove(String list, JsonObject o) {
        return list(list).remove(o);
    }

    public synchronized JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** The user with this uid whose token equals token, or null (also when either is empty). */
    public synchronized JsonObject currentUser(String uid, String token) {
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) return null;
        JsonObject u = user(uid);
        return u != null && token.equals(str(u, "token")) ? u : null;
    }

    /** A new token for the user, stored in the user (the old one stops working). */
    public synchronized String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        user.addProperty("token", sb.toString());
        return sb.toString();
    }

    /** Next free id of a list (its "uid" for users, "id" otherwise): one above the largest numeric id seen. */
    public synchronized String nextId(String list) {
        Long last = seq.get(list);
        if (last == null) {
            last = 0L;
            String field = "users".equals(list) ? "uid" : "id";
            for (JsonObject o : all(list, null)) {
                try {
                    last = Math.max(last, Long.parseLong(str(o, field)));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        seq.put(list, last + 1);
        return String.valueOf(last + 1);
    }

    /** The field as a string; "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a number; 0 when absent or not numeric. */
    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A deep copy, to answer with without touching the stored object. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
