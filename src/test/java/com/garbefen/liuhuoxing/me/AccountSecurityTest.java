package com.garbefen.liuhuoxing.me;

import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.activity.AccountSecurityActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.SettingActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account security: binding QQ through the sign-in stand-in, then unbinding it, changes the server's record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountSecurityTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10001");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Builds the ResUserInfo extra by hand, with a phone number and WeChat bound, so the page
     * opens without going through the tabs.
     */
    private static AccountSecurityActivity open() {
        ResUserInfo info = new ResUserInfo();
        info.uid = "10001";
        info.mobile = "13800000001";
        info.is_wx = 1;
        return AppRun.start(AccountSecurityActivity.class, Ui.intent(AccountSecurityActivity.class).putExtra("data", info));
    }

    /**
     * Returns the resource id the drawable was created from, so the tests can compare it with
     * R.mipmap ids.
     */
    private static int icon(android.app.Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bindThenUnbindQq() {
        // Settings (from the me tab) → account security.
        com.garbefen.liuhuoxing.MainActivity m = MeTabTest.openMeTab();
        // Waits until the me tab shows id 10001, meaning the user info has loaded, before opening
        // Settings.
        AppRun.waitFor(() -> Ui.text(m, R.id.tv_id).endsWith("10001"));
        m.findViewById(R.id.layout_7).performClick();
        SettingActivity s = AppRun.follow(SettingActivity.class);
        assertEquals(R.mipmap.set_account_icon_qq_1, icon(s, R.id.iv_qq));
        s.findViewById(R.id.layout_zhaq).performClick();
        AccountSecurityActivity a = AppRun.follow(AccountSecurityActivity.class);
        TextView qq = a.findViewById(R.id.btn_qq);
        assertEquals("已绑定 13800000001", Ui.text(a, R.id.tv_bindphone));
        assertEquals("解除绑定", Ui.text(a, R.id.btn_wx));
        assertEquals("绑定", qq.getText().toString());
        qq.performClick();
        AppRun.waitFor(() -> "解除绑定".equals(qq.getText().toString()));
        assertEquals(1, (int) Store.num(app.backend.store().user("10001"), "is_qq"));
        assertEquals("qq-openid-1", Store.str(app.backend.store().user("10001"), "qq_openid"));
        // The Settings screen, still open behind, switches its QQ icon once the bind succeeds.
        assertEquals(R.mipmap.set_account_icon_qq_2, icon(s, R.id.iv_qq));
        qq.performClick();
        AppRun.waitFor(() -> "绑定".equals(qq.getText().toString()));
        assertEquals(0, (int) Store.num(app.backend.store().user("10001"), "is_qq"));
        assertEquals(R.mipmap.set_account_icon_qq_1, icon(s, R.id.iv_qq));
    }

    @Test
    public void accountOfAnotherUserIsRefused() {
        app.backend.store().user("10003").addProperty("qq_openid", "qq-openid-1");
        AccountSecurityActivity a = open();
        a.findViewById(R.id.btn_qq).performClick();
        // Waits for any toast to appear, then checks its text.
        AppRun.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该账号已绑定其他用户", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("绑定", Ui.text(a, R.id.btn_qq));
        assertEquals(0, (int) Store.num(app.backend.store().user("10001"), "is_qq"));
    }
}
