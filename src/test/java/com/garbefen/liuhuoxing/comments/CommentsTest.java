/*
 * Drives the comment sheet of note 1 against the backend that AppRun runs, logged in as user
 * 10005. The viewer opens from a deep link. The message counter on its first page starts
 * CommentActivity, which follow then builds. Each action on the sheet is checked twice: on screen,
 * and through the backend's store or request counts. The steps must run in order, because the
 * comment count goes from 2 to 3 to 4 as the test publishes, and the reopened sheet must list both
 * new comments.
 */
package com.garbefen.liuhuoxing.comments;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.CommentActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments of a note, opened from the note viewer: list, publish, reply, praise toggle, reopen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsTest extends AreaTest {

    @Before
    public void setUp() throws Exception {
        // loginAs returns the same AppRun, so app already holds a logged-in backend before any
        // screen starts; AreaTest.tearDown stops it.
        app = new AppRun().loginAs("10005");
    }

    private static View page(DetailNoteActivity a) {
        View pager = a.findViewById(R.id.vertical_view_pager);
        // Each page of the vertical pager carries its position as its view id, so id 0 is the
        // first page. This returns null until the pager and that page exist, which is why callers
        // wait for a non-null page.
        return pager == null ? null : pager.findViewById(0);
    }

    private static String messageCount(DetailNoteActivity a) {
        // Reads the comment count shown on the first page. It throws NullPointerException if the
        // page is not laid out yet, so call it only after page(a) is non-null.
        return ((TextView) page(a).findViewById(R.id.tv_message)).getText().toString();
    }

    /** The viewer's comment button opens the sheet. */
    private CommentActivity openSheet(DetailNoteActivity viewer) {
        page(viewer).findViewById(R.id.tv_message).performClick();
        // follow asserts that the click started CommentActivity and then builds the screen from
        // that same intent, which consumes it.
        return follow(CommentActivity.class);
    }

    private static void send(CommentActivity a, String text) {
        EditText ed = (EditText) a.findViewById(R.id.ed_content);
        ed.requestFocus();
        shadowOf(a).setCurrentFocus(ed); // Robolectric's activity tracks focus on its own
        ed.setText(text);
        // Sends through the editor action rather than a button, the same path the keyboard's send
        // key takes.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static TextView praise(RecyclerView rv, String content) {
        // Returns the praise counter of the first laid-out row whose visible text contains
        // content. It throws NullPointerException if no such row is on screen.
        return Rows.text(Rows.row(rv, content), R.id.tpv_praise);
    }

    @Test
    public void commentReplyPraiseAndReopen() throws Exception {
        // setClassName routes the deep link for note id 1 straight to DetailNoteActivity, without
        // intent resolution.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xl://garbefen:8888/note?id=1"));
        link.setClassName(RuntimeEnvironment.getApplication(), DetailNoteActivity.class.getName());
        final DetailNoteActivity viewer = start(DetailNoteActivity.class, link);
        // Note 1 starts with 2 comments. Waiting for that count also proves the page loaded its
        // data from the server.
        AppRun.waitFor(() -> page(viewer) != null && "2".equals(messageCount(viewer)));

        CommentActivity a = openSheet(viewer);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rc_view);
        Rows.waitRow(rv, "太美了！");
        assertEquals("2条评论", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        // Rows.row matches by contains, so the reply row is found by its full text, which starts
        // with the replied author's name after the at sign.
        assertNotNull(Rows.row(rv, "@流火少女同感，机位在哪？"));

        // A blank comment is not sent.
        send(a, "   ");
        // A blank send changes nothing visible, so the test runs the looper for 300 ms of real
        // time to let any request go out before checking that the publish count is still zero.
        Rows.settle(300);
        assertEquals(0, app.backend.requests("v2/comment/publish"));

        send(a, "第一次来");
        AppRun.waitFor(() -> Rows.row(rv, "第一次来") != null);
        // After one publish, the sheet's header goes from 2 to 3 and the input is cleared.
        assertEquals("3条评论", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.ed_content)).getText().toString());

        // Tapping a row replies to its author.
        Rows.row(rv, "太美了！").performClick();
        // The hint names the author of the tapped row, and the next send becomes a reply to that
        // author.
        assertEquals("回复 流火少女", ((EditText) a.findViewById(R.id.ed_content)).getHint().toString());
        send(a, "我也这么觉得");
        AppRun.waitFor(() -> Rows.row(rv, "@流火少女我也这么觉得") != null);
        JsonObject reply = app.backend.store().find("comments", "content", "我也这么觉得");
        // The stored reply's touid is 10002, the author of the tapped row.
        assertEquals("10002", Store.str(reply, "touid"));

        // Praise toggles on the row and on the server.
        assertEquals("1", praise(rv, "太美了！").getText().toString());
        praise(rv, "太美了！").performClick();
        AppRun.waitFor(() -> "2".equals(praise(rv, "太美了！").getText().toString()));
        assertTrue(praise(rv, "太美了！").isSelected());
        praise(rv, "太美了！").performClick();
        AppRun.waitFor(() -> "1".equals(praise(rv, "太美了！").getText().toString()));
        // Exactly one cancelPraise request was sent, and the stored up_num of comment 1 is back to
        // 1.
        assertEquals(1, app.backend.requests("v2/comment/cancelPraise"));
        assertEquals("1", Store.str(app.backend.store().find("comments", "id", "1"), "up_num"));
        AppRun.screenshot(a, "comments_sheet");
        // Finishing the sheet returns to the viewer, which must then count 4: the published
        // comment plus the reply.
        a.finish();

        // The viewer counts the new comments; reopened, the sheet lists them.
        AppRun.waitFor(() -> "4".equals(messageCount(viewer)));
        // The second openSheet consumes the new start intent. The earlier one was already taken by
        // the first follow.
        CommentActivity again = openSheet(viewer);
        RecyclerView rv2 = (RecyclerView) again.findViewById(R.id.rc_view);
        Rows.waitRow(rv2, "第一次来");
        assertNotNull(Rows.row(rv2, "@流火少女我也这么觉得"));
        assertEquals("4条评论", ((TextView) again.findViewById(R.id.tv_count)).getText().toString());
    }
}
