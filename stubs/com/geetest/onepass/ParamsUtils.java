// Stand-in for the Geetest OnePass SDK's ParamsUtils: device facts sent with the pre-gateway request.
package com.geetest.onepass;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtils {
    public static void addDeviceInfo(Context context, JSONObject json) throws JSONException {
        json.put("model", Build.MODEL);
        json.put("os", "android " + Build.VERSION.RELEASE);
        json.put("net", SystemUtils.getNetworkType(context));
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = "", simPhone = "";
        try {
            simOperator = tm.getSimOperator();
            // The stand-in service has no operator network to learn the SIM's number from: the device tells it.
            simPhone = tm.getLine1Number();
        } catch (RuntimeException ignored) {
        }
        json.put("sim_operator", simOperator == null ? "" : simOperator);
        json.put("sim_phone", simPhone == null ? "" : simPhone);
    }
}
