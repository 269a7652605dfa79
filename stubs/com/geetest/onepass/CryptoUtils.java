// Stand-in for the Geetest OnePass SDK's CryptoUtils: the pre-gateway payload is AES under the request's random key, which travels with it (the stand-in service has no key pair to wrap it with).
package com.geetest.onepass;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CryptoUtils {
    /** "base64(key).aes(text)"; the service answers under the same key. */
    public static String encryptParams(String text, String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "." + AesUtils.encryptAes(text, key);
    }

    /** The service's answer in clear, or "" when it was not made with this key. */
    public static String decryptParams(String data, String key) {
        return AesUtils.decryptAes(data, key);
    }

    /** The CT gateway's query: app id, time and a signature over both with the key. */
    public static String buildCtQuery(String ctid, String ctkey) {
        String time = String.valueOf(System.currentTimeMillis());
        return "appId=" + ctid + "&timeStamp=" + time + "&sign=" + SystemUtils.sha256(ctid + time + ctkey);
    }
}
