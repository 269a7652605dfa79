/*
 * Checks the wallet screens of user 10001 against that user's record in the backend's "wallets"
 * store. setUp builds a new AppRun already logged in. Each test opens MyWalletActivity or
 * MyAssetsActivity and follows the screens it starts. It then compares shown text with store
 * fields such as plat_rmb and alipay_account, and with request counts. Some tests write to the
 * wallet record or call Api directly before any screen opens, so the screens load a state that
 * would otherwise take several steps.
 */
package com.garbefen.liuhuoxing.walletad;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.activity.BindAliPayActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.FlowRecordActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyAssetsActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyAssetsDetailActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyWalletActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.WithdrawActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.WithdrawResultActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet, Alipay binding, withdrawal, records and MB assets, as user 10001 (balance 35.60). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN") // the app's own language
public class WalletTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // Logged in here, so every test starts as 10001 without passing a login screen.
        app = new AppRun().loginAs("10001");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Looked up afresh on each call; tests also change the record through it with addProperty
     * before screens load.
     */
    private JsonObject wallet() {
        return app.backend.store().find("wallets", "uid", "10001");
    }

    @Test
    public void walletShowsBalanceAndRmbRanking() throws Exception {
        MyWalletActivity w = AppRun.start(MyWalletActivity.class, new Intent());
        // tv_2 shows the balance as "35.6" while the ranking row shows "¥35.60"; the wait needs
        // both.
        AppRun.waitFor(() -> "35.6".equals(Screen.text(w, R.id.tv_2)) && Screen.text(w).contains("¥35.60"));
        // The ranking tab lists users by RMB: 10001 (35.60) above 10002 (12.00).
        String shown = Screen.text(w);
        // shown is the failure message, so a wrong order prints the whole screen text.
        assertTrue(shown, shown.indexOf("星火小王") < shown.indexOf("流火少女"));
        AppRun.screenshot(w, "walletad_wallet");
    }

    @Test
    public void bindAlipayFromWithdraw() throws Exception {
        MyWalletActivity w = AppRun.start(MyWalletActivity.class, new Intent());
        AppRun.waitFor(() -> "35.6".equals(Screen.text(w, R.id.tv_2)));
        w.findViewById(R.id.btn_wallet).performClick();
        WithdrawActivity wd = AppRun.follow(WithdrawActivity.class);
        // Opening withdraw asks for the Alipay account exactly once; 去绑定 shows none is bound yet.
        AppRun.waitFor(() -> app.backend.requests("v2/wallet/get/alipay") == 1);
        assertEquals("去绑定", Screen.text(wd, R.id.alipay_name));
        wd.findViewById(R.id.layout_2).performClick();
        BindAliPayActivity bind = AppRun.follow(BindAliPayActivity.class);
        // An empty name is refused before any request.
        ((EditText) bind.findViewById(R.id.et_account)).setText("xiaowang@example.com");
        bind.findViewById(R.id.btn_bind).performClick();
        // Gives a request half a second to go out; the count staying 0 shows the empty name was
        // refused on the device.
        AppRun.idleFor(500);
        assertEquals(0, app.backend.requests("v2/wallet/set/alipay"));
        ((EditText) bind.findViewById(R.id.et_name)).setText("王小星");
        bind.findViewById(R.id.btn_bind).performClick();
        AppRun.waitFor(bind::isFinishing);
        assertEquals("xiaowang@example.com", wallet().get("alipay_account").getAsString());
        assertEquals("王小星", wallet().get("alipay_name").getAsString());
        // The withdraw screen shows the bound account from the bind screen's event.
        assertEquals("xiaowang@example.com", Screen.text(wd, R.id.alipay_name));
    }

    @Test
    public void withdrawLowersBalanceByAmountAndFee() throws Exception {
        // Binding straight in the store lets withdraw show the account without the bind screen.
        wallet().addProperty("alipay_account", "xiaowang@example.com");
        MyWalletActivity w = AppRun.start(MyWalletActivity.class, new Intent());
        AppRun.waitFor(() -> "35.6".equals(Screen.text(w, R.id.tv_2)));
        w.findViewById(R.id.btn_wallet).performClick();
        WithdrawActivity wd = AppRun.follow(WithdrawActivity.class);
        AppRun.waitFor(() -> "xiaowang@example.com".equals(Screen.text(wd, R.id.alipay_name)));
        EditText amount = wd.findViewById(R.id.et_mmc);
        // More than the balance: refused on screen, nothing sent.
        amount.setText("50");
        // 50 is above the 35.60 balance, so tv_2 shows the refusal at once, with no wait.
        assertEquals("提现金额超过可提现余额", Screen.text(wd, R.id.tv_2));
        // The click is made anyway; the later checks find the balance untouched.
        wd.findViewById(R.id.btn_withdraw).performClick();
        // Below the minimum: the server refuses.
        amount.setText("5");
        // 5 gives a ¥0.10 fee and 20 below gives ¥0.20, with the full 20.00 arriving.
        AppRun.waitFor(() -> "服务费：¥0.10".equals(Screen.text(wd, R.id.tv_2)));
        wd.findViewById(R.id.btn_withdraw).performClick();
        AppRun.waitFor(() -> "提现金额不能低于10.00元".equals(Screen.toast()));
        // The refused 5 leaves plat_rmb at 35.60.
        assertEquals(35.6, wallet().get("plat_rmb").getAsDouble(), 0.001);
        amount.setText("20");
        AppRun.waitFor(() -> "服务费：¥0.20".equals(Screen.text(wd, R.id.tv_2)) && "实际到账：¥20.00".equals(Screen.text(wd, R.id.tv_3)));
        wd.findViewById(R.id.btn_withdraw).performClick();
        AppRun.waitFor(Screen::started);
        WithdrawResultActivity result = AppRun.follow(WithdrawResultActivity.class);
        // Fields in order: account, amount asked, amount arriving, fee.
        assertEquals("xiaowang@example.com|20.00|20.00|0.20", Screen.text(result, R.id.tv_zfbzh) + "|"
                + Screen.text(result, R.id.tv_txje) + "|" + Screen.text(result, R.id.tv_sjdz) + "|" + Screen.text(result, R.id.tv_fwf));
        // 35.60 − 20.00 − 0.20 = 15.40: the fee comes out of the balance on top of the amount.
        assertEquals(15.4, wallet().get("plat_rmb").getAsDouble(), 0.001);
        AppRun.screenshot(result, "walletad_withdraw_result");
        result.findViewById(R.id.btn_confirm).performClick();
        // Confirm returns to a MyWalletActivity that must reload and show 15.4.
        MyWalletActivity again = AppRun.follow(MyWalletActivity.class);
        AppRun.waitFor(() -> "15.4".equals(Screen.text(again, R.id.tv_2)));
    }

    @Test
    public void recordsListReadRewardsAndWithdrawals() throws Exception {
        // 10001 reads another user's note to the reward, and has withdrawn 20.
        Api.getDefault(1).noteRead("3", "cash").blockingFirst();
        // The account goes in before cash("20"); blockingFirst makes each call finish before the
        // records screen opens.
        wallet().addProperty("alipay_account", "xiaowang@example.com");
        Api.getDefault(1).cash("20").blockingFirst();
        MyWalletActivity w = AppRun.start(MyWalletActivity.class, new Intent());
        w.findViewById(R.id.tv_6).performClick();
        FlowRecordActivity records = AppRun.follow(FlowRecordActivity.class);
        // Page 0 holds income: the reading reward just earned and an earlier 0.10 watch reward.
        AppRun.waitFor(() -> Screen.page(records, R.id.viewpager, 0).contains("阅读奖励|")
                && Screen.page(records, R.id.viewpager, 0).contains("观看代言奖励|2024-06-06 18:20:00|+¥0.10"));
        AppRun.screenshot(records, "walletad_records_income");
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 holds outgoing entries: the 20.00 withdrawal, still under review, and no reading
        // reward.
        AppRun.waitFor(() -> Screen.page(records, R.id.viewpager, 1).contains("提现到支付宝 xiaowang@example.com|-20.00|"));
        assertTrue(Screen.page(records, R.id.viewpager, 1).contains("提现审核中"));
        assertFalse(Screen.page(records, R.id.viewpager, 1).contains("阅读奖励"));
    }

    @Test
    public void mbAssetsListHistoryAndExchanges() throws Exception {
        MyAssetsActivity assets = AppRun.start(MyAssetsActivity.class, new Intent());
        // tv_mmc must show 1200 before the detail is opened.
        AppRun.waitFor(() -> "1200".equals(Screen.text(assets, R.id.tv_mmc)));
        assets.findViewById(R.id.btn_detail).performClick();
        MyAssetsDetailActivity detail = AppRun.follow(MyAssetsDetailActivity.class);
        // Page 0 lists gains such as the +100 invite reward and must not show the −300 gift-card
        // exchange, which belongs on page 1.
        AppRun.waitFor(() -> Screen.page(detail, R.id.viewpager, 0).contains("邀请好友奖励|2024-06-02 09:30:00|+100"));
        assertFalse(Screen.page(detail, R.id.viewpager, 0).contains("兑换礼品卡"));
        AppRun.screenshot(detail, "walletad_mb_history");
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRun.waitFor(() -> Screen.page(detail, R.id.viewpager, 1).contains("兑换礼品卡|2024-06-05 12:00:00|-300"));
    }
}
