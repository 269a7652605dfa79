// Stand-in for the Geetest OnePass SDK's ErrorReporter: the vendor reports to its own service; the stand-in logs.
package com.geetest.onepass;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {
    public static void report(Context context, String processId, String error, String phone, String customId,
                              String operator, String encryption, String realOperator, String timestamp) {
        Log.i("GOPErrorReporter", "process " + processId + " (" + operator + "/" + realOperator + "): " + error);
    }
}
