/*
 * Blocking HTTP and HTTPS helpers built on HttpURLConnection: a GET with identifying headers, a
 * body-less POST that follows one 302 redirect, and POSTs of form strings or JSON text. Each
 * public request method resolves the URL with toUrl, picks the HTTPS or plain HTTP branch by
 * protocol, configures a connection kept in a static field, sends the request and returns the body
 * only for status 200; any other status or exception yields an empty string and a log line. The
 * request methods are static synchronized, so the shared connection fields are used by one request
 * at a time. buildQuery and encodeParams turn a map into a request body, and readStream drains the
 * response.
 */
package com.geetest.onepass;

import android.net.Network;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * Static connection slots, one per protocol and request kind. Each request method overwrites
     * its slot and disconnects it in finally, so a field only refers to the latest connection and
     * is read only inside the synchronized methods; postForm and postFormWithHeaders share the
     * form slots.
     */
    private static HttpsURLConnection httpsGetConn;
    private static HttpsURLConnection httpsFormConn;
    private static HttpsURLConnection httpsJsonConn;
    private static HttpsURLConnection httpsPostConn;
    private static HttpURLConnection httpGetConn;
    private static HttpURLConnection httpFormConn;
    private static HttpURLConnection httpJsonConn;
    private static HttpURLConnection httpPostConn;

    /**
     * Sends a GET carrying appId as client_id and source as Authorization, plus fixed client_type
     * and version headers, and returns the UTF-8 body when the status is 200, otherwise an empty
     * string. A null network uses the default route; a non-null network on API 21+ routes the
     * connection through it.
     */
    public static synchronized String requestGet(String url, String source, String appId, Network network) {
        String responseContent = "";
        // toUrl returns null for a malformed URL; the getProtocol call below then throws
        // NullPointerException, which the outer catch turns into an empty result.
        URL mURL = toUrl(url);
        try {
            // Lower-casing lets "HTTPS" take the TLS branch; any other protocol goes to the plain
            // HTTP branch.
            if ("https".equals(mURL.getProtocol().toLowerCase())) {
                try {
                    StringBuffer sb = new StringBuffer();
                    // 初始化
                    httpsGetConn = (HttpsURLConnection) mURL.openConnection();
                    if (network != null) {
                        // Network.openConnection exists only from API 21, so older devices cannot
                        // bind to the requested network.
                        if (Build.VERSION.SDK_INT >= 21) {
                            httpsGetConn = (HttpsURLConnection) network.openConnection(mURL);
                        }
                    } else {
                        httpsGetConn = (HttpsURLConnection) mURL.openConnection();
                    }
                    httpsGetConn.setDoInput(true);
                    httpsGetConn.setDoOutput(false);
                    httpsGetConn.setRequestMethod("GET");
                    // Connect and read each time out after 15000 ms; a timeout throws and lands in
                    // the catch, giving an empty result.
                    httpsGetConn.setConnectTimeout(15000);
                    httpsGetConn.setReadTimeout(15000);
                    httpsGetConn.setRequestProperty("client_id", appId);
                    httpsGetConn.setRequestProperty("client_type", "30100");
                    httpsGetConn.setRequestProperty("version", "v1.5");
                    // 发送请求
                    httpsGetConn.setRequestProperty("Authorization", source);
                    httpsGetConn.connect();
                    // The body is read before the status check; for status 400 and above
                    // getInputStream throws IOException, so those responses end in the catch
                    // rather than in the else branch that logs the code.
                    byte[] b = new byte[1024];
                    int len = 0;
                    InputStream in = httpsGetConn.getInputStream();
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    while ((len = in.read(b)) != -1) {
                        bo.write(b, 0, len);
                    }
                    // Bytes are decoded as UTF-8 only after the whole body is buffered, so a
                    // multi-byte character split across two 1024-byte reads is still decoded
                    // correctly.
                    sb.append(new String(bo.toByteArray(), "UTF-8"));
                    in.close();
                    int responseCode = httpsGetConn.getResponseCode();
                    // Only exactly 200 counts as success; other 2xx codes such as 204 return an
                    // empty string even though the body was read.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = sb.toString();
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpsGetConn.disconnect();
                }
            } else {
                try {
                    StringBuffer sb = new StringBuffer();
                    // 初始化
                    httpGetConn = (HttpURLConnection) mURL.openConnection();
                    httpGetConn.setDoInput(true);
                    httpGetConn.setDoOutput(false);
                    httpGetConn.setRequestMethod("GET");
                    if (network != null) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            httpGetConn = (HttpURLConnection) network.openConnection(mURL);
                        }
                    } else {
                        httpGetConn = (HttpURLConnection) mURL.openConnection();
                    }
                    httpGetConn.setConnectTimeout(15000);
                    httpGetConn.setReadTimeout(15000);
                    httpGetConn.setRequestProperty("client_id", appId);
                    httpGetConn.setRequestProperty("client_type", "30100");
                    httpGetConn.setRequestProperty("version", "v1.5");
                    // 发送请求
                    httpGetConn.setRequestProperty("Authorization", source);
                    httpGetConn.connect();
                    byte[] b = new byte[1024];
                    int len = 0;
                    InputStream in = httpGetConn.getInputStream();
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    while ((len = in.read(b)) != -1) {
                        bo.write(b, 0, len);
                    }
                    sb.append(new String(bo.toByteArray(), "UTF-8"));
                    in.close();
                    int responseCode = httpGetConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = sb.toString();
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpGetConn.disconnect();
                }
            }
        } catch (Exception e) {
            responseContent = "";
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return responseContent;
    }

    /**
     * Sends a POST with no body, follows one 302 redirect by requesting the Location header's URL,
     * and returns the body of a 200 response or an empty string. A non-null network on API 21+
     * routes both the first and the redirected connection.
     */
    public static synchronized String postNoBody(String url, Network network) {
        String responseContent = "";
        URL mURL = toUrl(url);
        try {
            if ("https".equals(mURL.getProtocol().toLowerCase())) {
                // postConn tracks the connection to read and release: the first one, or the
                // redirect target once a 302 is followed. It stays null until connect succeeds,
                // which makes the finally block fall back to httpsPostConn.
                HttpURLConnection postConn = null;
                try {
                    // 初始化
                    if (network != null) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            httpsPostConn = (HttpsURLConnection) network.openConnection(mURL);
                        }
                    } else {
                        httpsPostConn = (HttpsURLConnection) mURL.openConnection();
                    }
                    httpsPostConn.setConnectTimeout(15000);
                    httpsPostConn.setReadTimeout(15000);
                    httpsPostConn.setDoInput(true);
                    // Output is enabled, yet nothing is written; getResponseCode sends the POST
                    // without a body.
                    httpsPostConn.setDoOutput(true);
                    httpsPostConn.setRequestMethod("POST");
                    httpsPostConn.setUseCaches(false);
                    httpsPostConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // 发送请求
                    httpsPostConn.connect();
                    postConn = httpsPostConn;
                    int responseCode = httpsPostConn.getResponseCode();
                    // Only 302 is handled; 301, 303 or 307 fall through to the non-200 branch and
                    // are logged. The redirect connection is freshly opened with default settings,
                    // so it issues a GET without the 15000 ms timeouts or headers set above, and
                    // only one hop is followed.
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        if (network != null) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                String redirectUrl = httpsPostConn.getHeaderField("Location");
                                // new URL throws MalformedURLException when the Location header is
                                // missing or relative, which ends the request with an empty
                                // result.
                                URL newUrl = new URL(redirectUrl);
                                postConn = (HttpURLConnection) network.openConnection(newUrl);
                                responseCode = postConn.getResponseCode();
                            }
                        } else {
                            String redirectUrl = httpsPostConn.getHeaderField("Location");
                            URL newUrl = new URL(redirectUrl);
                            postConn = (HttpURLConnection) newUrl.openConnection();
                            responseCode = postConn.getResponseCode();
                        }
                    }
                    // After a followed 302, responseCode belongs to the redirect target, so the
                    // body is read from postConn, not from the original connection.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(postConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    if (postConn != null) {
                        postConn.disconnect();
                    } else {
                        httpsPostConn.disconnect();
                    }
                }
            } else {
                // Same flow over plain HTTP, except httpPostConn itself is reassigned to the
                // redirect target, so the finally block releases whichever connection was used
                // last.
                try {
                    // 初始化
                    if (network != null) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            httpPostConn = (HttpURLConnection) network.openConnection(mURL);
                        }
                    } else {
                        httpPostConn = (HttpURLConnection) mURL.openConnection();
                    }
                    httpPostConn.setConnectTimeout(15000);
                    httpPostConn.setReadTimeout(15000);
                    httpPostConn.setDoInput(true);
                    httpPostConn.setDoOutput(false);
                    httpPostConn.setRequestMethod("POST");
                    httpPostConn.setUseCaches(false);
                    httpPostConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // 发送请求
                    httpPostConn.connect();
                    int responseCode = httpPostConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                        if (network != null) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                String redirectUrl = httpPostConn.getHeaderField("Location");
                                URL newUrl = new URL(redirectUrl);
                                httpPostConn = (HttpURLConnection) network.openConnection(newUrl);
                                responseCode = httpPostConn.getResponseCode();
                            }
                        } else {
                            String redirectUrl = httpPostConn.getHeaderField("Location");
                            URL newUrl = new URL(redirectUrl);
                            httpPostConn = (HttpURLConnection) newUrl.openConnection();
                            responseCode = httpPostConn.getResponseCode();
                        }
                    }
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpPostConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpPostConn.disconnect();
                }
            }
        } catch (Exception e) {
            responseContent = "";
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return responseContent;
    }

    /**
     * Posts params as an ampersand-joined key=value body with a form Content-Type and returns the
     * body of a 200 response or an empty string. The body comes from buildQuery before connecting,
     * so a null or empty map still sends a request, with an empty body.
     */
    public static synchronized String postForm(String url, Map<String, String> params, String urlEncoded) {
        String responseContent = "";
        URL mURL = toUrl(url);
        try {
            if ("https".equals(mURL.getProtocol().toLowerCase())) {
                StringBuffer sb;
                sb = buildQuery(params, urlEncoded);
                // getBytes uses the platform default charset, UTF-8 on Android, and Content-Length
                // is set from the byte count rather than the character count: "a=中" is 3
                // characters but 5 bytes.
                byte[] payLoad = sb.toString().getBytes();
                try {
                    // 初始化
                    httpsFormConn = (HttpsURLConnection) mURL.openConnection();
                    httpsFormConn.setConnectTimeout(15000);
                    httpsFormConn.setReadTimeout(15000);
                    httpsFormConn.setDoInput(true);
                    httpsFormConn.setDoOutput(true);
                    httpsFormConn.setRequestMethod("POST");
                    httpsFormConn.setUseCaches(false);
                    httpsFormConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpsFormConn.setRequestProperty("Content-Length", String.valueOf(payLoad.length));
                    // 发送请求
                    httpsFormConn.connect();
                    // The body is written after connect and closed before getResponseCode, which
                    // sends the request and waits for the reply.
                    OutputStream os = httpsFormConn.getOutputStream();
                    os.write(payLoad);
                    os.flush();
                    os.close();
                    int responseCode = httpsFormConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpsFormConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpsFormConn.disconnect();
                }
            } else {
                // Plain HTTP path; identical to the HTTPS one apart from the connection type held
                // in httpFormConn.
                StringBuffer sb = buildQuery(params, urlEncoded);
                byte[] paryLoad = sb.toString().getBytes();
                try {
                    // 初始化
                    httpFormConn = (HttpURLConnection) mURL.openConnection();
                    httpFormConn.setConnectTimeout(15000);
                    httpFormConn.setReadTimeout(15000);
                    httpFormConn.setDoInput(true);
                    httpFormConn.setDoOutput(true);
                    httpFormConn.setRequestMethod("POST");
                    httpFormConn.setUseCaches(false);
                    httpFormConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpFormConn.setRequestProperty("Content-Length", String.valueOf(paryLoad.length));
                    // 发送请求
                    httpFormConn.connect();
                    OutputStream os = httpFormConn.getOutputStream();
                    os.write(paryLoad);
                    os.flush();
                    os.close();
                    int responseCode = httpFormConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpFormConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpFormConn.disconnect();
                }
            }
        } catch (Exception e) {
            responseContent = "";
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return responseContent;
    }


    /**
     * Like postForm, but the body comes from encodeParams, so urlEncoded true sends key=value
     * pairs and false sends JSON object text, and caller headers are applied. Class-level
     * synchronization keeps it and postForm from using the shared form connection fields at once.
     */
    public static synchronized String postFormWithHeaders(String url, boolean urlEncoded, Map<String, String> params, Map<String, String> headers) {
        String responseContent = "";
        URL mURL = toUrl(url);
        try {
            if ("https".equals(mURL.getProtocol().toLowerCase())) {
                String paramStr = "";
                paramStr = encodeParams(urlEncoded, params);
                byte[] paryLoad = paramStr.getBytes();
                try {
                    // 初始化
                    httpsFormConn = (HttpsURLConnection) mURL.openConnection();
                    httpsFormConn.setConnectTimeout(15000);
                    httpsFormConn.setReadTimeout(15000);
                    httpsFormConn.setDoInput(true);
                    httpsFormConn.setDoOutput(true);
                    httpsFormConn.setRequestMethod("POST");
                    httpsFormConn.setUseCaches(false);
                    // A non-null header map replaces the default form Content-Type entirely, so a
                    // caller sending JSON must supply its own Content-Type; an empty map leaves no
                    // Content-Type at all.
                    if (headers != null) {
                        for (Map.Entry<String, String> fields : headers.entrySet()) {
                            httpsFormConn.setRequestProperty(fields.getKey(), fields.getValue());
                        }
                    } else {
                        httpsFormConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    }
                    // Set after the caller's headers, so it always overrides any Content-Length
                    // they passed with the real byte count.
                    httpsFormConn.setRequestProperty("Content-Length", String.valueOf(paryLoad.length));
                    // 发送请求
                    httpsFormConn.connect();
                    OutputStream os = httpsFormConn.getOutputStream();
                    os.write(paryLoad);
                    os.flush();
                    os.close();
                    int responseCode = httpsFormConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpsFormConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpsFormConn.disconnect();
                }
            } else {
                // Plain HTTP counterpart with the same header and body rules.
                String paramStr = "";
                paramStr = encodeParams(urlEncoded, params);
                byte[] paramLoad = paramStr.getBytes();
                try {
                    // 初始化
                    httpFormConn = (HttpURLConnection) mURL.openConnection();
                    httpFormConn.setConnectTimeout(15000);
                    httpFormConn.setReadTimeout(15000);
                    httpFormConn.setDoInput(true);
                    httpFormConn.setDoOutput(true);
                    httpFormConn.setRequestMethod("POST");
                    httpFormConn.setUseCaches(false);
                    if (headers != null) {
                        for (Map.Entry<String, String> fields : headers.entrySet()) {
                            httpFormConn.setRequestProperty(fields.getKey(), fields.getValue());
                        }
                    } else {
                        httpFormConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    }
                    httpFormConn.setRequestProperty("Content-Length", String.valueOf(paramLoad.length));
                    // 发送请求
                    httpFormConn.connect();
                    OutputStream os = httpFormConn.getOutputStream();
                    os.write(paramLoad);
                    os.flush();
                    os.close();
                    int responseCode = httpFormConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpFormConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpFormConn.disconnect();
                }
            }
        } catch (Exception e) {
            responseContent = "";
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return responseContent;
    }

    /**
     * Joins entries as key=value pairs separated by "&" in the map's iteration order, appending
     * keys and values as-is without percent-encoding; a null value becomes the text "null". For
     * {a=1, b=2} in that order it returns "a=1&b=2".
     */
    public static StringBuffer buildQuery(Map<String, String> payloadParams, String urlEncoded) {
        StringBuffer retStr = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : payloadParams.entrySet()) {
                retStr.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Drops the trailing "&". With an empty map the buffer is empty, deleteCharAt(-1)
            // throws StringIndexOutOfBoundsException and the catch returns the empty buffer; a
            // null map also ends with an empty buffer.
            retStr.deleteCharAt(retStr.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retStr;
    }

    /**
     * With urlEncoded true builds the same key=value&... string as buildQuery; with false builds
     * JSON object text, so {a=1} becomes {"a":"1"}. Any failure, including a null map, leaves the
     * result empty; an empty map gives "" in the first mode and "{}" in the second.
     */
    public static String encodeParams(boolean urlEncoded, Map<String, String> payloadParams) {
        String paramStr = "";
        if (urlEncoded) {
            StringBuffer retStr = new StringBuffer();
            try {
                for (Map.Entry<String, String> entry : payloadParams.entrySet()) {
                    retStr.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
                retStr.deleteCharAt(retStr.length() - 1);
                paramStr = retStr.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, String> entry : payloadParams.entrySet()) {
                    // JSONObject.put with a null value removes the key, so entries with null
                    // values are left out of the JSON.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                paramStr = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paramStr;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it. If an IOException occurs
     * mid-read, it is rethrown unchecked so the caller's catch treats the call as failed.
     */
    private static String readStream(InputStream inStream) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = -1;
        try {
            byte[] b = new byte[1024];
            while ((i = inStream.read(b)) != -1) {
                bo.write(b, 0, i);
            }
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // Decoded with the platform default charset, UTF-8 on Android, only after every byte is
        // buffered, so chunk boundaries cannot split a character.
        return new String(bo.toByteArray());
    }

    /**
     * Returns null instead of throwing for a malformed or null URL string, after logging; callers
     * notice only through the NullPointerException on getProtocol, which their outer catch turns
     * into an empty result.
     */
    private static URL toUrl(String url) {
        URL mURL = null;
        try {
            mURL = new URL(url);
        } catch (Exception e) {
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return mURL;
    }

    /**
     * Sends the JSONObject's text as the body, declared with the form Content-Type header, and
     * returns the body of a 200 response or an empty string. A null payloadParams throws at
     * toString before any connection is opened, and the outer catch returns an empty string.
     */
    public static synchronized String postJson(String url, JSONObject payloadParams, String urlEncoded) {
        String responseContent = "";
        URL mURL = toUrl(url);
        try {
            if ("https".equals(mURL.getProtocol().toLowerCase())) {
                // Serialized before connecting so Content-Length can be set from the exact byte
                // count.
                String paramStr = payloadParams.toString();
                byte[] paryLoad = paramStr.getBytes();
                try {
                    // 初始化
                    httpsJsonConn = (HttpsURLConnection) mURL.openConnection();
                    httpsJsonConn.setConnectTimeout(15000);
                    httpsJsonConn.setReadTimeout(15000);
                    httpsJsonConn.setDoInput(true);
                    httpsJsonConn.setDoOutput(true);
                    httpsJsonConn.setRequestMethod("POST");
                    httpsJsonConn.setUseCaches(false);
                    httpsJsonConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpsJsonConn.setRequestProperty("Content-Length", String.valueOf(paryLoad.length));
                    // 发送请求
                    httpsJsonConn.connect();
                    OutputStream os = httpsJsonConn.getOutputStream();
                    os.write(paryLoad);
                    os.flush();
                    os.close();
                    int responseCode = httpsJsonConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpsJsonConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpsJsonConn.disconnect();
                }
            } else {
                // Plain HTTP path with the same serialization, headers and 200-only rule as the
                // HTTPS branch.
                String paramStr = payloadParams.toString();
                byte[] paryLoad = paramStr.getBytes();
                try {
                    // 初始化
                    httpJsonConn = (HttpURLConnection) mURL.openConnection();
                    httpJsonConn.setConnectTimeout(15000);
                    httpJsonConn.setReadTimeout(15000);
                    httpJsonConn.setDoInput(true);
                    httpJsonConn.setDoOutput(true);
                    httpJsonConn.setRequestMethod("POST");
                    httpJsonConn.setUseCaches(false);
                    httpJsonConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpJsonConn.setRequestProperty("Content-Length", String.valueOf(paryLoad.length));
                    // 发送请求
                    httpJsonConn.connect();
                    OutputStream os = httpJsonConn.getOutputStream();
                    os.write(paryLoad);
                    os.flush();
                    os.close();
                    int responseCode = httpJsonConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        responseContent = readStream(httpJsonConn.getInputStream());
                    } else {
                        Log.i("GOPHttpUtils", "url:" + url + ",responseCode:" + responseCode);
                    }
                } catch (Exception e) {
                    responseContent = "";
                    Log.i("GOPHttpUtils", "url:" + url + ",error:" + e.toString());
                } finally {
                    httpJsonConn.disconnect();
                }
            }
        } catch (Exception e) {
            responseContent = "";
            Log.i("GOPHttpUtils", "error:" + e.toString());
        }
        return responseContent;
    }
}
