package com.garbefen.liuhuoxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would under Robolectric: the backend replacement on 127.0.0.1, the APP_URL
 * preference pointing at it, screens reached by following the intents the app starts.
 */
public class AppRun {
    public final Backend backend;
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    public AppRun() throws Exception {
        // ButterKnife re-enables clicks from a post on the clicked view; a view that went away with an
        // earlier test never runs it, so clicks start enabled here.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        backend = Backend.start(0);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.APP_URL, backend.url());
        Api.reset();
    }

    /** Saves a seeded user as logged in, as the login screens do. */
    public AppRun loginAs(String uid) {
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_UID, uid);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN, "token-" + uid);
        return this;
    }

    /** Stops the backend and destroys the screens opened through AppRun, so no listener or pending click outlives the test. */
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity that the app asked to start last, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call()))
                    return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets the main looper's clock run on, for delayed steps. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Makes the file a video for MediaMetadataRetriever, as a recorded file is on a device. */
    public static void videoTrack(File video) {
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
    }

    /** Writes what the activity shows to target/screens/NAME.png (needs native graphics mode). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
