/*
 * Checks the message tab as user 10003 after user 10002 likes, comments on and follows through
 * direct backend calls. Because those calls go to the backend and not through the UI, the notices
 * are server data. openTab builds MainActivity only after those calls, switches to the message tab
 * and waits for a named badge. openList taps a summary row and follows the started list until its
 * rows are laid out. backToTabBadgeClears pauses and resumes the same controller so the tab
 * reloads its summary and the opened list's badge disappears. Badges read as "" while hidden, so
 * an empty result means no unread count is shown.
 */
package com.garbefen.liuhuoxing.searchmsg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessageActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessageCommentActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessageFansActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessagePraiseActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages tab: B (10002, 流火少女) likes, comments on and follows the note of A (10003, 山野老李, note 5);
 * A opens the message tab of MainActivity and the four lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class MessageTabTest {
    /**
     * Logged in as 10003, the owner of note 5, in setUp; the system-notice test switches to 10001
     * before opening the tab.
     */
    private AppRun app;
    /**
     * Built in openTab, not in setUp, so each test's backend calls happen before the activity
     * first asks for its summary.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10003");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void bLikes() throws Exception {
        // Like, comment and follow all go out as 10002 through Steps.call, which fails the test
        // unless the response holds "code":200.
        Steps.call(app, "10002", "v2/note/praise?note_id=5");
    }

    private void bComments() throws Exception {
        // The comment text is URL-encoded as UTF-8 because it travels as Chinese text in the query
        // string.
        Steps.call(app, "10002", "v2/comment/publish?target_id=5&from=follow&content=" + URLEncoder.encode("日出真美", "UTF-8"));
    }

    private void bFollows() throws Exception {
        Steps.call(app, "10002", "v2/follow/addFollow?follow_uid=10003");
    }

    /** A opens MainActivity's message tab and waits until the summary shows the given badge. */
    private Activity openTab(int badge) {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main.get().findViewById(R.id.tv_main_message).performClick();
        // The summary arrives asynchronously; waiting on one specific badge shows the data has
        // been bound.
        AppRun.waitFor(() -> !badge(main.get(), badge).isEmpty());
        return main.get();
    }

    /** Back from a list: the tab resumes, asks for the summary again and the list's badge clears. */
    private void backToTabBadgeClears(Activity tab, int badge) {
        // Pausing and resuming stands for coming back from the list, which makes the tab request
        // the summary again.
        main.pause().resume();
        AppRun.waitFor(() -> badge(tab, badge).isEmpty());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String badge(Activity a, int id) {
        View v = a.findViewById(id);
        // A hidden badge reads as "", so an assertion for "" means no unread count is shown at
        // all.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /** Opens a list from its row and waits for its rows. */
    private <T extends Activity> T openList(Activity tab, int row, Class<T> cls) {
        tab.findViewById(row).performClick();
        AppRun.idleFor(10);
        T list = AppRun.follow(cls);
        RecyclerView rv = list.findViewById(R.id.rc_view);
        // Both checks are needed: the adapter count shows the data arrived, and the child count
        // shows rows were laid out, which rowText's findViewByPosition depends on.
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return list;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // findViewByPosition yields only rows that are laid out; callers ask for position 0 after
        // openList has waited for it.
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        // Each call pops one queued intent, so two calls in a row read the cover click and then
        // the row click in that order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void summaryShowsUnreadBadgesWithLatestTexts() throws Exception {
        bLikes();
        bComments();
        bFollows();
        // The fans badge is the one waited on, since the follow is the last of the three actions.
        Activity tab = openTab(R.id.rtv_msg_4);
        AppRun.screenshot(tab, "searchmsg_message_tab");
        assertEquals("流火少女赞了你", text(tab, R.id.content_2));
        assertEquals("流火少女评论了你", text(tab, R.id.content_3));
        assertEquals("流火少女关注了你", text(tab, R.id.content_4));
        // The system-notice badge stays hidden for 10003, which has no unread notices.
        assertEquals("", badge(tab, R.id.rtv_msg_1));
        assertEquals("1", badge(tab, R.id.rtv_msg_2));
        assertEquals("1", badge(tab, R.id.rtv_msg_3));
        assertEquals("1", badge(tab, R.id.rtv_msg_4));
        // Each row shows its own time: the comment row's too.
        assertTrue(text(tab, R.id.time_2).startsWith("20"));
        assertTrue(text(tab, R.id.time_3).startsWith("20"));
        assertTrue(text(tab, R.id.time_4).startsWith("20"));
    }

    @Test
    public void systemNoticesListAndBadgeClears() throws Exception {
        // Switches to user 10001 before the tab is built; that user has one unread system notice.
        app.loginAs("10001");
        Activity tab = openTab(R.id.rtv_msg_1);
        assertEquals("欢迎来到流火星！", text(tab, R.id.content_1));
        assertEquals("1", badge(tab, R.id.rtv_msg_1));
        MessageActivity list = openList(tab, R.id.btn_1, MessageActivity.class);
        RecyclerView rv = list.findViewById(R.id.rc_view);
        assertEquals("欢迎来到流火星！", rowText(rv, 0, R.id.tv_content));
        backToTabBadgeClears(tab, R.id.rtv_msg_1);
    }

    @Test
    public void likesListOpensNoteAndProfile() throws Exception {
        bLikes();
        bComments();
        Activity tab = openTab(R.id.rtv_msg_2);
        assertEquals("1", badge(tab, R.id.rtv_msg_2));
        MessagePraiseActivity list = openList(tab, R.id.btn_2, MessagePraiseActivity.class);
        AppRun.screenshot(list, "searchmsg_likes");
        RecyclerView rv = list.findViewById(R.id.rc_view);
        // Only the like is listed, although a comment was made as well: comments appear in their
        // own list.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("流火少女", rowText(rv, 0, R.id.tv_name));
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_cover).performClick();
        Intent note = nextStarted();
        assertEquals(DetailNoteActivity.class.getName(), note.getComponent().getClassName());
        // The cover click opens the note detail with the note id 5 in the "op" extra.
        assertEquals("5", note.getStringExtra("op"));
        rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalHomeActivity.class.getName(), profile.getComponent().getClassName());
        // A click on the row itself opens the liker's profile, user 10002.
        assertEquals("10002", profile.getStringExtra("uid"));
        backToTabBadgeClears(tab, R.id.rtv_msg_2);
        // Read state is kept per list: the unopened comments stay unread.
        assertEquals("1", badge(tab, R.id.rtv_msg_3));
    }

    @Test
    public void commentsListShowsTheCommentAndOpensTheNote() throws Exception {
        bComments();
        Activity tab = openTab(R.id.rtv_msg_3);
        assertEquals("1", badge(tab, R.id.rtv_msg_3));
        MessageCommentActivity list = openList(tab, R.id.btn_3, MessageCommentActivity.class);
        RecyclerView rv = list.findViewById(R.id.rc_view);
        // The row shows the comment text exactly as bComments sent it.
        assertEquals("日出真美", rowText(rv, 0, R.id.tv_content));
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_cover).performClick();
        DetailNoteActivity note = AppRun.follow(DetailNoteActivity.class);
        // The detail page loads note 5 from the backend; its description "黄山日出" shows it arrived.
        AppRun.waitFor(() -> "黄山日出".equals(text(note, R.id.tv_desc)));
        AppRun.screenshot(note, "searchmsg_comment_opens_note");
        backToTabBadgeClears(tab, R.id.rtv_msg_3);
    }

    @Test
    public void newFansListOpensTheFollowersProfile() throws Exception {
        bFollows();
        Activity tab = openTab(R.id.rtv_msg_4);
        assertEquals("1", badge(tab, R.id.rtv_msg_4));
        MessageFansActivity list = openList(tab, R.id.btn_4, MessageFansActivity.class);
        RecyclerView rv = list.findViewById(R.id.rc_view);
        assertEquals("流火少女", rowText(rv, 0, R.id.tv_name));
        rv.getLayoutManager().findViewByPosition(0).performClick();
        PersonalHomeActivity profile = AppRun.follow(PersonalHomeActivity.class);
        // The follower's profile title shows once it has loaded from the backend.
        AppRun.waitFor(() -> "流火少女".equals(text(profile, R.id.base_tv_title)));
        backToTabBadgeClears(tab, R.id.rtv_msg_4);
    }
}
