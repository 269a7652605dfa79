/*
 * Reports note 1 as user 10005. The note opens by deep link, and the report button on the share
 * popup leads to ReportActivity. Submitting with no reason must only show a toast. After reasons
 * are chosen, one submit must send one inform request and store a single report that names the
 * note, its author and the reporter.
 */
package com.garbefen.liuhuoxing.comments;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.fragment.ReportActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Report a note from the viewer's share sheet: a reason must be chosen, then the report reaches the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest extends AreaTest {

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10005");
    }

    @Test
    public void reportNote() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xl://garbefen:8888/note?id=1"));
        link.setClassName(RuntimeEnvironment.getApplication(), DetailNoteActivity.class.getName());
        // The deep link opens note 1 directly in DetailNoteActivity.
        final DetailNoteActivity viewer = start(DetailNoteActivity.class, link);
        // Waits for the first page, whose view id is its position 0, before tapping its share
        // button.
        AppRun.waitFor(() -> viewer.findViewById(R.id.vertical_view_pager) != null
                && viewer.findViewById(R.id.vertical_view_pager).findViewById(0) != null);
        viewer.findViewById(R.id.vertical_view_pager).findViewById(0).findViewById(R.id.tv_share).performClick();
        // The share sheet is a PopupWindow, so it is taken from Robolectric's record of the latest
        // popup.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.btn_report).performClick();

        final ReportActivity a = follow(ReportActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rc_view);
        // Waits until the reason list has loaded from the server.
        Rows.waitRow(rv, "侵犯未成年人权益");

        a.findViewById(R.id.btn_submit).performClick();
        // With no reason chosen, submit only shows a toast; the request count checked below stays
        // at 1 overall.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // Taps two reasons and then taps the first one again. The stored reason id is checked
        // below as 3.
        Rows.row(rv, "血腥暴力").performClick();
        Rows.row(rv, "垃圾广告").performClick();
        Rows.row(rv, "血腥暴力").performClick();
        AppRun.waitFor(() -> true);
        AppRun.screenshot(a, "comments_report");
        a.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the server answers the report.
        AppRun.waitFor(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.backend.requests("v2/inform/add"));
        JsonObject r = app.backend.store().all("informs", null).get(0);
        assertEquals("3", Store.str(r, "reason_id"));
        assertEquals("note", Store.str(r, "type"));
        assertEquals("1", Store.str(r, "to_id"));
        // to_uid is 10001, the author of note 1.
        assertEquals("10001", Store.str(r, "to_uid"));
        assertEquals("10005", Store.str(r, "uid"));
    }
}
