package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Backend replacement for the app's server (com.garbefen.liuhuoxing), whose real server cannot be had.
 * A small HTTP server on 127.0.0.1 that keeps its state in memory (Store), seeded from a data file
 * (stubs/backend/seed.json), and answers each endpoint of ApiService in the app's BaseRespose shape:
 * {"code":200,"msg":"ok","data":...} or {"code":<other>,"msg":"<message>","data":null}.
 * The caller is identified by the "uid" and "token" request headers the app's OkHttp client adds.
 * Endpoints are registered by the area files (SysRoutes, AccountRoutes, NoteRoutes, ...).
 */
public class Backend {
    /** A non-JSON answer (a file, a web page): returned by a route instead of data. */
    public static class Raw {
        public final String type;
        public final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** Uploaded files by their key below "files/" (FileRoutes). */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Integer> served = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public Backend(Store store) {
        this.store = store;
        SysRoutes.register(this);
        FileRoutes.register(this);
        AccountRoutes.register(this);
        NoteRoutes.register(this);
        ChannelRoutes.register(this);
        MessageRoutes.register(this);
        UserRoutes.register(this);
        WalletRoutes.register(this);
        AdRoutes.register(this);
        CommentRoutes.register(this);
        FollowRoutes.register(this);
        SearchRoutes.register(this);
        PublishRoutes.register(this);
        SettingRoutes.register(this);
    }

    /** Starts a backend seeded from the backend.seed property (default stubs/backend/seed.json); port 0 = any free port. */
    public static Backend start(int port) throws IOException {
        return start(port, System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    public static Backend start(int port, String seedPath) throws IOException {
        Backend b = new Backend(Store.load(seedPath));
        b.listen(port);
        return b;
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("backend.port", System.getenv("BACKEND_PORT"));
        Backend b = start(port == null || port.isEmpty() ? 8977 : Integer.parseInt(port.trim()));
        log("listening on " + b.url());
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** The base URL, like http://127.0.0.1:8977/ (ends in "/"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many requests this path has answered so far. */
    public int requests(String path) {
        return served.getOrDefault(normalise(path), 0);
    }

    public Store store() {
        return store;
    }

    /** Registers a route; a path ending in "/" also answers every path below it (e.g. "files/"). */
    public void route(String path, Route route) {
        routes.put(normalise(path), route);
    }

    /** A stored relative path ("files/x.png") as an absolute URL of this server; other values unchanged. */
    public String abs(String path) {
        return path != null && path.startsWith("files/") ? url() + path : path;
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    static String normalise(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        String best = null;
        for (String p : routes.keySet())
            if (p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        java.net.URI uri = ex.getRequestURI(); // "//v2/x" parses as authority "v2": keep it as path
        String path = normalise(uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() + uri.getPath() : uri.getPath());
        int code = 200;
        String msg = "ok";
        JsonElement data = JsonNull.INSTANCE;
        Raw raw = null;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            JsonObject json = null;
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parseForm(text, params);
            } else if (text.trim().startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet())
                        if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                } catch (RuntimeException ignored) {
                }
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
                if (!e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            String uid = headers.get("uid"), token = headers.get("token");
            if (uid == null || uid.isEmpty()) uid = params.get("uid");
            if (token == null || token.isEmpty()) token = params.get("token");
            Route route = find(path);
            if (route == null) throw new ApiError(404, "接口不存在: " + path);
            synchronized (store) {
                Req req = new Req(this, ex.getRequestMethod(), path, params, headers, type, body, text, json,
                        store.currentUser(uid, token));
                Object out = route.handle(req);
                if (out instanceof Raw) raw = (Raw) out;
                else data = absolute(out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            msg = "服务器错误: " + e;
            e.printStackTrace();
        }
        served.merge(path, 1, Integer::sum);
        log(ex.getRequestMethod() + " " + path + " -> " + (raw != null ? "raw " + raw.type : code + (code == 200 ? "" : " " + msg)));
        byte[] bytes;
        if (raw != null) {
            bytes = raw.bytes;
            ex.getResponseHeaders().set("Content-Type", raw.type);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", code);
            answer.addProperty("msg", msg);
            answer.add("data", code == 200 ? data : JsonNull.INSTANCE);
            bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A copy of the tree with every "files/..." string made absolute, so stored objects stay relative. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() && p.getAsString().startsWith("files/") ? new JsonPrimitive(abs(p.getAsString())) : p;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.putIfAbsent(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
