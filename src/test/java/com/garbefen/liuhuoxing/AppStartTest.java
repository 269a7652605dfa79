/*
 * Drives the app's start against the backend that AppRun holds. Each test gets a fresh AppRun in
 * setUp and stops it in tearDown. The tests check three things: the splash hands over to
 * MainActivity with the explore tab selected, a newer server version raises a dialog, and a stored
 * login token is replaced by the one the backend issues.
 */
package com.garbefen.liuhuoxing;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garbefen.liuhuoxing.ui.main.activity.LaunchActivity;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: splash, token refresh, MainActivity with its bottom bar, the update check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Built anew for every test, so backend request counts and store contents do not carry over.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void splashLeadsToMainWithBottomBar() throws Exception {
        LaunchActivity launch = AppRun.start(LaunchActivity.class, null);
        // Two seconds pass so the splash can finish and start MainActivity before it is followed.
        AppRun.idleFor(2000);
        assertTrue(launch.isFinishing());
        MainActivity main = AppRun.follow(MainActivity.class);
        View bar = main.findViewById(R.id.ll_main_buttom_menu);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(main.findViewById(R.id.tv_main_explore).isSelected());
        // Waits for the v2/sys/index request and then idles 500 ms more, so a dialog would have
        // had time to appear before asserting that none did.
        AppRun.waitFor(() -> app.backend.requests("v2/sys/index") > 0);
        AppRun.idleFor(500);
        assertNull("no update dialog for the current version", ShadowDialog.getLatestDialog());
        AppRun.screenshot(main, "start");
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() {
        // A server version above the app's own should make the start-up check show the update
        // dialog.
        app.backend.store().setLatestVersion("1.1.0");
        AppRun.start(MainActivity.class, null);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().length() > 0);
    }

    @Test
    public void loggedInUserGetsNewTokenAtStart() {
        app.loginAs("10001");
        AppRun.start(LaunchActivity.class, null);
        // Polls until the stored token is no longer the value loginAs left, which means the
        // refreshed token has been saved.
        AppRun.waitFor(() -> !"token-10001".equals(GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN)));
        String token = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN);
        // The saved token must equal the one the backend store now holds for user 10001.
        assertEquals(token, app.backend.store().user("10001").get("token").getAsString());
        AppRun.idleFor(2000);
        AppRun.follow(MainActivity.class);
    }
}
