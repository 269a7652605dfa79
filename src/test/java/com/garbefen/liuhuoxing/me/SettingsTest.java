/*
 * Checks the settings screen, reached from the me tab or started directly with a prepared
 * ResUserInfo. It covers four flows. Credit authorisation goes through a backend-served web page
 * whose links the WebView client either loads or intercepts. Logout is confirmed in a dialog and
 * must clear the token in the store. The language switch restarts MainActivity and changes the
 * texts. The about page shows the version.
 */
package com.garbefen.liuhuoxing.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.AboutActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.SetLanguageActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.SettingActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: credit authorisation, logout, language, about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The settings page as the me tab opens it (row layout_7, with the profile it loaded). */
    private static SettingActivity settingsFromMeTab() {
        // The ID line reads "火星ID：" (five characters) plus the uid. A length above 5 that doesn't
        // end in "null" means the profile has loaded. Layout_7 is tapped only then, so settings
        // receive that profile.
        MainActivity m = MeTabTest.openMeTab();
        AppRun.waitFor(() -> !Ui.text(m, R.id.tv_id).endsWith("null") && Ui.text(m, R.id.tv_id).length() > 5);
        m.findViewById(R.id.layout_7).performClick();
        return AppRun.follow(SettingActivity.class);
    }

    /**
     * Starts settings directly, with the uid and score passed as the "data" extra and no me tab or
     * backend profile involved.
     */
    private static SettingActivity settings(String uid, int zmxy) {
        ResUserInfo info = new ResUserInfo();
        info.uid = uid;
        info.zmxy_val = zmxy;
        return AppRun.start(SettingActivity.class, Ui.intent(SettingActivity.class).putExtra("data", info));
    }

    /** What the WebView would load for url; the href of the link with the given id in it. */
    private static String link(String url, String id) throws Exception {
        // The page is fetched with a plain URL stream from the backend, the same address the
        // WebView was given.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The pattern needs id immediately followed by href in exactly this form. If it
            // doesn't match, the assertion message shows the whole HTML.
            Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
            assertTrue(html, m.find());
            return m.group(1);
        }
    }

    @Test
    public void authorisationShowsScore() throws Exception {
        // User 10002 starts without authorisation, which is why "未授权" is expected.
        app.loginAs("10002");
        SettingActivity s = settingsFromMeTab();
        assertEquals("未授权", Ui.text(s, R.id.tv_authorization));
        s.findViewById(R.id.layout_zmxy).performClick();
        // Started activities are polled until one for WebActivity turns up; any other intent taken
        // on the way is skipped. A one-element array holds the match because the lambda can only
        // capture effectively final variables.
        Intent[] open = new Intent[1];
        AppRun.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(s).getNextStartedActivityForResult();
            if (next != null && WebActivity.class.getName().equals(next.intent.getComponent().getClassName())) open[0] = next.intent;
            return open[0] != null;
        });
        // The WebActivity is started by hand with the captured intent, since starting it for real
        // isn't simulated.
        WebActivity w = AppRun.start(WebActivity.class, open[0]);
        WebView web = (WebView) ((ViewGroup) w.findViewById(R.id.fl_content)).getChildAt(0);
        String agree = link(shadowOf(web).getLastLoadedUrl(), "agree");
        // false means the WebView loads the agree link itself. The back link found on that agree
        // page must be intercepted instead (true), which ends the web flow with a result.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, agree));
        String back = link(agree, "back");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        // The web screen's result code and data are handed back to settings by hand, as its result
        // callback would deliver them.
        shadowOf(s).receiveResult(open[0], shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        assertEquals("630", Ui.text(s, R.id.tv_authorization));
        // The score must be saved in the backend, not only shown.
        assertEquals(630, (int) Store.num(app.backend.store().user("10002"), "zmxy_val"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        app.loginAs("10001");
        SettingActivity s = settingsFromMeTab();
        // User 10001 already has a score of 680 and the logged-in button text.
        assertEquals("680", Ui.text(s, R.id.tv_authorization));
        assertEquals("离开星球", Ui.text(s, R.id.login_or_logout));
        s.findViewById(R.id.login_or_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> !UserUtils.isLogin());
        assertEquals("登录", Ui.text(s, R.id.login_or_logout));
        // Logout empties the stored token, and looking the user up with the old token
        // "token-10001" then finds nobody.
        assertEquals("", Store.str(app.backend.store().user("10001"), "token"));
        assertEquals(null, app.backend.store().currentUser("10001", "token-10001"));
        MainActivity m = MeTabTest.openMeTab();
        // After logout the me tab shows its visitor layout again.
        assertEquals(android.view.View.VISIBLE, m.findViewById(R.id.layout_visitor).getVisibility());
    }

    @Test
    public void englishSwitchesTheTexts() {
        SetLanguageActivity l = AppRun.start(SetLanguageActivity.class, Ui.intent(SetLanguageActivity.class));
        // A short idle lets the screen mark the current language (Chinese) before the check.
        AppRun.idleFor(200);
        assertTrue(((android.widget.CheckBox) l.findViewById(R.id.check_cn)).isChecked());
        l.findViewById(R.id.layout_en).performClick();
        l.findViewById(com.braravex.common.R.id.base_tv_right).performClick();
        // Confirming English starts MainActivity, taken here from the application's started
        // activities.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Settings opened with no uid show the English title and the logged-out button.
        SettingActivity s = settings(null, 0);
        assertEquals("Settings", Ui.text(s, com.braravex.common.R.id.base_tv_title));
        assertEquals("Log in", Ui.text(s, R.id.login_or_logout));
        app.loginAs("10001");
        MainActivity m = MeTabTest.openMeTab();
        AppRun.waitFor(() -> "星火小王".equals(Ui.text(m, R.id.title)));
        // The two counts are joined with "|" to compare both English labels at once, spacing
        // exactly as the app renders them.
        assertEquals("Follow2|Fans 2", Ui.text(m, R.id.tv_1) + "|" + Ui.text(m, R.id.tv_2));
    }

    @Test
    public void aboutShowsVersion() {
        // No user is needed, since about is reached from settings started with null uid and score
        // 0.
        SettingActivity s = settings(null, 0);
        s.findViewById(R.id.layout_guanyu).performClick();
        AboutActivity a = AppRun.follow(AboutActivity.class);
        assertEquals("关于我们", Ui.text(a, com.braravex.common.R.id.base_tv_title));
        // Only the "版本 " prefix is checked, so the test doesn't depend on the build's version
        // string.
        assertTrue(Ui.text(a, R.id.tv_version).startsWith("版本 "));
    }
}
