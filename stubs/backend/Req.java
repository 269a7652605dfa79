package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** One request as the routes see it: path without leading "/", query + form (+ top-level JSON) params, headers, caller. */
public class Req {
    public final Backend backend;
    public final String method;
    public final String path;
    /** Query params, then form-body params, then the top-level primitives of a JSON body (first one wins). */
    public final Map<String, String> params;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final String contentType;
    /** The raw body bytes (uploads) and the body as UTF-8 text. */
    public final byte[] raw;
    public final String body;
    /** The body parsed as a JSON object, or null (v2/search/index posts a JSON ReqBody). */
    public final JsonObject json;
    /** The user whose uid and token came with the request, or null. */
    public final JsonObject user;

    Req(Backend backend, String method, String path, Map<String, String> params, Map<String, String> headers,
        String contentType, byte[] raw, String body, JsonObject json, JsonObject user) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.contentType = contentType;
        this.raw = raw;
        this.body = body;
        this.json = json;
        this.user = user;
    }

    public Store store() {
        return backend.store();
    }

    /** The param, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The param as an int, or def when absent or not a number. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The param, or ApiError 400 "缺少参数 name" when absent or empty. */
    public String need(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw ApiError.bad("缺少参数 " + name);
        return v;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The current user, or ApiError 401 "请先登录". */
    public JsonObject needUser() throws ApiError {
        if (user == null) throw ApiError.login();
        return user;
    }

    /** The current user's uid, or null. */
    public String uid() {
        return user == null ? null : Store.str(user, "uid");
    }
}
