package com.garbefen.liuhuoxing.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the channel tests: intents, texts on screen, list rows, picking an image. */
class Ch {
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The intent the app started last (not opened). */
    static Intent next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", i);
        return i;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return (T) f;
        return null;
    }

    /** Lays the list out tall enough for all its rows and returns the row views. */
    static List<View> rows(RecyclerView rv) {
        int w = rv.getWidth() > 0 ? rv.getWidth() : 1080;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The visible texts below v, joined by "|". */
    static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join("|", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A picture on the device storage, as a user would have one. */
    static File photo(String name, int color) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Opens the picker the activity started, taps the first file and hands the result back to the activity. */
    static void pickFirst(Activity caller) {
        ShadowActivity shadow = shadowOf(caller);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker was opened", started);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent).setup().get();
        ListView list = findList(picker.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadow.receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** A field of the screen that the user sees the effect of (a popup, an uploaded URL). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as AppRun.start does, and remembers it so that closeAll() can destroy it. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity the app started last, which must be of the given class. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent i = next();
        org.junit.Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** Leaves a screen as the back key does: it finishes and is destroyed. */
    static void close(Activity a) {
        for (org.robolectric.android.controller.ActivityController<?> c : opened)
            if (c.get() == a) {
                a.finish();
                c.pause().stop().destroy();
            }
    }

    /** Destroys the screens of a test, so their bus listeners (RxBus is static) do not hear the next test. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    static void idle() {
        AppRun.idleFor(50);
    }
}
