// Stand-in for the Geetest OnePass service (https://onepass.geetest.com: pre_gateway, send_message, check_gateway)
// and the CU/CT operator gateways it names: outside services that cannot be reached here. The SDK's own HTTPS
// calls to that host are answered in-process through a URL handler; every other URL keeps the JDK's handlers.
// CM goes through the cmic AuthnHelper stand-in, whose token is "cmic-token-" + cmid.
package com.geetest.onepass;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

final class OnePassService {
    static final String HOST = "onepass.geetest.com";
    /** The CT gateway's AES key, shared with the app (GOPGeetestUtils.CtTask holds the same placeholder). */
    private static final String CT_AES_KEY = "YOUR_CT_AES_KEY";
    private static boolean installed;
    /** pre_gateway requests by process_id; access codes the CU/CT stand-ins issued. */
    private static final Map<String, JSONObject> processes = new HashMap<>();
    private static final Set<String> accessCodes = new HashSet<>();

    /**
     * The JVM allows a URL stream handler factory to be set only once. If another factory is
     * already set, the call throws an Error, which is logged, and onepass URLs then go to the real
     * network.
     */
    static synchronized void install() {
        if (installed) return;
        installed = true;
        try {
            final URL http = new URL("http://" + HOST + "/"), https = new URL("https://" + HOST + "/");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler(https, 443)
                    : "http".equals(protocol) ? new Handler(http, 80) : null);
        } catch (Throwable e) {
            Log.w("OnePassService", "stand-in not installed: " + e);
        }
    }

    /** Sends onepass URLs to the stand-in and the rest to the JDK handler that base carries. */
    private static class Handler extends URLStreamHandler {
        private final URL base;
        private final int port;

        Handler(URL base, int port) {
            this.base = base;
            this.port = port;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            // Other hosts are reopened through new URL(base, spec). A spec with the same protocol
            // as base takes base's handler, which was created before the factory was set, so it is
            // the JDK default.
            return HOST.equalsIgnoreCase(u.getHost()) ? new Conn(u) : new URL(base, u.toExternalForm()).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return HOST.equalsIgnoreCase(u.getHost()) ? new Conn(u) : new URL(base, u.toExternalForm()).openConnection(p);
        }

        @Override
        protected int getDefaultPort() {
            return port;
        }
    }

    private static class Conn extends HttpsURLConnection {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final Map<String, String> headers = new HashMap<>();
        private byte[] answer;

        Conn(URL u) {
            super(u);
        }

        /**
         * Headers are copied before connected is set, because getRequestProperties throws once a
         * connection is connected. The keys are lowercased so that serve can look up "client_id".
         */
        @Override
        public void connect() {
            if (!connected) {
                for (Map.Entry<String, java.util.List<String>> e : getRequestProperties().entrySet())
                    if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                connected = true;
            }
        }

        @Override
        public OutputStream getOutputStream() {
            connect();
            return body;
        }

        @Override
        public int getResponseCode() {
            answer();
            return answer == null ? HTTP_NOT_FOUND : HTTP_OK;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            answer();
            if (answer == null) throw new IOException("404 " + url);
            return new ByteArrayInputStream(answer);
        }

        /**
         * The answer is served once and cached, so getResponseCode followed by getInputStream does
         * not issue or consume a second access code.
         */
        private void answer() {
            connect();
            if (answer == null) {
                String out = serve(url.getPath(), body.toString(), headers);
                answer = out == null ? null : out.getBytes(StandardCharsets.UTF_8);
            }
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public String getCipherSuite() {
            return "stand-in";
        }

        @Override
        public Certificate[] getLocalCertificates() {
            return null;
        }

        @Override
        public Certificate[] getServerCertificates() {
            return new Certificate[0];
        }
    }

    static synchronized String serve(String path, String body, Map<String, String> headers) {
        try {
            switch (path) {
                case "/pre_gateway":
                    return preGateway(new JSONObject(body).getString("opsalt"));
                case "/op/cu": {
                    String code = issue("cu");
                    String data = URLEncoder.encode(new JSONObject().put("accessCode", code).toString(), "utf-8");
                    return new JSONObject().put("code", "0").put("data", CuCryptoUtils.encryptCuParams(data, "cukey-" + headers.get("client_id"))).toString();
                }
                case "/op/ct":
                    return new JSONObject().put("data", AesUtils.encryptAes(new JSONObject().put("accessCode", issue("ct")).toString(), CT_AES_KEY)).toString();
                case "/send_message":
                    return new JSONObject().put("result", 0).put("message_id", RandomUtils.randomString(16)).toString();
                case "/check_gateway":
                    return checkGateway(form(body));
                default:
                    return null;
            }
        } catch (Exception e) {
            Log.w("OnePassService", path + ": " + e);
            return "";
        }
    }

    /** Step 3 (gateway, then the SMS fallback) with the operator endpoints and the app's ids and keys for them. */
    private static String preGateway(String opsalt) throws Exception {
        int dot = opsalt.indexOf('.');
        String key = new String(android.util.Base64.decode(opsalt.substring(0, dot), android.util.Base64.NO_WRAP), StandardCharsets.UTF_8);
        JSONObject req = new JSONObject(AesUtils.decryptAes(opsalt.substring(dot + 1), key));
        String custom = req.optString("custom");
        JSONObject out = new JSONObject();
        if (custom.isEmpty() || req.optString("phone").isEmpty()) {
            out.put("result", 243);
        } else {
            processes.put(req.getString("process_id"), req);
            out.put("result", 0).put("step", 3);
            out.put("operator_url", new JSONObject().put("CM", "https://" + HOST + "/op/cm")
                    .put("CU", "https://" + HOST + "/op/cu").put("CT", "https://" + HOST + "/op/ct"));
            out.put("cmid", "cm-" + custom).put("cmkey", "cmkey-" + custom);
            out.put("cuid", "cu-" + custom).put("cukey", "cukey-cu-" + custom);
            out.put("ctid", "ct-" + custom).put("ctkey", "ctkey-" + custom);
        }
        return "(" + AesUtils.encryptAes(out.toString(), key) + ")";
    }

    private static String issue(String op) {
        String code = op + "-" + RandomUtils.randomString(24);
        accessCodes.add(code);
        return code;
    }

    /**
     * 0 when the access code came from the operator step of this process and the phone is the SIM's number
     * (when the device reported one); -1 otherwise, so the SDK falls back to SMS.
     */
    private static String checkGateway(Map<String, String> p) throws Exception {
        JSONObject req = processes.get(p.get("process_id"));
        String code = String.valueOf(p.get("accesscode")), phone = String.valueOf(p.get("phone"));
        JSONObject out = new JSONObject();
        String why = null;
        if (req == null) {
            why = "unknown process";
        } else if (!accessCodes.remove(code) && !code.equals("cmic-token-cm-" + req.optString("custom"))) {
            why = "bad access code";
        } else {
            String sim = req.optString("sim_phone").replaceAll("\\D", "");
            // Keeps the last 11 digits, so "+86 138-0000-0000" becomes "8613800000000" and then
            // "13800000000".
            if (sim.length() > 11) sim = sim.substring(sim.length() - 11);
            if (!sim.isEmpty() && !phone.equals(form(req, sim))) why = "phone is not the SIM's number";
        }
        out.put("result", why == null ? 0 : -1).put("process_id", p.get("process_id")).put("accesscode", code).put("phone", phone);
        if (why != null) out.put("msg", why);
        return out.toString();
    }

    /** The SIM's number in the form the SDK sends the phone for this process's operator and algorithm. */
    private static String form(JSONObject req, String sim) {
        if (!"SHA256".equals(req.optString("algorithm"))) return sim;
        String custom = req.optString("custom");
        switch (req.optString("operator")) {
            case "CM":
                return SystemUtils.sha256(sim + "cmkey-" + custom + req.optString("timestamp")).toUpperCase();
            case "CU":
                return SystemUtils.hashWithSalt(sim, "cukey-cu-" + custom).toUpperCase();
            default:
                return SystemUtils.sha256(sim).toUpperCase();
        }
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) out.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "utf-8"));
        }
        return out;
    }
}
