package com.garbefen.liuhuoxing.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebBlockchainActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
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
        app.stop();
    }

    private LoginActivity openLogin() {
        LoginActivity login = AppRun.start(LoginActivity.class, new Intent());
        AppRun.waitFor(() -> app.backend.requests("v2/account/mobile_zone") > 0);
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void oneTapLogin() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13800000003");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(UserUtils::isLogin);
        assertEquals(1, app.backend.requests("v2/account/check_gateway"));
        assertEquals("10003", UserUtils.getUid());
        assertEquals(Store.str(app.backend.store().user("10003"), "token"), UserUtils.getToken());
        assertTrue(login.isFinishing());
    }

    /** Interim until SendMessageActivity is in the build: the gateway refusal asks for the SMS page. */
    @Test
    public void gatewayRefusalOpensSmsPage() {
        shadowOf(context.getSystemService(TelephonyManager.class)).setLine1Number("13800000009");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13912345678");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(() -> {
            AppRun.idleFor(500);
            return shadowOf(context).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals("com.garbefen.liuhuoxing.ui.login.activity.SendMessageActivity", next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra("mobile"));
    }

    @Test
    public void thirdPartyLogin() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_wx).performClick();
        AppRun.waitFor(UserUtils::isLogin);
        assertEquals("10001", UserUtils.getUid());

        com.braravex.common.commonutil.BaseTools.loginExit2(login);
        LoginActivity again = openLogin();
        again.findViewById(R.id.btn_qq).performClick();
        AppRun.waitFor(() -> again.findViewById(R.id.tv_third_hint).getVisibility() == View.VISIBLE);
        assertTrue(!UserUtils.isLogin());
        type(again, R.id.et_phone, "13800000002");
        again.findViewById(R.id.btn_login).performClick();
        AppRun.waitFor(UserUtils::isLogin);
        assertEquals("10002", UserUtils.getUid());
        assertEquals("qq-openid-1", Store.str(app.backend.store().user("10002"), "qq_openid"));
    }
}
