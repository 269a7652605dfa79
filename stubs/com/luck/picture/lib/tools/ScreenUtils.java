// Stand-in for PictureSelector's com.luck.picture.lib.tools.ScreenUtils.
package com.luck.picture.lib.tools;

import android.content.Context;

/** Converts sizes for the screen's density. */
public class ScreenUtils {
    /** dp to whole pixels, rounded (1.5dp at density 3 is 5px). */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
