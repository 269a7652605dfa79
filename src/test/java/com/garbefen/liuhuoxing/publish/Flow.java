package com.garbefen.liuhuoxing.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does and sees in the publish tests: files on the device, the picker, list rows, the device's place. */
final class Flow {
    private Flow() {
    }

    /** A file on the device storage, as the camera or a download leaves it. */
    static File onDevice(String path, byte[] bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        if (path.endsWith(".mp4")) AppRun.videoTrack(f);
        return f;
    }

    /** In the picker that from opened, taps the file with this name; the choice goes back to from. */
    static void pick(Activity from, String name) {
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the picker, opened here
        Activity picker = AppRun.start(PictureSelectorActivity.class, pick);
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        int i = 0;
        while (!name.equals(list.getAdapter().getItem(i))) i++;
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The device is at lat/lng; the places around it carry these names (needs @Config(shadows = Places.class)). */
    static void locateAt(double lat, double lng, String... places) {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
        Places.around.clear();
        for (String p : places) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName(p);
            Places.around.add(a);
        }
    }

    /** A user's tap: earlier posted work runs first (ButterKnife's click debounce is lifted by a posted message). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tap not handled", v.performClick());
    }

    /** Row texts of a list, one "a|b|c" string per row. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    /** Taps the first row showing text. */
    static void click(RecyclerView rv, String text) {
        List<String> rows = rows(rv);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(text)) {
                tap(rv.getChildAt(i));
                return;
            }
        assertTrue("no row " + text + " in " + rows, false);
    }

    /** The shown texts below v, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
