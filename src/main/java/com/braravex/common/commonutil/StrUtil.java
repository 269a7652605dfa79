package com.braravex.common.commonutil;

public class StrUtil {
    /**
     * False for null and "".
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * The first length characters of str (all of it when shorter; "" for null or length <= 0).
     */
    public static String getString(String str, int length) {
        if (str == null || length <= 0) {
            return "";
        }
        return str.substring(0, Math.min(length, str.length()));
    }
}
