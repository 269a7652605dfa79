/*
 * Answers questions about the signed-in user from values stored in preferences under the
 * PERSONAL_* keys. A user counts as logged in only when both the uid and the token are non-empty.
 */
package com.garbefen.liuhuoxing.utils;

import com.braravex.common.commonutil.StrUtil;

public class UserUtils {

    /**
     * An empty uid is never "me", even when the stored uid is empty as well.
     */
    public static boolean isMe(String uid) {
        if (StrUtil.isNotEmpty(uid)) {
            String pserUid = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_UID);
            if (uid.equals(pserUid)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLogin() {
        String uid = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_UID);
        String token = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN);

        // Both values are required, so a stored uid without a token counts as logged out.
        return (StrUtil.isNotEmpty(uid) && StrUtil.isNotEmpty(token));
    }


    public static String getUid() {
        return GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_UID);
    }

    public static String getNick() {
        return GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_NICK);
    }


    public static String getToken() {
        return GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN);
    }


}
