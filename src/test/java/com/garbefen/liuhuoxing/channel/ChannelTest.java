/*
 * Drives each channel feature from where the app starts it: the channels tab of MainActivity,
 * creating a channel with an uploaded cover, a deep link to a channel's detail page, the info
 * screen with its cover change, share and report, editing the intro, and following participants.
 * The private helpers open screens the way the app does and wait on visible state, such as filled
 * text or an adapter count, before anything is asserted. Assertions read both the screens and the
 * backend store, so each check covers the request that was sent and what the user sees. Screens
 * are started through Ch so tearDown can destroy them before AppRun stops.
 */
package com.garbefen.liuhuoxing.channel;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelCreateActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelInfoActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelJoinActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelUpdateActivity;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.fragment.ChannelDetailFragment;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.main.fragment.ChannelFragment;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.google.gson.JsonObject;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The channel jobs, each driven from where the app starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        Ch.closeAll();
        app.stop();
    }

    /** MainActivity with tab 1 (channels) chosen and its list loaded. */
    private static ChannelFragment channelTab(int rows) {
        // Started through Ch rather than AppRun so that closeAll destroys it after the test.
        MainActivity main = Ch.start(MainActivity.class, Ch.intent(MainActivity.class));
        main.findViewById(R.id.tv_main_channel).performClick();
        // Idling after the tab click gives the switch time to run before the fragment manager is
        // searched.
        Ch.idle();
        ChannelFragment tab = Ch.fragment(main, ChannelFragment.class);
        // The list holds one row above the channels, the banner row, so a tab with 3 channels
        // waits for 4 items.
        AppRun.waitFor(() -> list(tab).getAdapter().getItemCount() == rows + 1);
        return tab;
    }

    private static RecyclerView list(ChannelFragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.rc_view);
    }

    /** The channel detail as the app opens it, once its info has arrived. */
    private static ChannelDetailActivity detail(Intent intent) {
        ChannelDetailActivity d = Ch.start(ChannelDetailActivity.class, intent);
        AppRun.waitFor(() -> Ch.text(d, R.id.tv_from).length() > 0);
        return d;
    }

    /** The note ids of a detail tab (0 hot, 1 new) once its first page has arrived. */
    private static String tab(ChannelDetailActivity d, int index) {
        // If no ChannelDetailFragment has the matching from argument, f stays null. Index 0 picks
        // channel_hot and any other index picks channel_new.
        ChannelDetailFragment f = null;
        for (android.support.v4.app.Fragment x : d.getSupportFragmentManager().getFragments())
            if (x instanceof ChannelDetailFragment && (index == 0 ? "channel_hot" : "channel_new").equals(x.getArguments().getString("from"))) f = (ChannelDetailFragment) x;
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rc_view);
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        StringBuilder ids = new StringBuilder();
        List<?> beans = ((BaseRecyclerAdapter<?>) rv.getAdapter()).getmBeans();
        // A null bean list is treated as empty and gives an empty string; otherwise the ids are
        // joined by spaces and trimmed, e.g. "1 2".
        for (Object n : beans == null ? java.util.Collections.emptyList() : beans) ids.append(((ResNoteDetail) n).id).append(' ');
        return ids.toString().trim();
    }

    private JsonObject channel(String title) {
        return app.backend.store().find("channels", "title", title);
    }

    /** banner and channels on the tab; a note thumbnail, a row and the search box open their screens. */
    @Test
    public void channelHome() throws Exception {
        ChannelFragment tab = channelTab(3);
        // Ch.rows lays the list out 6000 px tall, so every row exists as a child. Row 0 is the
        // banner, and rows 1 to 3 are the channels.
        List<View> rows = Ch.rows(list(tab));
        Banner banner = (Banner) rows.get(0).findViewById(R.id.banner);
        AppRun.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // The banner's first child is its ViewPager, and the seeded data gives it one page.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Ch.texts joins the visible texts of a row with "|": the channel title, then its
        // participant count.
        assertEquals("城市夜景|1人参与", Ch.texts(rows.get(1)));
        assertEquals("萌宠时间|1人参与", Ch.texts(rows.get(2)));
        assertEquals("吃遍全国|1人参与", Ch.texts(rows.get(3)));
        AppRun.screenshot(tab.getActivity(), "channel_home");

        // channel 1 has two public notes: two thumbnails, hottest first
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.iv_right).getVisibility());
        rows.get(1).findViewById(R.id.iv_center).performClick();
        Intent note = Ch.next();
        assertEquals(DetailNoteActivity.class.getName(), note.getComponent().getClassName());
        // The three extras are joined so one assertion checks them all. The -1 default would
        // expose a missing current.
        assertEquals("channel_hot|1|1", note.getStringExtra("from") + "|" + note.getStringExtra("op") + "|" + note.getIntExtra("current", -1));

        // The last channel row must open the detail page with that channel's id, 2, in the id
        // extra.
        rows.get(3).findViewById(R.id.layout_channel).performClick();
        Intent open = Ch.next();
        assertEquals(ChannelDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));

        EditText et = (EditText) tab.getView().findViewById(R.id.et_keywords);
        et.setText("夜景");
        // Calls the editor action directly, as pressing the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = Ch.next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("夜景", search.getStringExtra("keywords"));
    }

    /** an empty title is refused; a titled channel with a picked cover is created, opens empty and is listed. */
    @Test
    public void createChannel() throws Exception {
        // User 10003 creates the channel, so the stored record's uid must be 10003.
        app.loginAs("10003");
        // Puts an image on device storage, so the picker has a first file for pickFirst to tap.
        Ch.photo("cover.png", 0xFF2E7D32);
        ChannelFragment tab = channelTab(3);
        tab.getView().findViewById(R.id.btn_create).performClick();
        ChannelCreateActivity create = Ch.follow(ChannelCreateActivity.class);

        // With empty fields the click only shows a toast. The zero count of v2/channel/edit
        // requests proves nothing was sent.
        create.findViewById(R.id.btn_create).performClick();
        Ch.idle();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.backend.requests("v2/channel/edit"));

        ((EditText) create.findViewById(R.id.title)).setText("山野徒步");
        ((EditText) create.findViewById(R.id.desc)).setText("走过的山路");
        create.findViewById(R.id.iv_1).performClick();
        Ch.pickFirst(create);
        // Waits for both the preview drawable and the upload/sign request, so the cover upload has
        // started.
        AppRun.waitFor(() -> ((android.widget.ImageView) create.findViewById(R.id.iv_1)).getDrawable() != null
                && app.backend.requests("upload/sign") > 0);
        // wait until the uploaded cover URL came back (success_upload_img)
        AppRun.waitFor(() -> Ch.<String>field(create, "cover") != null);
        // Clicked only once the cover field holds the uploaded URL.
        create.findViewById(R.id.btn_create).performClick();
        AppRun.waitFor(create::isFinishing);

        JsonObject c = channel("山野徒步");
        assertEquals("10003|走过的山路", Store.str(c, "uid") + "|" + Store.str(c, "intro"));
        // A cover beginning with files/ means the backend stored the uploaded file rather than a
        // device path.
        assertTrue(Store.str(c, "cover").startsWith("files/"));
        // Follows the detail page the create screen started, then opens it again through detail()
        // with the same intent, so the wait for loaded info applies.
        ChannelDetailActivity d = detail(Ch.follow(ChannelDetailActivity.class).getIntent());
        assertEquals(Store.str(c, "id"), d.getIntent().getStringExtra("id"));
        // A new channel has no notes, so the empty view shows and the pager stays invisible.
        AppRun.waitFor(() -> d.findViewById(R.id.tv_data_null).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, d.findViewById(R.id.viewpager).getVisibility());
        AppRun.screenshot(d, "channel_created");

        // After a refresh the list has 5 items, the banner row plus four channels, and the new
        // channel is the first channel row, at index 2.
        tab.onRefresh();
        AppRun.waitFor(() -> list(tab).getAdapter().getItemCount() == 5);
        assertEquals("山野徒步|1人参与", Ch.texts(Ch.rows(list(tab)).get(2)));
    }

    /** an xl://…/channel?id= link opens the channel on "new"; hot and new orders; a note published into it shows under new. */
    @Test
    public void channelDetail() throws Exception {
        app.loginAs("10002");
        // The link as another app opens it: the manifest resolves it to the detail screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xl://garbefen:8888/channel?id=1"));
        android.content.pm.ActivityInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(ChannelDetailActivity.class.getName(), to.name);
        // Making the intent explicit points it at the resolved activity and keeps the data URI
        // that carries id=1.
        link.setClassName(to.packageName, to.name);
        ChannelDetailActivity d = detail(link);
        assertEquals("霓虹、街灯和城市的夜", Ch.text(d, R.id.tv_desc));
        assertEquals("来自@星火小王", Ch.text(d, R.id.tv_from));
        // Item 1 is the new tab, which a link opens on.
        assertEquals(1, ((ViewPager) d.findViewById(R.id.viewpager)).getCurrentItem());
        // The hot order lists note 1 before note 2; the new order reverses them.
        assertEquals("1 2", tab(d, 0));
        assertEquals("2 1", tab(d, 1));
        AppRun.screenshot(d, "channel_detail");

        // Join starts video recording and writes the channel id, title and publish_works into
        // preferences, which the publish call below reads back.
        d.findViewById(R.id.btn_join).performClick();
        assertEquals(TCVideoRecordActivity.class.getName(), Ch.next().getComponent().getClassName());
        assertEquals("1|城市夜景|publish_works", GarbefenSharePreference.getStringMes(GarbefenSharePreference.CHANNEL_ID) + "|"
                + GarbefenSharePreference.getStringMes(GarbefenSharePreference.CHANNEL_TITLE) + "|"
                + GarbefenSharePreference.getStringMes(GarbefenSharePreference.PUBLISH_FROM));

        // what the publish flow then does for a photo: the app's upload, then the publish call with the stored channel
        String[] url = new String[1];
        // Registered before requestSign so the success_upload_img event with the URL is caught. It
        // is cleared once the URL arrives.
        com.braravex.common.baserx.RxManager bus = new com.braravex.common.baserx.RxManager();
        bus.<String>on("success_upload_img", u -> url[0] = u);
        com.luck.picture.lib.entity.LocalMedia photo = new com.luck.picture.lib.entity.LocalMedia();
        String path = Ch.photo("rain.png", 0xFF37474F).getAbsolutePath();
        photo.setPath(path);
        photo.setCompressPath(path);
        photo.setPictureType("image/png");
        new com.garbefen.liuhuoxing.tencent.yimeiupload.ImageUpload(d).requestSign(photo);
        AppRun.waitFor(() -> url[0] != null);
        bus.clear();
        // The channel argument comes from the stored CHANNEL_ID, so the note lands in the channel
        // that join recorded.
        com.garbefen.liuhuoxing.api.Api.getDefault(1).notePublish("0", "雨夜的街", url[0], url[0],
                GarbefenSharePreference.getStringMes(GarbefenSharePreference.CHANNEL_ID), "", "上海", "0", "720,1280")
                .blockingFirst();
        String id = Store.str(app.backend.store().find("notes", "title", "雨夜的街"), "id");
        // A fresh detail page reloads its tabs, and its new tab must list the just-published note
        // first.
        ChannelDetailActivity again = detail(Ch.intent(ChannelDetailActivity.class).putExtra("id", "1"));
        assertTrue(tab(again, 1).startsWith(id + " "));
    }

    /** Opens the info screen from the detail page's right icon. */
    private static ChannelInfoActivity info(ChannelDetailActivity d) {
        d.findViewById(com.braravex.common.R.id.base_iv_right).performClick();
        return Ch.follow(ChannelInfoActivity.class);
    }

    /** the info screen shows the channel; the owner changes the cover (shown after reopening); share and report. */
    @Test
    public void channelInfo() throws Exception {
        app.loginAs("10001");
        Ch.photo("new_cover.png", 0xFF1565C0);
        ChannelDetailActivity d = detail(Ch.intent(ChannelDetailActivity.class).putExtra("id", "1"));
        ChannelInfoActivity info = info(d);
        // One string checks four fields at once: the owner's nickname, the intro, the formatted
        // amount and the participant count.
        assertEquals("星火小王|霓虹、街灯和城市的夜|120.00 MB|1人", Ch.text(info, R.id.title) + "|" + Ch.text(info, R.id.channel_desc)
                + "|" + Ch.text(info, R.id.money) + "|" + Ch.text(info, R.id.count));
        // Only the owner sees the cover entry, as ChannelRulesTest checks for others.
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_5).getVisibility());

        info.findViewById(R.id.layout_5).performClick();
        Ch.pickFirst(info);
        // Exactly one edit request means the picked image was uploaded and sent as the new cover.
        AppRun.waitFor(() -> app.backend.requests("v2/channel/edit") == 1);
        String cover = Store.str(channel("城市夜景"), "cover");
        // The cover must differ from the seeded files/cover1.jpg. The path is passed as the
        // message so a failure shows it.
        assertTrue(cover, cover.startsWith("files/") && !cover.equals("files/cover1.jpg"));
        // Closing before reopening makes the detail page start a new info screen, which gets the
        // channel data again in its intent.
        Ch.close(info);
        ChannelInfoActivity reopened = info(d);
        // The reopened screen receives the channel as a parcelable data extra whose cover ends
        // with the stored path.
        assertTrue(((ResChannelInfo) reopened.getIntent().getParcelableExtra("data")).cover.endsWith(cover));
        AppRun.screenshot(reopened, "channel_info");

        reopened.findViewById(com.braravex.common.R.id.base_iv_right).performClick();
        // The share popup is read from a field of the activity to reach its buttons.
        android.widget.PopupWindow popup = Ch.field(reopened, "sharePopup");
        popup.getContentView().findViewById(R.id.btn_qq_mes).performClick();
        // A share to QQ messages is reported back to the server through v2/my/share/back.
        AppRun.waitFor(() -> app.backend.requests("v2/my/share/back") == 1);
        popup.getContentView().findViewById(R.id.btn_report).performClick();
        Intent report = Ch.next();
        // The report intent carries the type channel, the owner's uid and the channel id.
        assertEquals("channel|10001|1", report.getStringExtra("type") + "|" + report.getStringExtra("toUid") + "|" + report.getStringExtra("toId"));
    }

    /** the owner edits the intro; info shows it at once, and again when reopened from the detail page. */
    @Test
    public void editIntro() throws Exception {
        app.loginAs("10001");
        ChannelDetailActivity d = detail(Ch.intent(ChannelDetailActivity.class).putExtra("id", "1"));
        ChannelInfoActivity info = info(d);
        // layout_2 is the intro row, which is clickable only for the owner.
        info.findViewById(R.id.layout_2).performClick();
        ChannelUpdateActivity update = Ch.follow(ChannelUpdateActivity.class);
        assertEquals("霓虹、街灯和城市的夜", Ch.text(update, R.id.channel_desc));
        ((EditText) update.findViewById(R.id.channel_desc)).setText("城市的夜晚，灯火通明");
        // The right title text of the update screen saves the edited intro.
        update.findViewById(com.braravex.common.R.id.base_tv_right).performClick();
        AppRun.waitFor(update::isFinishing);
        assertEquals("城市的夜晚，灯火通明", Store.str(channel("城市夜景"), "intro"));
        // The open info screen shows the new intro without being reopened.
        assertEquals("城市的夜晚，灯火通明", Ch.text(info, R.id.channel_desc));
        // The detail page behind it has also updated its intro.
        assertEquals("城市的夜晚，灯火通明", Ch.text(d, R.id.tv_desc));
        Ch.close(info);
        // A newly opened info screen also shows the saved intro.
        assertEquals("城市的夜晚，灯火通明", Ch.text(info(d), R.id.channel_desc));
    }

    /** participants are listed; follow and unfollow go to the backend and flip the button. */
    @Test
    public void participants() throws Exception {
        // User 10003 views the participants of channel 2, whose only participant is someone else.
        app.loginAs("10003");
        ChannelDetailActivity d = detail(Ch.intent(ChannelDetailActivity.class).putExtra("id", "2"));
        ChannelInfoActivity info = info(d);
        info.findViewById(R.id.layout_4).performClick();
        ChannelJoinActivity join = Ch.follow(ChannelJoinActivity.class);
        RecyclerView rv = (RecyclerView) join.findViewById(R.id.rc_view);
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = Ch.rows(rv).get(0);
        // The row texts are the assertion message, so a failure shows what the row held.
        assertTrue(Ch.texts(row), Ch.texts(row).startsWith("流火少女"));
        AppRun.screenshot(join, "channel_join");
        row.findViewById(R.id.btn_follow).performClick();
        AppRun.waitFor(() -> app.backend.requests("v2/follow/addFollow") == 1);
        // The follows store must now hold a record from 10003 to 10002.
        assertTrue(followed("10003", "10002"));
        // Rows are laid out afresh on each poll, so the bound button's selected state is read
        // after the list rebinds.
        AppRun.waitFor(() -> Ch.rows(rv).get(0).findViewById(R.id.btn_follow).isSelected());
        Ch.rows(rv).get(0).findViewById(R.id.btn_follow).performClick();
        AppRun.waitFor(() -> app.backend.requests("v2/follow/cancelFollow") == 1);
        // Unfollowing removes the record again.
        assertFalse(followed("10003", "10002"));
    }

    /**
     * True when any follows record has uid as follower and other as the followed user.
     */
    private boolean followed(String uid, String other) {
        return !app.backend.store().all("follows", f -> uid.equals(Store.str(f, "uid")) && other.equals(Store.str(f, "follow_uid"))).isEmpty();
    }
}
