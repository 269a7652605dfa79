package com.garbefen.liuhuoxing.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Small helpers of the "me" area tests: intents, texts on screen. */
class Ui {
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews below v, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** Row texts of a list, one string per row. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(String.join("|", texts(rv.getChildAt(i))));
        return out;
    }

    /** Picks the only image on the device in the picker the screen opened and hands the choice back. */
    static void pickImage(Activity from) throws Exception {
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.copy(new java.io.File("stubs/backend/files/face5.png").toPath(), photo.toPath());
        Intent pick = org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = com.garbefen.liuhuoxing.AppRun.start(com.luck.picture.lib.PictureSelectorActivity.class, pick);
        android.widget.ListView list = find(picker.getWindow().getDecorView(), android.widget.ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        org.robolectric.Shadows.shadowOf(from).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
    }

    /** The list (rc_view) of the pager's tab i in a tab screen. */
    static RecyclerView tabList(Activity a, int i) {
        android.support.v4.view.ViewPager vp = a.findViewById(com.braravex.common.R.id.viewpager);
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        return f.getView().findViewById(com.braravex.common.R.id.rc_view);
    }

    /** Clicks the row showing text in the dialog shown last (AlertView action sheets). */
    static void clickInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(d.getWindow().getDecorView(), text);
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The first view of the type below v (depth first), or null. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
