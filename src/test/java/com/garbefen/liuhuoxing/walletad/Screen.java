package com.garbefen.liuhuoxing.walletad;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What a screen shows, for the wallet and ad tests. */
final class Screen {
    private Screen() {
    }

    /** The texts of all shown TextViews below view, joined by "|". */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown by page i of a FragmentPagerAdapter pager in the activity's fragment manager. */
    static String page(Activity activity, int pagerId, int i) {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
        return f == null || f.getView() == null ? "" : text(f.getView());
    }

    /** Whether the app has asked to start an activity not yet followed. */
    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The first view of the class below v, or null. */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
