package com.braravex.common.commonutil;

import android.content.Context;

import com.braravex.common.base.BaseSharePreference;

public class BaseTools {
    /**
     * Signs the user out locally: clears the saved token, uid and profile values. Stays on the
     * current screen.
     */
    public static void loginExit2(Context context) {
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_LOGIN_TOKEN, "");
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_UID, "");
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_FACE, "");
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_NICK, "");
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_MOBILE, "");
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_NEW_USER, "");
        BaseSharePreference.setIntMes(BaseSharePreference.PERSONAL_ZMXY_VAL, -1);
    }
}
