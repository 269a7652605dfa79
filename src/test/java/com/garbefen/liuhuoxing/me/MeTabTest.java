/*
 * Checks what the me tab of MainActivity shows for logged-in user 10001: MB balance, money, follow
 * and fan counts, the ID line, the hidden visitor layout and the marquee ads. openMeTab is shared
 * with other tests in this package that need the tab open first.
 */
package com.garbefen.liuhuoxing.me;

import android.view.View;
import android.view.ViewGroup;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.gongwen.marqueen.MarqueeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The me tab (MainActivity tab 4): the logged-in user's numbers and the ad strip from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {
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
     * Starts MainActivity, taps the personal tab and returns once layout_visitor exists. That only
     * proves the tab's views are inflated, not that its data has loaded, so callers wait for their
     * own data.
     */
    static MainActivity openMeTab() {
        MainActivity m = AppRun.start(MainActivity.class, Ui.intent(MainActivity.class));
        m.findViewById(R.id.tv_main_personal).performClick();
        AppRun.waitFor(() -> m.findViewById(R.id.layout_visitor) != null);
        return m;
    }

    @Test
    public void showsMyNumbersAndAds() throws Exception {
        // The MB value is set in the store before the tab opens, so the profile the tab fetches
        // already carries 1234.
        app.backend.store().user("10001").addProperty("mb", "1234");
        MainActivity m = openMeTab();
        // The profile and the ad strip arrive separately. The wait therefore covers both the
        // nickname and the marquee having two children before any assert runs.
        AppRun.waitFor(() -> "星火小王".equals(Ui.text(m, R.id.title)) && ((ViewGroup) m.findViewById(R.id.marqueeView)).getChildCount() == 2);
        assertEquals("1234", Ui.text(m, R.id.tv_mmc));
        assertEquals("35.60", Ui.text(m, R.id.tv_rmb));
        assertEquals("关注2", Ui.text(m, R.id.tv_1));
        assertEquals("粉丝2", Ui.text(m, R.id.tv_2));
        assertEquals("火星ID：10001", Ui.text(m, R.id.tv_id));
        // A logged-in user's tab keeps the visitor layout INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, m.findViewById(R.id.layout_visitor).getVisibility());
        MarqueeView ads = m.findViewById(R.id.marqueeView);
        assertEquals("清泉矿泉水", Ui.text(ads.getChildAt(0), R.id.tv_1));
        AppRun.screenshot(m, "me_tab");
    }
}
