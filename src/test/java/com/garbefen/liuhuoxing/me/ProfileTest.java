package com.garbefen.liuhuoxing.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalFootprintActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile home (another user's and one's own, with editing) and the footprint tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ProfileTest {
    private AppRun app;
    /**
     * Subscriptions made on this bus in a test are cleared in tearDown before the app stops, so a
     * listener never outlives its test.
     */
    private final com.braravex.common.baserx.RxManager bus = new com.braravex.common.baserx.RxManager();

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10001");
    }

    @After
    public void tearDown() {
        bus.clear();
        app.stop();
    }

    /**
     * Opens a profile home for uid. A null uid gives the logged-in user's own page, as the edit
     * test relies on. The pager exists before its adapter is set, so both must be checked before
     * tab lists can be read.
     */
    private static PersonalHomeActivity home(String uid) {
        PersonalHomeActivity h = AppRun.start(PersonalHomeActivity.class, Ui.intent(PersonalHomeActivity.class).putExtra("uid", uid));
        AppRun.waitFor(() -> h.findViewById(com.braravex.common.R.id.viewpager) != null
                && ((ViewPager) h.findViewById(com.braravex.common.R.id.viewpager)).getAdapter() != null);
        return h;
    }

    @Test
    public void otherUsersWorksChannelsAndUnfollow() {
        PersonalHomeActivity h = home("10002");
        assertEquals("流火少女", Ui.text(h, com.braravex.common.R.id.base_tv_title));
        // Three header counts of user 10002, read in order from tv_1, tv_2 and tv_3.
        assertEquals(Arrays.asList("3", "1", "2"), Arrays.asList(Ui.text(h, R.id.tv_1), Ui.text(h, R.id.tv_2), Ui.text(h, R.id.tv_3)));
        ViewPager vp = h.findViewById(com.braravex.common.R.id.viewpager);
        // Each tab title carries its item count, for example "作品2" for two works. The waits below
        // check that the loaded lists match those counts.
        assertEquals("作品2", vp.getAdapter().getPageTitle(0));
        assertEquals("频道1", vp.getAdapter().getPageTitle(1));
        AppRun.waitFor(() -> Ui.tabList(h, 0).getAdapter().getItemCount() == 2 && Ui.rows(Ui.tabList(h, 1)).size() == 1);
        // Row text is joined with "|", so the channel name and its summary line appear as two
        // parts of one row.
        assertEquals("吃遍全国|1人参与 · 2个作品", Ui.rows(Ui.tabList(h, 1)).get(0));
        assertEquals("代言1", vp.getAdapter().getPageTitle(2));
        // The third tab is selected first, so its fragment and list are set up before the wait
        // reads them.
        vp.setCurrentItem(2);
        AppRun.waitFor(() -> Ui.tabList(h, 2) != null && Ui.rows(Ui.tabList(h, 2)).size() == 1);
        assertTrue(Ui.rows(Ui.tabList(h, 2)).get(0).contains("收益：¥1.50"));
        assertEquals(View.VISIBLE, h.findViewById(R.id.btn_follow_y).getVisibility());
        // Tapping the follow button opens an action sheet. The unfollow only goes through after
        // its "取消关注" row is clicked.
        h.findViewById(R.id.btn_follow_y).performClick();
        Ui.clickInDialog("取消关注");
        AppRun.waitFor(() -> h.findViewById(R.id.btn_follow_n).getVisibility() == View.VISIBLE);
        // The follow link from 10001 to 10002 must be gone from the backend store, not only hidden
        // on screen.
        assertEquals(0, app.backend.store().all("follows",
                f -> "10001".equals(Store.str(f, "uid")) && "10002".equals(Store.str(f, "follow_uid"))).size());
    }

    @Test
    public void editedNickAndFaceShowAfterReopening() throws Exception {
        // Own page, since home(null) is used, so the edit button leads to 10001's info screen.
        PersonalHomeActivity h = home(null);
        h.findViewById(R.id.btn_edit_info).performClick();
        PersonalInfoActivity e = AppRun.follow(PersonalInfoActivity.class);
        e.findViewById(R.id.tv_click_edit).performClick();
        java.util.concurrent.atomic.AtomicReference<String> uploaded = new java.util.concurrent.atomic.AtomicReference<>();
        // The upload result reaches the test only through the "success_upload_img" bus event, so
        // the URL is captured from there.
        bus.<String>on("success_upload_img", uploaded::set);
        Ui.pickImage(e);
        // The save waits for the upload to finish, so the saved profile includes the new face.
        AppRun.waitFor(() -> uploaded.get() != null);
        ((EditText) e.findViewById(R.id.et_nick)).setText("星火老王");
        e.findViewById(com.braravex.common.R.id.base_tv_right).performClick();
        AppRun.waitFor(e::isFinishing);
        // The page opened before editing shows the new nickname without being reopened.
        assertEquals("星火老王", Ui.text(h, com.braravex.common.R.id.base_tv_title));
        PersonalHomeActivity again = home(null);
        assertEquals("星火老王", Ui.text(again, com.braravex.common.R.id.base_tv_title));
        // The stored face value goes through backend.abs before the comparison. The URL announced
        // after upload must equal the absolute form of what the backend saved for 10001.
        assertEquals(uploaded.get(), app.backend.abs(Store.str(app.backend.store().user("10001"), "face")));
        assertTrue(uploaded.get().startsWith(app.backend.url() + "files/"));
    }

    @Test
    public void footprintListsLikedAndCollectedNotes() {
        PersonalFootprintActivity f = AppRun.start(PersonalFootprintActivity.class, Ui.intent(PersonalFootprintActivity.class));
        // Tab 0 lists liked notes (three) and tab 3 lists collected ones (one). Both are awaited
        // before any row is read.
        AppRun.waitFor(() -> Ui.rows(Ui.tabList(f, 0)).size() == 3 && Ui.rows(Ui.tabList(f, 3)).size() == 1);
        String liked = String.join(",", Ui.rows(Ui.tabList(f, 0)));
        for (String t : new String[]{"重庆小面", "手工包饺子", "橘猫晒太阳"}) assertTrue(liked, liked.contains(t));
        assertTrue(Ui.rows(Ui.tabList(f, 3)).get(0).contains("橘猫晒太阳"));
    }
}
