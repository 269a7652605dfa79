package com.garbefen.liuhuoxing.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.fragment.ReportActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Report a note: a reason must be chosen, then the report reaches the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10005");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void reportNote() throws Exception {
        // The intent the note viewer's share sheet sends on "report".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("type", "note").putExtra("toUid", "10001").putExtra("toId", "1");
        final ReportActivity a = AppRun.start(ReportActivity.class, intent);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "侵犯未成年人权益");

        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        Rows.row(rv, "血腥暴力").performClick();
        Rows.row(rv, "垃圾广告").performClick();
        Rows.row(rv, "血腥暴力").performClick();
        AppRun.waitFor(() -> true);
        AppRun.screenshot(a, "comments_report");
        a.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.backend.requests("v2/inform/add"));
        JsonObject r = app.backend.store().all("informs", null).get(0);
        assertEquals("3", Store.str(r, "reason_id"));
        assertEquals("note", Store.str(r, "type"));
        assertEquals("1", Store.str(r, "to_id"));
        assertEquals("10001", Store.str(r, "to_uid"));
        assertEquals("10005", Store.str(r, "uid"));
    }
}
