/*
 * Chooses the API-appropriate call for backgrounds and HTML parsing, and sets TextView compound
 * drawables at their minimum size.
 */
package com.garbefen.liuhuoxing.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class ViewCompatibleUtils {

    public static void setBackground(View view, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // A resId of 0 clears the background. API 16 and above use setBackground; older
            // versions use setBackgroundDrawable.
            view.setBackground(resId != 0 ? ContextCompat.getDrawable(view.getContext(), resId) : null);
        } else {
            view.setBackgroundDrawable(resId != 0 ? ContextCompat.getDrawable(view.getContext(), resId) : null);
        }
    }

    public static CharSequence setHtml(String text){
        // On API 24 and above, FROM_HTML_MODE_LEGACY keeps the parsing the single-argument call
        // gives on older versions.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
          return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }else{
           return Html.fromHtml(text);
        }
    }

    public static void setDrawableTop(Context context, TextView view,int resTop){
        // setCompoundDrawables draws with the drawable's bounds as given, so the bounds are set
        // first. Each call replaces all four sides, so any left, right or bottom drawable is
        // cleared.
        Drawable drawable=context.getResources().getDrawable(resTop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setDrawableBop(Context context,TextView view,int resBottom){
        // A resource of 0 removes every compound drawable, not just the bottom one.
        if (resBottom!=0){
            Drawable drawable=context.getResources().getDrawable(resBottom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, null, drawable);
        }else {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setDrawableLeft(Context context, TextView view,int resLeft){
        Drawable drawable=context.getResources().getDrawable(resLeft);
        // Like setDrawableTop, this call also clears the top, right and bottom drawables.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

}
