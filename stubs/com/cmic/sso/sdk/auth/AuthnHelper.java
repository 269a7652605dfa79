// Stand-in for the China Mobile (cmic) one-tap sign-in SDK's AuthnHelper: the operator gateway is a service that is not rebuilt, so getToken succeeds at once (resultCode "103000", token "cmic-token-" + appId).
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void getToken(String appId, String appKey, final TokenListener listener) {
        final JSONObject json = new JSONObject();
        try {
            json.put("resultCode", "103000");
            json.put("desc", "success");
            json.put("token", "cmic-token-" + appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(json);
            }
        });
    }
}
