// Stand-in for the Geetest OnePass SDK's SystemUtils: hashing, network, SIM and operator helpers. Loading it
// installs OnePassService, the stand-in for the OnePass service and operator gateways the SDK calls over HTTPS.
package com.geetest.onepass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtils {
    static {
        OnePassService.install();
    }

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    public static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hashWithSalt(String text, String salt) {
        return sha256(text + salt);
    }

    public static String generateProcessId(String seed) {
        return sha256(seed + RandomUtils.randomString(8)).substring(0, 32);
    }

    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(millis));
    }

    /** The operator of the SIM the gateway request goes through; by the number when the SIM does not say. */
    public static String getOperator(Context context, String phone) {
        String op = "";
        try {
            op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (RuntimeException ignored) {
        }
        if (op != null && op.matches("4600[027]|46008")) return "CM";
        if (op != null && op.matches("4600[169]")) return "CU";
        if (op != null && op.matches("4600[35]|46011")) return "CT";
        return getRealOperator(phone);
    }

    /** The operator a mainland number belongs to, by its first three digits ("CM" when unknown). */
    public static String getRealOperator(String phone) {
        String p = phone == null ? "" : phone.replaceAll("\\D", "");
        if (p.startsWith("86") && p.length() == 13) p = p.substring(2);
        String head = p.length() >= 3 ? p.substring(0, 3) : "";
        if (head.matches("13[0-2]|145|15[56]|16[67]|17[156]|18[56]|196")) return "CU";
        if (head.matches("133|149|153|17[347]|18[019]|19[0139]")) return "CT";
        return "CM";
    }

    public static JSONObject getOperatorResult(String realOperator, boolean verified) {
        JSONObject json = new JSONObject();
        try {
            json.put("operator", realOperator);
            json.put("verify", verified);
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "2G", "3G", "4G" or "NONE". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3G";
            default:
                return "4G";
        }
    }

    public static boolean hasSim(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether mobile data is switched on. */
    public static boolean isNetworkOpen(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static int ipToInt(String ip) {
        String[] parts = ip.split("\\.");
        if (parts.length != 4) return -1;
        int out = 0;
        for (int i = 3; i >= 0; i--) out = (out << 8) | (Integer.parseInt(parts[i]) & 0xff);
        return out;
    }

    public static String resolveHostIp(String url) {
        try {
            return InetAddress.getByName(new URL(url).getHost()).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
