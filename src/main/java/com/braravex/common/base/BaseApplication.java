/*
 * Keeps a static handle to the running Application, set in onCreate, so code without a Context can
 * reach it.
 */
package com.braravex.common.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    /**
     * The running application; null before onCreate.
     */
    public static BaseApplication getApp() {
        return sApp;
    }
}
