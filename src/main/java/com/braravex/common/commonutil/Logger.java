/*
 * Wraps android.util.Log so that calls are dropped unless AppConfig.isDebug is set; the
 * one-argument i uses the fixed tag.
 */
package com.braravex.common.commonutil;

import android.util.Log;

import com.braravex.common.config.AppConfig;

/**
 * android.util.Log, written only while AppConfig.isDebug is true.
 */
public class Logger {
    private static final String TAG = "liuhuoxing";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (AppConfig.isDebug) {
            // String.valueOf writes a null message as the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppConfig.isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
