/*
 * Drives the login screens in Robolectric the way a user would, then checks two things: the
 * session stored on the device through UserUtils and the records kept by the backend's Store. Each
 * test gets a fresh AppRun in setUp, which it stops in tearDown, and reads its backend through
 * app.backend. The helpers build on one another: openLogin waits for the zone lookup, smsPage goes
 * on to the SMS page, and smsCode reads the code the backend generated there. The tests cover
 * several paths: one-tap gateway login, SMS codes, the new-user key page followed by the
 * invitation page, and third-party sign-in.
 */
package com.garbefen.liuhuoxing.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebBlockchainActivity;
import com.garbefen.liuhuoxing.ui.login.activity.InvitationActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.login.activity.SendMessageActivity;
import com.garbefen.liuhuoxing.ui.main.activity.LaunchActivity;
import com.garbefen.liuhuoxing.utils.PrivatekeyUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.geetest.onepass.GOPGeetestUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login jobs as a user does them, against the backend replacement and the OnePass/Umeng stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowTest {
    private AppRun app;
    private Application context;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        context = RuntimeEnvironment.getApplication();
        // A new process per test: the OnePass SDK singleton keeps the first Application it saw.
        Field f = GOPGeetestUtils.class.getDeclaredField("gopGeetestUtils");
        f.setAccessible(true);
        f.set(null, null);
        // The user allowed storage (key file) and phone state (SIM number) when asked.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Stops the AppRun that setUp created, so each test starts from a new one.
        app.stop();
    }

    /**
     * Waits until the backend has seen at least one mobile_zone request, so the screen's zone
     * lookup has run before a test types a number.
     */
    private LoginActivity openLogin() {
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent());
        AppRun.waitFor(() -> app.backend.requests("v2/account/mobile_zone") > 0);
        return login;
    }

    /**
     * Sets the text directly instead of sending key events; the cast means the id must belong to
     * an EditText, or a ClassCastException is thrown.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The device's SIM is another number: the gateway check fails and the SMS page opens. */
    private SendMessageActivity smsPage(String mobile) {
        shadowOf(context.getSystemService(TelephonyManager.class)).setLine1Number("13800000009");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, mobile);
        login.findViewById(R.id.btn_login).performClick();
        // Each poll first runs 500 ms of main-looper time, so delayed posts and the gateway
        // callback get to run before the test looks for a started activity.
        AppRun.waitFor(() -> {
            AppRun.idleFor(500);
            return shadowOf(context).peekNextStartedActivity() != null;
        });
        SendMessageActivity sms = AppRun.follow(SendMessageActivity.class);
        // Waits until the backend has counted exactly one SMS request, which is the code the page
        // sends when it opens.
        AppRun.waitFor(() -> app.backend.requests("v2/account/sms") == 1);
        return sms;
    }

    /**
     * Looks up the sms_codes row whose mobile matches and returns its code, so the test never
     * needs to know which code the backend generated.
     */
    private String smsCode(String mobile) {
        return Store.str(app.backend.store().find("sms_codes", "mobile", mobile), "code");
    }

    /** Messages need a login: a logged-out tap opens LoginActivity; one-tap logs in and the tab then opens. */
    @Test
    public void oneTapLoginFromMessagesTab() throws Exception {
        AppRun.start(LaunchActivity.class, new Intent());
        // Two seconds of idle time let the launch screen move on to MainActivity before follow
        // looks for it.
        AppRun.idleFor(2000);
        MainActivity main = AppRun.follow(MainActivity.class);
        main.findViewById(R.id.tv_main_message).performClick();
        LoginActivity login = AppRun.follow(LoginActivity.class);
        AppRun.waitFor(() -> app.backend.requests("v2/account/mobile_zone") > 0);
        type(login, R.id.et_phone, "13800000003");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(UserUtils::isLogin);
        // Exactly one gateway check means the one-tap path decided the login.
        assertEquals(1, app.backend.requests("v2/account/check_gateway"));
        assertEquals("10003", UserUtils.getUid());
        // The token kept on the device must equal the token the backend stores for user 10003.
        assertEquals(Store.str(app.backend.store().user("10003"), "token"), UserUtils.getToken());
        assertTrue(login.isFinishing());
        assertTrue(!main.isFinishing());
        assertEquals(null, shadowOf(context).peekNextStartedActivity());
        // After login, a second tap on the messages tab fetches v2/msg/info in place instead of
        // starting LoginActivity again.
        main.findViewById(R.id.tv_main_message).performClick();
        AppRun.waitFor(() -> app.backend.requests("v2/msg/info") > 0);
        assertEquals(null, shadowOf(context).peekNextStartedActivity());
    }

    @Test
    public void smsLoginRefusesWrongCode() throws Exception {
        SendMessageActivity sms = smsPage("13800000002");
        String code = smsCode("13800000002");
        assertTrue(code.matches("\\d{6}"));
        AppRun.idleFor(1000);
        assertTrue(((android.widget.TextView) sms.findViewById(R.id.tv_msg)).getText().toString().startsWith("重新发送("));
        // Picks a code that is sure to be wrong: if the real code is 000000 it types 111111, and
        // otherwise 000000 (a real code of 482913 gives 000000).
        type(sms, R.id.et_msg, code.equals("000000") ? "111111" : "000000");
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserUtils.isLogin());
        // No button is clicked here; typing the right code is enough to log in.
        type(sms, R.id.et_msg, code);
        AppRun.waitFor(UserUtils::isLogin);
        assertEquals("10002", UserUtils.getUid());
        assertTrue(sms.isFinishing());
    }

    @Test
    public void newUserKeyPageThenInvitation() throws Exception {
        // This number has no existing user, so the backend creates one and stores the number under
        // a new uid, as checked on the next lines.
        SendMessageActivity sms = smsPage("13912345678");
        type(sms, R.id.et_msg, smsCode("13912345678"));
        AppRun.waitFor(UserUtils::isLogin);
        String uid = UserUtils.getUid();
        assertEquals("13912345678", Store.str(app.backend.store().user(uid), "mobile"));
        WebBlockchainActivity keyPage = AppRun.follow(WebBlockchainActivity.class);
        WebView web = keyPage.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.backend.url() + "v2/blockchain?accessType=0"));
        // What the WebView shows: the key the backend made for this user, handed over by the page's button.
        String page = fetch(url, shadowOf(web).getLastAdditionalHttpHeaders());
        // Takes the 64 lowercase hex characters that the page passes to garbefen.saveKey.
        Matcher m = Pattern.compile("garbefen.saveKey\\('([0-9a-f]{64})'\\)").matcher(page);
        assertTrue(page, m.find());
        ((WebBlockchainActivity.KeyBridge) shadowOf(web).getJavascriptInterface("garbefen")).saveKey(m.group(1));
        // The saved key can be read back through PrivatekeyUtils under the same uid.
        assertEquals(m.group(1), new PrivatekeyUtils(context).getFileUser(uid).getFile());
        // Kept in the app's own storage, not on shared storage that other apps read and write.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "liuhuoxing/l.txt").exists());
        InvitationActivity invite = AppRun.follow(InvitationActivity.class);
        type(invite, R.id.et, "XH10001");
        invite.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(invite::isFinishing);
        // In these tests, a code made of XH plus a uid records that uid as the inviter: XH10001
        // gives 10001.
        assertEquals("10001", Store.str(app.backend.store().user(uid), "invited_by"));
    }

    @Test
    public void thirdPartyLogin() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_wx).performClick();
        AppRun.waitFor(UserUtils::isLogin);
        assertEquals("10001", UserUtils.getUid());

        // Logs out, so the QQ attempt starts from a logged-out state.
        com.braravex.common.commonutil.BaseTools.loginExit2(login);
        LoginActivity again = openLogin();
        again.findViewById(R.id.btn_qq).performClick();
        // The QQ identity belongs to no account, so a hint is shown and no login happens; the
        // phone login that follows attaches the QQ openid to user 10002.
        AppRun.waitFor(() -> again.findViewById(R.id.tv_third_hint).getVisibility() == View.VISIBLE);
        assertTrue(!UserUtils.isLogin());
        type(again, R.id.et_phone, "13800000002");
        again.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(UserUtils::isLogin);
        assertEquals("10002", UserUtils.getUid());
        assertEquals("qq-openid-1", Store.str(app.backend.store().user("10002"), "qq_openid"));
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Copies the WebView's extra headers onto the request, so the backend sees the same
        // request the page made.
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
