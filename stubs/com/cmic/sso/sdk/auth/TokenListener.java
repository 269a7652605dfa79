// Stand-in for the China Mobile (cmic) one-tap sign-in SDK's TokenListener callback.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject json);
}
