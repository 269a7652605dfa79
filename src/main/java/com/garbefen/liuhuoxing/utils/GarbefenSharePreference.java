/*
 * Holds the key names that other utilities pass to setStringMes and getStringMes; each field's
 * string is the stored key.
 */
package com.garbefen.liuhuoxing.utils;

import com.braravex.common.base.BaseSharePreference;

public class GarbefenSharePreference extends BaseSharePreference {

    public static String is_ad_custom_msg = "is_ad_custom_msg";
    public static String use_str = "use_str";

    public static final String APP_URL = "APP_URL";

    public static String first_enter = "first_Enter";

}
