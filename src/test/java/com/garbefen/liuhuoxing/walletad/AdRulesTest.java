package com.garbefen.liuhuoxing.walletad;

import android.content.Intent;

import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.api.ApiService;
import com.garbefen.liuhuoxing.ui.personal.activity.AdDetailTabActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWatchFinish;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the ad jobs rest on: who may endorse, close and earn, and what a drained ad still pays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdRulesTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private AdDetailTabActivity detail(String adId) {
        AdDetailTabActivity d = AppRun.start(AdDetailTabActivity.class, new Intent().putExtra("id", adId));
        AppRun.waitFor(() -> !Screen.text(d, R.id.btn_go).isEmpty());
        return d;
    }

    @Test
    public void endorseButtonIsClosedToEndorsersAndForDrainedAds() {
        app.loginAs("10002");
        AdDetailTabActivity mine = detail("1");
        assertEquals("代言中", Screen.text(mine, R.id.btn_go));
        assertFalse(mine.findViewById(R.id.btn_go).isClickable());
        app.backend.store().find("ads", "id", "2").addProperty("balance", "0");
        AdDetailTabActivity drained = detail("2");
        assertEquals("奖金被领光了", Screen.text(drained, R.id.btn_go));
        assertFalse(drained.findViewById(R.id.btn_go).isClickable());
    }

    private ApiService as(String uid) {
        app.loginAs(uid);
        Api.reset();
        return Api.getDefault(1);
    }

    @Test
    public void onlyOthersEarnOnlyWhileTheAdPaysAndOnlyOwnersClose() {
        // The author's own watch earns nothing; another user may not take the work offline.
        assertEquals(0, ((ResWatchFinish) as("10002").spokespersonFinishWatch("1").blockingFirst().data).mmc, 0);
        ApiService api = as("10003");
        BaseRespose close = api.spokespersonClose("1").blockingFirst();
        assertEquals(403, close.code);
        // An ad without money for a watch pays nothing, and nothing is taken from it.
        app.backend.store().find("ads", "id", "1").addProperty("balance", "0.10");
        ResWatchFinish f = (ResWatchFinish) api.spokespersonFinishWatch("2").blockingFirst().data;
        assertEquals(0, f.mmc, 0);
        assertEquals("0.00", f.rmb);
        assertEquals("0.10", app.backend.store().find("ads", "id", "1").get("balance").getAsString());
        // A user endorses an ad once at a time.
        assertEquals(400, as("10002").spokespersonStart("1", "files/c.jpg", "files/v.mp4", "720,1280").blockingFirst().code);
    }
}
