package com.garbefen.liuhuoxing.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.braravex.common.baserx.RxManager;
import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.CommentActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments of a note: list, publish, reply, praise toggle, reopen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10005");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The intent the note viewer sends on its comment button: the note as the server gave it, and a from id. */
    private CommentActivity open() {
        JsonObject stored = app.backend.store().find("notes", "id", "1");
        ResNoteDetail note = new Gson().fromJson(stored, ResNoteDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("data", note);
        intent.putExtra("fromid", 42L);
        return AppRun.start(CommentActivity.class, intent);
    }

    private static void send(CommentActivity a, String text) {
        EditText ed = (EditText) a.findViewById(R.id.ed_content);
        ed.requestFocus();
        shadowOf(a).setCurrentFocus(ed); // Robolectric's activity tracks focus on its own
        ed.setText(text);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void commentReplyPraiseAndReopen() throws Exception {
        final List<ResPraise> posted = new ArrayList<>();
        RxManager bus = new RxManager();
        bus.<ResPraise>on("success_comment", posted::add);

        CommentActivity a = open();
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "太美了！");
        assertEquals("2条评论", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        assertNotNull(Rows.row(rv, "@流火少女同感，机位在哪？"));

        // A blank comment is not sent.
        send(a, "   ");
        Rows.settle(300);
        assertEquals(0, app.backend.requests("v2/comment/publish"));

        send(a, "第一次来");
        AppRun.waitFor(() -> Rows.row(rv, "第一次来") != null);
        assertEquals("3条评论", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.ed_content)).getText().toString());
        assertEquals("3", posted.get(0).current_num);

        // Tapping a row replies to its author.
        Rows.row(rv, "太美了！").performClick();
        assertEquals("回复 流火少女", ((EditText) a.findViewById(R.id.ed_content)).getHint().toString());
        send(a, "我也这么觉得");
        AppRun.waitFor(() -> Rows.row(rv, "@流火少女我也这么觉得") != null);
        JsonObject reply = app.backend.store().find("comments", "content", "我也这么觉得");
        assertEquals("10002", Store.str(reply, "touid"));

        // Praise toggles on the row and on the server.
        final View row = Rows.row(rv, "太美了！");
        TextView praise = Rows.text(row, R.id.tpv_praise);
        assertEquals("1", praise.getText().toString());
        praise.performClick();
        AppRun.waitFor(() -> "2".equals(Rows.text(Rows.row(rv, "太美了！"), R.id.tpv_praise).getText().toString()));
        assertTrue(Rows.text(Rows.row(rv, "太美了！"), R.id.tpv_praise).isSelected());
        Rows.text(Rows.row(rv, "太美了！"), R.id.tpv_praise).performClick();
        AppRun.waitFor(() -> "1".equals(Rows.text(Rows.row(rv, "太美了！"), R.id.tpv_praise).getText().toString()));
        assertEquals(1, app.backend.requests("v2/comment/cancelPraise"));
        assertEquals("1", Store.str(app.backend.store().find("comments", "id", "1"), "up_num"));
        AppRun.screenshot(a, "comments_sheet");
        a.finish();

        // Reopened, the sheet lists both new comments and the note counts them.
        CommentActivity again = open();
        RecyclerView rv2 = (RecyclerView) again.findViewById(R.id.rc_view);
        Rows.waitRow(rv2, "第一次来");
        assertNotNull(Rows.row(rv2, "@流火少女我也这么觉得"));
        assertEquals("4条评论", ((TextView) again.findViewById(R.id.tv_count)).getText().toString());
        bus.clear();
    }
}
