// Stand-in for the Geetest OnePass SDK's StatisticsUtils: the vendor reports timings to its own service; the stand-in logs.
package com.geetest.onepass;

import android.util.Log;

public class StatisticsUtils {
    public static void report(String processId, String customId, String operator, String gatewayMillis) {
        Log.i("GOPStatistics", "process " + processId + " " + operator + " gateway " + gatewayMillis + " ms");
    }
}
