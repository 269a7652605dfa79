/*
 * Drives the app's spokesperson-ad screens under Robolectric against the backend reached through
 * app.backend. Each test gets a new AppRun in setUp and logs a uid in. It then starts an activity
 * with an Intent, polls with AppRun.waitFor until text gathered by Screen matches, clicks views
 * and follows the activities those clicks start. Results are checked on screen and also in the
 * backend's store records and request counts, so a passing test means the server state changed,
 * not only the drawing. The asserted counts, prices and balances depend on the backend's starting
 * data for ad "1" and users 10001 and 10002.
 */
package com.garbefen.liuhuoxing.walletad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailAdActivity;
import com.garbefen.liuhuoxing.ui.main.activity.AdActivity;
import com.garbefen.liuhuoxing.ui.main.activity.AdPublishActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.AdDetailTabActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyWalletActivity;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.AdPopup;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spokesperson ads, their detail, publishing a work, watching and closing it, a user's works. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN") // the app's own language
public class AdTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        // Runs after each test, passed or failed, so a failing assertion still stops the app.
        app.stop();
    }

    /**
     * Detail screens read the ad id from the "id" extra; every test here uses ad "1".
     */
    private static Intent detail(String adId) {
        return new Intent().putExtra("id", adId);
    }

    /**
     * Screen.page gives "" until that page's fragment has a view, so callers poll it in waitFor
     * rather than assert at once.
     */
    private String page(Activity a, int i) {
        return Screen.page(a, R.id.id_stickyNavLayout_viewpager, i);
    }

    @Test
    public void adListShowsBannerAndSeededAds() throws Exception {
        app.loginAs("10001");
        AdActivity ads = AppRun.start(AdActivity.class, new Intent());
        // Screen.text ends each visible TextView's text with "|", so "¥8000|" matches a view
        // ending in ¥8000 but not one showing ¥80000.
        AppRun.waitFor(() -> Screen.text(ads).contains("¥8000|") && Screen.text(ads).contains("¥5000|"));
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) ads.findViewById(R.id.banner)).getChildAt(0);
        // Waiting for exactly one page means the banner adapter has been filled from the loaded
        // data.
        AppRun.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        AppRun.screenshot(ads, "walletad_ad_list");
        // The newest ad (2) comes first; its button opens its detail.
        android.support.v7.widget.RecyclerView list = ads.findViewById(R.id.rc_view);
        // Position 1 holds the ad expected first, id "2"; getNextStartedActivity takes the detail
        // intent off the activity's queue.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_ad).performClick();
        assertEquals("2", shadowOf(ads).getNextStartedActivity().getStringExtra("id"));
        ads.findViewById(R.id.btn_wallet).performClick();
        AppRun.follow(MyWalletActivity.class);
    }

    @Test
    public void adDetailShowsWorksRanksAndStartsRecording() throws Exception {
        app.loginAs("10001");
        AdDetailTabActivity d = AppRun.start(AdDetailTabActivity.class, detail("1"));
        // Two participants at first; the publish test raises this to 3 and the offline test lowers
        // it to 1.
        AppRun.waitFor(() -> "2人参与中".equals(Screen.text(d, R.id.tv_join_num)));
        assertEquals("奖金总额¥5000", Screen.text(d, R.id.tv_reward_1));
        assertEquals("拍视频赚奖金", Screen.text(d, R.id.btn_go));
        // Works newest first; the income ranking by income.
        AppRun.waitFor(() -> page(d, 0).contains("猫咪日记|¥0.80|") && page(d, 1).contains("流火少女|¥1.50|"));
        // Both pages list the same two works, so their order tells the sorts apart: 猫咪日记 leads the
        // works list, while 流火少女 with ¥1.50 leads the income ranking.
        assertTrue(page(d, 0).indexOf("猫咪日记") < page(d, 0).indexOf("流火少女"));
        assertTrue(page(d, 1).indexOf("流火少女") < page(d, 1).indexOf("猫咪日记"));
        AppRun.screenshot(d, "walletad_ad_detail");
        // A slow drag up on the header, each move under the touch slop, still scrolls it away.
        View sticky = d.findViewById(R.id.snl);
        sticky.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 60, 0));
        // Moves run y = 57, 54 … 3 from the down at 60: nineteen steps of 3 pixels, 57 in all,
        // none past the slop on its own, yet getScrollY must end above 0.
        for (int y = 57; y > 0; y -= 3) sticky.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        assertTrue(sticky.getScrollY() > 0);
        d.findViewById(R.id.btn_go).performClick();
        AppRun.follow(TCVideoRecordActivity.class);
        // The click must have stored ad "1" and the "publish_ad" source by the time the recorder
        // opens.
        assertEquals("1", GarbefenSharePreference.getStringMes(GarbefenSharePreference.ADID_PUBLISH));
        assertEquals("publish_ad", GarbefenSharePreference.getStringMes(GarbefenSharePreference.PUBLISH_FROM));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // UploadAdFragment's BitmapFactory.decodeFile needs java.io opened under NATIVE
    public void publishedWorkJoinsTheAdAndTheAuthorsPopup() throws Exception {
        app.loginAs("10001");
        // Rotated before the upload: the works page is the one the fragment manager restored.
        ActivityController<AdDetailTabActivity> dc = Robolectric.buildActivity(AdDetailTabActivity.class, detail("1")).setup().recreate();
        AdDetailTabActivity d = dc.get();
        AppRun.waitFor(() -> "拍视频赚奖金".equals(Screen.text(d, R.id.btn_go)));
        // The recorder stand-in takes a video from the device storage.
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/rec.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        AppRun.videoTrack(video);
        d.findViewById(R.id.btn_go).performClick();
        TCVideoRecordActivity rec = AppRun.follow(TCVideoRecordActivity.class);
        // Robolectric does not return activity results by itself, so the picker is built from this
        // intent, its first row clicked, and its result passed back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(rec).getNextStartedActivityForResult();
        // Drains one pending start from the application's queue, so the later wait on
        // Screen.started only reacts to the publish click.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ListView files = Screen.find(picker.getWindow().getDecorView(), ListView.class);
        files.performItemClick(files.getChildAt(0), 0, 0);
        shadowOf(rec).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AdPublishActivity pub = AppRun.follow(AdPublishActivity.class);
        assertEquals(video.getPath(), pub.getIntent().getStringExtra("path"));
        AppRun.waitFor(() -> "每次观看赚2.50元".equals(Screen.text(pub, R.id.tv_1)));
        pub.findViewById(R.id.btn_publish).performClick();
        AppRun.waitFor(Screen::started);
        // Publishing starts AdDetailTabActivity; the intent is taken here and delivered to the
        // open detail with newIntent.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdDetailTabActivity.class.getName(), back.getComponent().getClassName());
        // get(0) is the first work with uid 10001, so this relies on 10001 having no other work in
        // the store.
        JsonObject work = app.backend.store().all("works", w -> "10001".equals(w.get("uid").getAsString())).get(0);
        assertEquals("720,1280", work.get("wh").getAsString());
        // singleTask: the open detail receives it.
        dc.newIntent(back);
        AppRun.idleFor(3500);
        // The count goes from 2 to 3 and the works page lists 星火小王; btn_go then reads 代言中 instead
        // of 拍视频赚奖金.
        AppRun.waitFor(() -> "3人参与中".equals(Screen.text(d, R.id.tv_join_num)) && page(d, 0).contains("星火小王|"));
        assertEquals("代言中", Screen.text(d, R.id.btn_go));
        // The author's works popup lists it, and it opens the work.
        AdPopup popup = new AdPopup(d, "10001", "星火小王");
        popup.showAtLocation((View) d.findViewById(R.id.btn_go), 0, 0, 0);
        AppRun.waitFor(() -> Screen.text(popup.getContentView()).contains("清泉矿泉水|"));
        assertTrue(Screen.text(popup.getContentView()).contains("星火小王的代言"));
        android.support.v7.widget.RecyclerView cards = popup.getContentView().findViewById(R.id.first_recycler_view);
        // The first card's click must start a screen for the new work's store id.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(work.get("id").getAsString(), open.getStringExtra("id"));
    }

    @Test
    public void viewerWatchIsCreditedOnceThenSharesAndReports() throws Exception {
        app.loginAs("10001");
        // Viewed by 10001 with masterUid "10001", while the report below shows the work's author
        // is 10002.
        DetailAdActivity w = AppRun.start(DetailAdActivity.class, new Intent().putExtra("id", "1")
                .putExtra("masterUid", "10001").putExtra("from", "from_ad_detail"));
        AppRun.waitFor(() -> "¥1.50".equals(Screen.text(w, R.id.tv_3)));
        assertEquals("12人看过", Screen.text(w, R.id.tv_9));
        AppRun.idleFor(11000);
        // After 11 s of idle time the play has ended: finishWatch is sent once and the view count
        // goes from 12 to 13.
        AppRun.waitFor(() -> app.backend.requests("v2/spokesperson/finishWatch") == 1 && "13人看过".equals(Screen.text(w, R.id.tv_9)));
        JsonObject wallet = app.backend.store().find("wallets", "uid", "10001");
        // 35.70 is the 35.60 the wallet tests start from plus a 0.10 credit for the watch.
        assertEquals(35.7, wallet.get("plat_rmb").getAsDouble(), 0.001);
        AppRun.screenshot(w, "walletad_work_watched");
        // Played again to the end: no second request, no second credit.
        w.findViewById(R.id.btn_stop).performClick();
        // btn_stop hides while the work plays and must be visible again once the second play ends.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.btn_stop).getVisibility());
        AppRun.idleFor(11000);
        assertEquals(View.VISIBLE, w.findViewById(R.id.btn_stop).getVisibility());
        assertEquals(1, app.backend.requests("v2/spokesperson/finishWatch"));
        assertEquals(35.7, wallet.get("plat_rmb").getAsDouble(), 0.001);
        // Shared: the share is reported back for the work; reported: the report screen gets the work.
        w.findViewById(R.id.share_btn).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.btn_qq_mes).performClick();
        AppRun.waitFor(() -> app.backend.requests("v2/my/share/back") >= 1); // RxBus is static: screens of earlier tests hear it too
        assertEquals("ads", app.backend.store().all("shares", x -> "10001".equals(x.get("uid").getAsString())).get(0).get("tp").getAsString());
        share.getContentView().findViewById(R.id.btn_report).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // toUid 10002 differs from the masterUid extra, so the report takes its target from the
        // loaded work, not from that extra.
        assertEquals("daiyan|10002|1", report.getStringExtra("type") + "|" + report.getStringExtra("toUid") + "|" + report.getStringExtra("toId"));
    }

    @Test
    public void ownerTakesWorkOfflineAndItLeavesTheList() throws Exception {
        // Logged in as 10002, the author of work 1, the user who may take it offline.
        app.loginAs("10002");
        DetailAdActivity w = AppRun.start(DetailAdActivity.class, new Intent().putExtra("id", "1")
                .putExtra("masterUid", "10002").putExtra("from", "personal_list"));
        AppRun.waitFor(() -> "¥1.50".equals(Screen.text(w, R.id.tv_3)));
        w.findViewById(R.id.share_btn).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.btn_Downline).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        AdDetailTabActivity d = AppRun.start(AdDetailTabActivity.class, detail("1"));
        AppRun.waitFor(() -> page(d, 0).contains("猫咪日记|"));
        // With 流火少女's work gone, only 猫咪日记's remains and the count falls from 2 to 1.
        assertFalse(page(d, 0).contains("流火少女"));
        assertEquals("1人参与中", Screen.text(d, R.id.tv_join_num));
    }
}
