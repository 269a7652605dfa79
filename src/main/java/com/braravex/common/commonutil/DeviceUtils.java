/*
 * Reads device and package facts through a Context: screen width from the display metrics, and the
 * version name and manifest meta-data from the app's own package entry, with lookup failures
 * turned into "" or null.
 */
package com.braravex.common.commonutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class DeviceUtils {
    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * versionName of this app, "" when unknown.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; versionName is null when the manifest sets
            // none, hence the "" fallback.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The application's meta-data value for key as a string, or null.
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            // Any value type is returned in its string form, so a meta-data integer 5 comes back
            // as "5".
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
