/*
 * Shows short toasts from any thread, and writes a debug log line instead when the application
 * instance is not yet available.
 */
package com.braravex.common.commonutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.braravex.common.base.BaseApplication;

public class ToastUitl {
    /**
     * Short toast with the application context; from any thread.
     */
    public static void showShort(final String msg) {
        final Context context = BaseApplication.getApp();
        if (context == null) {
            Logger.i("ToastUitl", msg);
            return;
        }
        // Calls on the main thread show the toast at once; calls from other threads post it to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
