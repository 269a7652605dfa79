/*
 * Reads and writes strings, ints and booleans in one private SharedPreferences file obtained from
 * the application object. Every setter commits its single value at once. Every getter swallows
 * exceptions and returns a fixed default when the value is missing or the read fails. The public
 * key constants name the user, storage and last-selection values kept there.
 */
package com.braravex.common.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSharePreference {
    /**
     * 缓存文件名
     */
    private static final String CACHE_TYPE = "cubee_cache";

    /**
     * Keys are public and not final, so other code can reassign them and change where values are
     * stored.
     */
    public static String PERSONAL_LOGIN_TOKEN = "login_token";
    public static String PERSONAL_UID = "login_uid";
    public static String PERSONAL_FACE = "personal_face";
    public static String PERSONAL_NICK = "personal_nick";
    public static String PERSONAL_MOBILE = "personal_mobile";
    public static String PERSONAL_NEW_USER = "personal_new_user";
    public static String PERSONAL_ZMXY_VAL = "personal_zmxy_val";//芝麻信用分
    //腾讯云对象存储
    public static String TENCENT_APPID = "tencent_appid";
    public static String TENCENT_BUCKET = "tencent_bucket";
    public static String TENCENT_SIGN = "tencent_sign";
    public static String TENCENT_DST_PATH = "tencent_dst_path";
    public static String TENCENT_NAME = "tencent_name";
    public static String TENCENT_SRCPATH = "tencent_srcpath";
    //用户上次选中的活动
    public static String CHANNEL_ID = "channel_id";
    public static String CHANNEL_TITLE = "channel_title";
    public static String PUBLISH_FROM = "publish_from";
    //用户上次选中的广告
    public static String ADID_PUBLISH = "AdId_Publish";
    public static String EOS_USERINFO = "eos_userinfo";

    public static void setStringMes(String tag, String msg) {
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored.
        SharedPreferences sp = BaseApplication.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(tag, msg);
        ed.commit();
    }

    public static String getStringMes(String tag) {
        String msg = null;
        try {
            SharedPreferences sp = BaseApplication.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
            // Returns null when the key is missing or the read throws.
            msg = sp.getString(tag, null);
        } catch (Exception exception) {
        }
        return msg;
    }

    public static void setIntMes(String tag, int msg) {
        SharedPreferences sp = BaseApplication.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(tag, msg);
        ed.commit();
    }

    public static int getIntMes(String tag) {
        // A result of -1 means missing or failed, and it cannot be told apart from a stored -1.
        int msg = -1;
        try {
            SharedPreferences sp = BaseApplication.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
            msg = sp.getInt(tag, -1);
        } catch (Exception exception) {
        }
        return msg;
    }

    public static void setBooleanMes(String b, boolean bool) {
        SharedPreferences sp = BaseApplication.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(b, bool);
        ed.commit();
    }

    public static boolean getBooleanMes(String b) {
        // Returns false when the key is absent or the read fails.
        boolean msg = false;
        try {
            SharedPreferences sp = BaseApplication.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
            msg = sp.getBoolean(b, false);
        } catch (Exception exception) {
        }
        return msg;
    }
}
