// Stand-in for the Geetest OnePass SDK's BaseGOPListener (vendor AAR geetest_onepass_android_v1.4.0, not served): the callbacks GOPGeetestUtils reports to.
package com.geetest.onepass;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseGOPListener {
    /** An SDK error code ("231" no network, "239" no pre-gateway answer, ...). */
    public abstract void gopOnError(String error);

    /** The verify url's answer once it analysed to 0. */
    public abstract void gopOnResult(String result);

    /** The gateway failed: canSendMsg tells whether the SDK sent an SMS itself (metadata then holds message_id). */
    public abstract void gopOnSendMsg(boolean canSendMsg, Map<String, String> metadata, JSONObject operatorResult);

    /** Where the SDK posts process_id, accesscode and phone once the operator step gave an access code. */
    public abstract String gopOnVerifyUrl();

    public Map<String, String> gopOnVerifyUrlBody() {
        return null;
    }

    public Map<String, String> gopOnVerifyUrlJsonBody() {
        return null;
    }

    public Map<String, String> gopOnVerifyUrlHeaders() {
        return null;
    }

    /** 0 = verified; the default reads "result" of the verify url's answer. */
    public int gopOnAnalysisVerifyUrl(JSONObject json) {
        return json.optInt("result", -1);
    }

    /** "SHA256" hashes the phone before it leaves the device; empty sends it as is. */
    public String gopOnEncryption() {
        return "";
    }

    /** true: after a failed gateway step the SDK sends no SMS and reports gopOnSendMsg(false, ...). */
    public boolean gopOnDefaultSwitch() {
        return false;
    }

    /** true: skip the gateway and send the SMS at once. */
    public boolean gopOnDobble() {
        return false;
    }
}
