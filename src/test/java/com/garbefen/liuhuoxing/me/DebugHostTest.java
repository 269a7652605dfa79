package com.garbefen.liuhuoxing.me;

import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.activity.DebugActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.HuoXingBaseActivity;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Debug host switch: a typed host is stored as APP_URL and used by the next call; the user is logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class DebugHostTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10001");
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.APP_URL, "http://127.0.0.1:9/");
        Api.reset();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void typedHostIsUsedByNextCall() {
        // A long press on the profile row of the me tab opens it (this build's channel is TEST_DEBUG).
        MeTabTest.openMeTab().findViewById(R.id.layout_1).performLongClick();
        DebugActivity a = AppRun.follow(DebugActivity.class);
        ((EditText) a.findViewById(R.id.et_input)).setText(app.backend.url());
        a.findViewById(R.id.btn_apply).performClick();
        assertFalse(UserUtils.isLogin());
        HuoXingBaseActivity r = AppRun.start(HuoXingBaseActivity.class, Ui.intent(HuoXingBaseActivity.class));
        AppRun.waitFor(() -> app.backend.requests("v2/search/rank") == 1 && !Ui.text(r, R.id.tv_2).isEmpty());
        assertEquals("2410", Ui.text(r, R.id.tv_2));
    }
}
