/*
 * Checks the guards that the login flows rely on. First, LoginActivity and SendMessageActivity
 * refuse empty or short input with a toast, without starting an activity or calling check_message.
 * Second, the router's login link resolves to LoginActivity. Third, the invitation page records
 * only one code per user. Each test gets a new AppRun, and the toast helper polls with idle time
 * until the expected text is the latest toast.
 */
package com.garbefen.liuhuoxing.login;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.braravex.common.router.XLRouter;
import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.login.activity.InvitationActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.login.activity.SendMessageActivity;
import com.garbefen.liuhuoxing.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the login jobs rest on: input refused before any call, the router link, the invite code rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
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
    public void emptyOrShortNumberAndEmptyCodeAreRefused() {
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_login).performClick();
        // With no number, the first toast appears; the 7-digit number 1380000 then gets a
        // different one.
        toast("请输入手机号");
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        login.findViewById(R.id.btn_login).performClick();
        toast("请输入正确的手机号");
        // Neither refused click started any activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);

        SendMessageActivity sms = AppRun.start(SendMessageActivity.class,
                new Intent(login, SendMessageActivity.class).putExtra("mobile", "13800000002"));
        // The SMS page sends a code as soon as it opens, so one sms request is counted before
        // anything is pressed.
        AppRun.waitFor(() -> app.backend.requests("v2/account/sms") == 1);
        sms.findViewById(R.id.btn_msg).performClick();
        toast("请填写验证码");
        AppRun.idleFor(200);
        // After 200 ms of idle time there are still no check_message requests, which shows the
        // empty code was stopped before any call.
        assertEquals(0, app.backend.requests("v2/account/check_message"));
    }

    /** Waits until the toast shows (one toast at a time: the clock runs on until the last one has gone). */
    private static void toast(String text) {
        AppRun.waitFor(() -> {
            // Runs 500 ms of looper time per poll, so an earlier toast can expire and the expected
            // one can show.
            AppRun.idleFor(500);
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void logoutLinkOpensLogin() {
        XLRouter.initXLRouter(RuntimeEnvironment.getApplication());
        // The code "100" ends up as the code query parameter of the link.
        XLRouter.routerUri().jumpToLogin("100");
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("xl://garbefen:8888/login?code=100", link.getDataString());
        // The link is resolved against the manifest's intent filters, which must point it at
        // LoginActivity.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LoginActivity.class.getName(), to.activityInfo.name);
    }

    @Test
    public void inviteCodeIsRecordedOnceAndSkipFinishes() {
        // Logs in user 10005 first, since the invitation page is opened without going through
        // login.
        app.loginAs("10005");
        InvitationActivity invite = AppRun.start(InvitationActivity.class, new Intent());
        ((EditText) invite.findViewById(R.id.et)).setText("XH99999");
        invite.findViewById(R.id.btn_submit).performClick();
        // XH99999 names no user, so the page shows a toast and records nothing.
        toast("邀请码不存在");
        ((EditText) invite.findViewById(R.id.et)).setText("XH10002");
        invite.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(invite::isFinishing);
        assertEquals("10002", Store.str(app.backend.store().user("10005"), "invited_by"));

        InvitationActivity again = AppRun.start(InvitationActivity.class, new Intent());
        ((EditText) again.findViewById(R.id.et)).setText("XH10001");
        again.findViewById(R.id.btn_submit).performClick();
        // A second code is refused, and invited_by stays at 10002.
        toast("你已填写过邀请码");
        assertEquals("10002", Store.str(app.backend.store().user("10005"), "invited_by"));
        // The title bar's right button closes the page while the user stays logged in.
        again.findViewById(com.braravex.common.R.id.base_tv_right).performClick();
        assertTrue(again.isFinishing());
        assertTrue(UserUtils.isLogin());
    }
}
