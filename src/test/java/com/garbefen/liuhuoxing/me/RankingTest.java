/*
 * Covers the MB ranking screen and the mining screen with no user logged in. The ranking test adds
 * a big MB holder and one MB entry dated now, then reads the ranked rows and two summary fields.
 * The mining test only checks the bubble view's count and its state after a reset.
 */
package com.garbefen.liuhuoxing.me;

import android.support.v7.widget.RecyclerView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.activity.GetMbActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.HuoXingBaseActivity;
import com.garbefen.liuhuoxing.widget.WaterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MB ranking ("伙幸榜", me tab row 5) and Mars mining (settings row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RankingTest {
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
    public void rankingListsUsersByMb() {
        // User 10004 gets 5000 MB, enough to head the list above 星火小王's 1200.
        app.backend.store().user("10004").addProperty("mb", "5000");
        com.google.gson.JsonObject today = new com.google.gson.JsonObject();
        today.addProperty("uid", "10004");
        // The entry is stamped with the current time in "yyyy-MM-dd HH:mm:ss", so it falls on
        // today. The +30 is what tv_3 is later expected to show.
        today.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        today.addProperty("mb", "+30");
        app.backend.store().add("mb_history", today);
        HuoXingBaseActivity a = AppRun.start(HuoXingBaseActivity.class, Ui.intent(HuoXingBaseActivity.class));
        RecyclerView rv = a.findViewById(R.id.rc_view);
        // Rows arrive asynchronously. At least six must be laid out before indexes 1, 2 and 4 are
        // read.
        AppRun.waitFor(() -> Ui.rows(rv).size() >= 6);
        List<String> rows = Ui.rows(rv);
        // Row 0 is not a user row. Rows 1 and 2 carry no rank text, while row 4 starts with its
        // rank "4".
        assertEquals("猫咪日记|5000", rows.get(1));
        assertEquals("星火小王|1200", rows.get(2));
        assertEquals("4|山野老李|300", rows.get(4));
        assertEquals("7360", Ui.text(a, R.id.tv_2));
        assertEquals("30", Ui.text(a, R.id.tv_3));
    }

    @Test
    public void miningShowsTenBubbles() {
        GetMbActivity a = AppRun.start(GetMbActivity.class, Ui.intent(GetMbActivity.class));
        WaterView w = a.findViewById(R.id.wv_water);
        // The mining view holds ten bubbles right after start, before any tap.
        assertEquals(10, w.getWaters().size());
        a.findViewById(R.id.btn_reset).performClick();
        // After a reset, the last of the ten bubbles must show a number of at least 9.
        assertTrue(w.getWaters().get(9).getNumber() >= 9);
    }
}
