package com.garbefen.liuhuoxing.login;

import android.content.Intent;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void oneTapLogsIn() throws Exception {
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent());
        AppRun.waitFor(() -> app.backend.requests("v2/account/mobile_zone") == 1);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> app.backend.requests("v2/account/check_gateway") == 1);
        AppRun.waitFor(() -> UserUtils.isLogin());
        assertEquals("10003", UserUtils.getUid());
        AppRun.screenshot(login, "login_onetap");
    }

    @Test
    public void qqUnboundThenGatewayBinds() throws Exception {
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_wx).performClick();
        AppRun.waitFor(() -> UserUtils.isLogin());
        assertEquals("10001", UserUtils.getUid());
        com.braravex.common.commonutil.BaseTools.loginExit2(login);
        login = AppRun.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_qq).performClick();
        LoginActivity l = login;
        AppRun.waitFor(() -> l.findViewById(R.id.tv_third_hint).getVisibility() == android.view.View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> UserUtils.isLogin());
        assertEquals("10002", UserUtils.getUid());
        assertEquals("qq-openid-1", backend.Store.str(app.backend.store().user("10002"), "qq_openid"));
    }

    @Test
    public void simMismatchFallsBackToSms() throws Exception {
        android.app.Application a = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(a).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.Shadows.shadowOf(a.getSystemService(android.telephony.TelephonyManager.class)).setLine1Number("13800000009");
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13912345678");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null || idle());
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("SendMessageActivity"));
        assertEquals("13912345678", next.getStringExtra("mobile"));
    }

    private static boolean idle() {
        AppRun.idleFor(500);
        return false;
    }
}
