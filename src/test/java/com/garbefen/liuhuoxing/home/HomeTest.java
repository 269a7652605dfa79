/*
 * Tests the home tab and the note viewer against the AppRun backend. It keeps its own start,
 * follow and tearDown, which work like AreaTest's. Each test logs in only if it needs a user.
 * Screens are opened as the app opens them, and each effect is checked in the backend store
 * through note, has and readsOf. The viewer helpers rely on pager pages carrying their position as
 * view id.
 */
package com.garbefen.liuhuoxing.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.main.activity.LaunchActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import cn.kevin.floatingeditor.FloatEditorActivity;
import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: latest grid, recommend viewer, follow feed, note detail pager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Created fresh in setUp without a login, so tests that need a user call loginAs first.
     */
    private AppRun app;
    /**
     * Every controller built by start is kept here and destroyed in tearDown, in the order
     * started.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer re-enable itself (it is static) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed screens drop their RxBus subscriptions (the bus is static too).
        for (ActivityController<?> c : opened) {
            try {
                // Each screen is paused, stopped and destroyed. A RuntimeException from one is
                // ignored so the rest and app.stop still run.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // The backend stops last, after the screens that may still call it are destroyed.
        app.stop();
    }

    /** AppRun.start / AppRun.follow, keeping the screens to destroy after the test. */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume, and makes it visible before
        // the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T follow(Class<T> cls) {
        // getNextStartedActivity consumes the intent, so consecutive follow calls take the started
        // screens in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private JsonObject note(String id) {
        return app.backend.store().find("notes", "id", id);
    }

    /**
     * True when any record in the list has the given uid and the given value in field.
     */
    private boolean has(String list, String uid, String field, String value) {
        return !app.backend.store().all(list, e -> uid.equals(Store.str(e, "uid")) && value.equals(Store.str(e, field))).isEmpty();
    }

    /** The settled page of the note viewer (pages are LikeLayouts whose id is their position). */
    private static View page(Activity a, int position) {
        View pager = a.findViewById(R.id.vertical_view_pager);
        // Pages carry their position as view id; returns null while the pager or that page is not
        // built.
        return pager == null ? null : pager.findViewById(position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void waitText(Activity a, int position, int id, String text) {
        // Waits until the page exists and the text view with that id shows exactly text.
        AppRun.waitFor(() -> page(a, position) != null && text.equals(text(page(a, position), id)));
    }

    private static PopupWindow popup() {
        // The share and operation sheets are PopupWindows, taken from Robolectric's record of the
        // latest one.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p;
    }

    private static void confirm() {
        // Presses the positive button of the latest dialog. It throws ClassCastException if that
        // dialog is not an android.app.AlertDialog.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // One tap: ACTION_DOWN and ACTION_UP 50 ms apart at (100, 300). Two calls in a row make
        // the double tap that likes a note.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void latestGridOpensDetailAtTappedNote() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        AppRun.waitFor(() -> main.findViewById(R.id.rc_view) != null);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rc_view);
        // Newest first; the private note 8 is not listed for others.
        AppRun.waitFor(() -> grid.getChildCount() >= 4);
        // The grid lists the newest note first; the private note 8 is absent, so these two cells
        // are the two newest public notes.
        assertEquals("猫咪追逗猫棒", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("橘猫晒太阳", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        AppRun.screenshot(main, "home_latest");

        // Tapping the second cell starts the detail screen with the list of notes and the tapped
        // position.
        grid.getChildAt(1).performClick();
        // The notes reach the detail screen through a Parcel, as between processes on a device.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Writing the intent to a Parcel and reading it back pushes ResNoteDetail through its
        // Parcelable code. A field dropped there would fail the hot comment check below.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader, the read-back extras could not rebuild ResNoteDetail
        // objects.
        received.setExtrasClassLoader(ResNoteDetail.class.getClassLoader());
        List<ResNoteDetail> notes = received.getParcelableArrayListExtra("datas");
        assertEquals("好胖的橘猫", notes.get(1).hot_comments.get(0).content);
        DetailNoteActivity detail = start(DetailNoteActivity.class, received);
        // The detail pager opens at the tapped position, so page 1 shows the second note.
        waitText(detail, 1, R.id.tv_desc, "橘猫晒太阳");
        assertEquals("@猫咪日记", text(page(detail, 1), R.id.tv_3));
    }

    @Test
    public void recommendViewerLikesFollowsCollectsShares() throws Exception {
        app.loginAs("10005");
        MainActivity main = start(MainActivity.class, new Intent());
        AppRun.waitFor(() -> main.findViewById(R.id.rc_view) != null);
        main.findViewById(R.id.tv_recommend).performClick();
        // Pinned note 1 comes first.
        waitText(main, 0, R.id.tv_desc, "外滩的夜");
        View p = page(main, 0);
        // Note 1 starts with 3 praises.
        assertEquals("3", text(p, R.id.tv_praise));

        // Double tap likes it.
        tap(p);
        tap(p);
        // Two taps make a double tap; 400 ms of idling lets the gesture detection finish before
        // the praise request.
        AppRun.idleFor(400);
        waitText(main, 0, R.id.tv_praise, "4");
        // The store shows 4 praises and a praise record from 10005.
        assertEquals("4", Store.str(note("1"), "praise"));
        assertTrue(has("praises", "10005", "note_id", "1"));
        AppRun.screenshot(main, "home_recommend");

        p.findViewById(R.id.btn_follow).performClick();
        // Waits for the follow record from 10005 to 10001, the author of note 1.
        AppRun.waitFor(() -> has("follows", "10005", "follow_uid", "10001"));
        // The button goes 2 s after the answer.
        AppRun.waitFor(() -> {
            AppRun.idleFor(200);
            return p.findViewById(R.id.btn_follow).getVisibility() == View.GONE;
        });

        p.findViewById(R.id.tv_share).performClick();
        // Collect on the share sheet stores a collect record, and a toast confirms it.
        popup().getContentView().findViewById(R.id.btn_collect).performClick();
        AppRun.waitFor(() -> has("collects", "10005", "note_id", "1"));
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        p.findViewById(R.id.tv_share).performClick();
        // Sharing through this platform button raises the note's share count to 1, on the page and
        // in the store, and stores a share record.
        popup().getContentView().findViewById(R.id.btn_sina_weibo).performClick();
        waitText(main, 0, R.id.tv_share, "1");
        AppRun.waitFor(() -> "1".equals(Store.str(note("1"), "share")));
        assertTrue(has("shares", "10005", "id", "1"));
    }

    @Test
    public void ownerMakesNotePrivatePublicThenDeletes() throws Exception {
        app.loginAs("10001");
        // What the owner's works grid hands to the viewer.
        List<ResNoteDetail> works = Api.getDefault(1).searchRecommend("my_public", "10001", 0, 10).blockingFirst().data;
        // In the owner's public works, note 1 is third, so current 2 opens the viewer on it.
        assertEquals("1", works.get(2).id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailNoteActivity.class)
                .putParcelableArrayListExtra("datas", new ArrayList<>(works))
                .putExtra("from", "my_public").putExtra("op", "10001").putExtra("current", 2);
        DetailNoteActivity a = start(DetailNoteActivity.class, intent);
        waitText(a, 2, R.id.tv_desc, "外滩的夜");
        View p = page(a, 2);

        p.findViewById(R.id.tv_share).performClick();
        popup().getContentView().findViewById(R.id.btn_Secret).performClick();
        // Each sheet action asks for confirmation, and only the positive button sends the change.
        confirm();
        // is_secret becomes 1. The page then shows the owner's operation button and the private
        // tag.
        AppRun.waitFor(() -> "1".equals(Store.str(note("1"), "is_secret")));
        AppRun.waitFor(() -> p.findViewById(R.id.iv_operation).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, p.findViewById(R.id.tag_private).getVisibility());

        p.findViewById(R.id.iv_operation).performClick();
        popup().getContentView().findViewById(R.id.btn_public).performClick();
        confirm();
        // Making the note public sets is_secret back to 0 and shows the share button again.
        AppRun.waitFor(() -> "0".equals(Store.str(note("1"), "is_secret")));
        AppRun.waitFor(() -> p.findViewById(R.id.tv_share).getVisibility() == View.VISIBLE);

        p.findViewById(R.id.tv_share).performClick();
        popup().getContentView().findViewById(R.id.btn_del).performClick();
        confirm();
        // Delete stores is_secret as 2 instead of removing the note.
        AppRun.waitFor(() -> "2".equals(Store.str(note("1"), "is_secret")));
        // The screen closes 1 s after the answer.
        AppRun.waitFor(() -> {
            AppRun.idleFor(200);
            return a.isFinishing();
        });
    }

    @Test
    public void followFeedShowsFollowedAuthorsAndTakesInlineComment() throws Exception {
        app.loginAs("10001");
        MainActivity main = start(MainActivity.class, new Intent());
        AppRun.waitFor(() -> main.findViewById(R.id.rc_view) != null);
        main.findViewById(R.id.tv_follow).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.video_list_rv_list) != null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.video_list_rv_list);
        AppRun.waitFor(() -> list.getChildCount() > 0);
        // 10001 follows 10002 and 10004: their notes, newest first, none of anyone else's.
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
            assertTrue(name, name.equals("@流火少女") || name.equals("@猫咪日记"));
        }
        View row = list.getChildAt(0);
        assertEquals("猫咪追逗猫棒", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        AppRun.screenshot(main, "home_follow");

        // The inline comment box opens a FloatEditorActivity; sending from it publishes on that
        // row's note.
        row.findViewById(R.id.et_comment).performClick();
        FloatEditorActivity editor = follow(FloatEditorActivity.class);
        EditText input = (EditText) editor.findViewById(R.id.et_content);
        input.setText("好可爱");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRun.waitFor(() -> has("comments", "10001", "content", "好可爱"));
        // The comment targets note 7, the first note in the feed, and the row's message count
        // becomes 1.
        assertEquals("7", Store.str(app.backend.store().find("comments", "content", "好可爱"), "target_id"));
        AppRun.waitFor(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString()));

        // A reply to a hot comment goes to that comment's author.
        list.scrollToPosition(1);
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // trim removes the padding around the hot comment text before comparing.
        assertEquals("流火少女: 好胖的橘猫", ((TextView) second.findViewById(R.id.tv_comment_1)).getText().toString().trim());
        second.findViewById(R.id.tv_comment_1).performClick();
        editor = follow(FloatEditorActivity.class);
        input = (EditText) editor.findViewById(R.id.et_content);
        assertEquals("回复 流火少女", input.getHint().toString());
        input.setText("同感");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRun.waitFor(() -> has("comments", "10001", "content", "同感"));
        // A reply to a hot comment stores that comment's author, 10002, as touid.
        assertEquals("10002", Store.str(app.backend.store().find("comments", "content", "同感"), "touid"));
    }

    private boolean readsOf(String id) {
        // True when any read record exists for the note.
        return !app.backend.store().all("reads", r -> id.equals(Store.str(r, "note_id"))).isEmpty();
    }

    private static void showPage(Activity a, int position) {
        ((VerticalViewPager) a.findViewById(R.id.vertical_view_pager)).setCurrentItem(position, false);
        AppRun.idleFor(1500);
    }

    @Test
    public void imageNotesKeepTheirPhotoWhileVideoNotesPlay() throws Exception {
        app.loginAs("10005");
        // Starts the launch screen with a null intent. After 2 s of idling it has started
        // MainActivity, which follow picks up.
        start(LaunchActivity.class, null);
        AppRun.idleFor(2000);
        MainActivity main = follow(MainActivity.class);
        AppRun.waitFor(() -> main.findViewById(R.id.rc_view) != null);
        main.findViewById(R.id.tv_recommend).performClick();
        // Page 0 is the video note 1, page 1 the image note 6.
        waitText(main, 0, R.id.tv_desc, "外滩的夜");
        // On a video page the photo view becomes GONE, and note 1 gets a read record.
        AppRun.waitFor(() -> page(main, 0).findViewById(R.id.photo_view).getVisibility() == View.GONE && readsOf("1"));
        showPage(main, 1);
        waitText(main, 1, R.id.tv_desc, "橘猫晒太阳");
        // On the image note's page the photo view stays visible.
        assertEquals(View.VISIBLE, page(main, 1).findViewById(R.id.photo_view).getVisibility());
        AppRun.screenshot(main, "home_recommend_image");

        main.findViewById(R.id.tv_zuixin).performClick();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rc_view);
        AppRun.waitFor(() -> grid.getChildCount() >= 2);
        grid.getChildAt(1).performClick();
        // The second cell of the latest grid opens the viewer at page 1, which holds the image
        // note 6.
        DetailNoteActivity detail = follow(DetailNoteActivity.class);
        waitText(detail, 1, R.id.tv_desc, "橘猫晒太阳");
        AppRun.idleFor(1500);
        assertEquals(View.VISIBLE, page(detail, 1).findViewById(R.id.photo_view).getVisibility());
        AppRun.screenshot(detail, "detail_image");
        showPage(detail, 0);
        // Page 0 of this viewer is the video note 7: its photo hides and a read of 7 is stored.
        AppRun.waitFor(() -> page(detail, 0).findViewById(R.id.photo_view).getVisibility() == View.GONE && readsOf("7"));
        // Note 6 was shown twice but has no read record, and its view count stays at 60.
        assertFalse(readsOf("6"));
        assertEquals("60", Store.str(note("6"), "view"));
    }

    @Test
    public void noteLinkOpensDetailPager() throws Exception {
        // The deep link carries note id 4, which the viewer loads as its only page 0.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xl://garbefen:8888/note?id=4"));
        link.setClassName(RuntimeEnvironment.getApplication(), DetailNoteActivity.class.getName());
        DetailNoteActivity a = start(DetailNoteActivity.class, link);
        waitText(a, 0, R.id.tv_desc, "手工包饺子");
        assertEquals("@流火少女", text(page(a, 0), R.id.tv_3));
        // The back button finishes the viewer.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noteRules() throws Exception {
        // Not logged in: no follow feed; private notes are not listed for others.
        assertEquals(401, Api.getDefault(1).searchRecommend("follow", null, 0, 50).blockingFirst().code);
        for (ResNoteDetail n : Api.getDefault(1).searchRecommend("new", null, 0, 20).blockingFirst().data)
            assertFalse(n.isSecret());
        app.loginAs("10002");
        // The first praise of note 5 returns 200; a second one returns a message instead.
        assertEquals(200, Api.getDefault(1).notePraise("5").blockingFirst().code);
        assertEquals("你已点赞了", Api.getDefault(1).notePraise("5").blockingFirst().msg);
        // Only the author changes a note's privacy.
        assertEquals(400, Api.getDefault(1).resetSecret("1", "1").blockingFirst().code);
        // A reading reward is paid once per note.
        assertEquals(1.0, Api.getDefault(1).noteRead("5", "cash").blockingFirst().data.mmc, 0);
        assertEquals(0.0, Api.getDefault(1).noteRead("5", "cash").blockingFirst().data.mmc, 0);
        // The user's stored balance after the single payout must equal this value.
        assertEquals("862", Store.str(app.backend.store().user("10002"), "mmc"));
    }
}
