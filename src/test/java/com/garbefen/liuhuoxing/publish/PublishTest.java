/*
 * Drives the publishing flow end to end under Robolectric as user 10002, checking both what the
 * screens show and what the backend held by AppRun recorded. Each test starts from the
 * MainActivity built in setUp. record() taps the centre button, picks a device file in the
 * recorder and lands on PublishActivity. publish() taps the publish button and hands the queued
 * intent back to that same MainActivity controller, returning the banner container. Assertions
 * read the backend store's notes through notesOf() and its per-path request counts, so the order
 * is always record, fill in the page, publish, then inspect.
 */
package com.garbefen.liuhuoxing.publish;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.fragment.ChannelDetailFragment;
import com.garbefen.liuhuoxing.ui.explore.activity.AddAddressActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.AddChannelActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.AddSecretActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.PublishActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.VideoPreviewActivity;
import com.garbefen.liuhuoxing.ui.explore.fragment.NewListFragment;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a note, as a logged-in user: the centre button, the recorder stand-in (a file from the device
 * storage), the publish page with its channel, place and privacy pages, then the upload banner on the home tab.
 * LEGACY graphics: the banner reads the cover's size with BitmapFactory.decodeFile, which NATIVE mode cannot
 * do on JDK 17 without --add-opens java.base/java.io.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = Places.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PublishTest {
    /**
     * Holds the login and the backend whose store and request counters the assertions read; it is
     * stopped after every test.
     */
    private AppRun app;
    /**
     * The single MainActivity controller of a test; publish() delivers its intent through
     * newIntent, so the banner and the latest tab checked later belong to this same instance.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Logging in comes first because setup() runs the new activity through create, start and
        // resume at once, so it must already see user 10002.
        app = new AppRun().loginAs("10002");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce lift before the next test
        app.stop();
    }

    /** The centre button opens the recorder, where the user takes this file of the device as the recording. */
    private PublishActivity record(String name) {
        // The recorder has to finish after handing on the file; otherwise the publish page would
        // sit on top of a live recorder, and the assertion below guards that.
        Flow.tap(main.get().findViewById(R.id.tv_main_record));
        TCVideoRecordActivity recorder = AppRun.follow(TCVideoRecordActivity.class);
        Flow.pick(recorder, name);
        assertTrue(recorder.isFinishing());
        return AppRun.follow(PublishActivity.class);
    }

    /** The publish button hands the note to MainActivity (singleTask), whose home tab shows the upload banner. */
    private View publish(PublishActivity page) {
        // The publish button is the right-hand text of the shared title bar, hence the resource id
        // from the common library rather than the app's R.
        Flow.tap(page.findViewById(com.braravex.common.R.id.base_tv_right));
        // Robolectric only records started activities; popping the intent here and passing it to
        // newIntent is what actually brings MainActivity back with the upload.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.newIntent(back);
        // Returns the banner's container; tests judge that the banner has gone by its child count
        // dropping to 0.
        return main.get().findViewById(R.id.upload_content);
    }

    private List<JsonObject> notesOf(String uid) {
        // Only notes of the given uid whose links point under files/up/ count, so an empty list
        // means no upload produced a note, as the failure test checks.
        return app.backend.store().all("notes", n -> uid.equals(Store.str(n, "uid")) && Store.str(n, "links").contains("files/up/"));
    }

    @Test
    public void recordedVideoIsPublishedToAChannelWithItsPlaceAndListed() throws Exception {
        // 300000 zero bytes named .mp4 are enough for the page to treat the pick as a video.
        Flow.onDevice("DCIM/Camera/river.mp4", new byte[300000]);
        PublishActivity page = record("river.mp4");
        // btn_stop is the play button: visible for a video here, invisible for an image in the
        // private-note test.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_stop).getVisibility());
        ((EditText) page.findViewById(R.id.edit_text)).setText("江边的风");

        // layout_3 opens the channel picker; choosing a row finishes the picker and writes the
        // channel back onto this page.
        Flow.tap(page.findViewById(R.id.layout_3));

        AddChannelActivity channels = AppRun.follow(AddChannelActivity.class);
        RecyclerView rv = channels.findViewById(R.id.rc_view);
        // The channel list loads asynchronously, so the test waits for the row's text before
        // clicking it.
        AppRun.waitFor(() -> Flow.rows(rv).toString().contains("城市夜景"));
        Flow.click(rv, "城市夜景");
        // The page shows the chosen channel behind a full-width ＃, so the comparison must include
        // that character.
        AppRun.waitFor(() -> Flow.text(page, R.id.tv_channel).equals("＃城市夜景"));
        assertTrue(channels.isFinishing());

        // The device position is set before the place picker opens, so the places it lists are
        // those around lat 31.2397, lng 121.4998.
        Flow.locateAt(31.2397, 121.4998, "外滩", "东方明珠");
        Flow.tap(page.findViewById(R.id.layout_4));
        AddAddressActivity places = AppRun.follow(AddAddressActivity.class);
        RecyclerView prv = places.findViewById(R.id.rc_view);
        AppRun.waitFor(() -> Flow.rows(prv).toString().contains("东方明珠"));
        Flow.click(prv, "东方明珠");
        AppRun.waitFor(() -> Flow.text(page, R.id.tv_address).equals("东方明珠"));

        // Counts the channel-1 notes that are not secret before publishing, so the channel's
        // newest grid must later show exactly one more row.
        int inChannel = app.backend.store().all("notes", n -> "1".equals(Store.str(n, "category_id")) && "0".equals(Store.str(n, "is_secret"))).size();
        View banner = publish(page);
        // The upload finishes asynchronously; the video path's banner text carries the share
        // prompt, unlike the image path's.
        AppRun.waitFor(() -> Flow.texts(banner).contains("上传成功，分享到"));
        JsonObject note = notesOf("10002").get(0);
        assertEquals("江边的风", Store.str(note, "title"));
        // note_tp is "1" for this video and "0" for the image in the next test.
        assertEquals("1", Store.str(note, "note_tp"));
        assertEquals("1", Store.str(note, "category_id"));
        assertEquals("东方明珠", Store.str(note, "address"));
        // The location is stored longitude first: the 31.2397, 121.4998 given to locateAt comes
        // back as "121.4998,31.2397".
        assertEquals("121.4998,31.2397", Store.str(note, "location"));
        assertEquals("0", Store.str(note, "is_secret"));
        assertEquals("720,1280", Store.str(note, "wh"));
        // A video publish makes exactly two cos/upload requests, whereas the image path makes one
        // upload/sign request.
        assertEquals(2, app.backend.requests("cos/upload"));

        AppRun.idleFor(4100); // the banner goes after 3 s; a second later the latest tab is marked for refresh
        // After the 4100 ms idle the banner container must be empty.
        assertEquals(0, ((ViewGroup) banner).getChildCount());
        // Opens the latest tab; the new note has to be the first row there, so the list is newest
        // first.
        Flow.tap(main.get().findViewById(R.id.tv_zuixin));
        RecyclerView grid = latestGrid();
        AppRun.waitFor(() -> !Flow.rows(grid).isEmpty() && Flow.rows(grid).get(0).contains("江边的风"));

        // the channel's newest works (a grid of covers) count it too
        ChannelDetailActivity channel = AppRun.start(ChannelDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("id", "1"));
        // Stays null if no ChannelDetailFragment with fromParam "channel_new" is attached, in
        // which case the wait below fails on the null list.
        RecyclerView works = null;
        for (Fragment f : channel.getSupportFragmentManager().getFragments())
            if (f instanceof ChannelDetailFragment && "channel_new".equals(((ChannelDetailFragment) f).fromParam))
                works = f.getView().findViewById(R.id.rc_view);
        // Copied into an effectively final local so the lambda below can read it.
        RecyclerView newest = works;
        // Exactly one more row than the count taken before publishing means the public video
        // joined channel 1.
        AppRun.waitFor(() -> Flow.rows(newest).size() == inChannel + 1);
    }

    /**
     * Finds the RecyclerView of the first attached NewListFragment; it fails with an
     * AssertionError if the latest tab's fragment does not exist yet.
     */
    private RecyclerView latestGrid() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof NewListFragment) return f.getView().findViewById(R.id.rc_view);
        throw new AssertionError("no latest grid");
    }

    @Test
    public void pickedImageIsPublishedAsPrivateNote() throws Exception {
        // Real JPEG bytes from the stubs folder are used here, unlike the zero-filled video,
        // because the image path reads the picture itself.
        Flow.onDevice("DCIM/Camera/lamp.jpg", Files.readAllBytes(new File("stubs/backend/files/cover3.jpg").toPath()));
        PublishActivity page = record("lamp.jpg");
        assertEquals(View.VISIBLE, page.findViewById(R.id.photo_tag).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_stop).getVisibility());

        // layout_5 opens the privacy page; its back button returns the choice, shown on the page
        // as "私密".
        Flow.tap(page.findViewById(R.id.layout_5));
        AddSecretActivity secret = AppRun.follow(AddSecretActivity.class);
        AppRun.idleFor(200);
        Flow.tap(secret.findViewById(R.id.layout_private));
        Flow.tap(secret.findViewById(com.braravex.common.R.id.base_iv_back));
        AppRun.waitFor(() -> Flow.text(page, R.id.tv_secret).equals("私密"));

        View banner = publish(page);
        // The image banner carries a different success text from the video one.
        AppRun.waitFor(() -> Flow.texts(banner).contains("上传成功！|点击封面或去个人主页可看"));
        JsonObject note = notesOf("10002").get(0);
        assertEquals("0", Store.str(note, "note_tp"));
        assertEquals("1", Store.str(note, "is_secret"));
        // No channel was chosen, so category_id is stored as an empty string.
        assertEquals("", Store.str(note, "category_id"));
        // For an image note the cover is the uploaded picture itself, the first entry of links.
        assertEquals(Store.str(note, "cover"), note.getAsJsonArray("links").get(0).getAsString());
        // The image path makes exactly one upload/sign request.
        assertEquals(1, app.backend.requests("upload/sign"));
    }

    /** The recorder hands on the video and the cover it made; the play button previews the video, a tap closes it. */
    @Test
    public void recordingReachesThePublishPageAndItsPreview() throws Exception {
        // onDevice returns the placed File, whose path must reach both the publish page and the
        // preview unchanged.
        File video = Flow.onDevice("DCIM/Camera/river.mp4", new byte[300000]);
        PublishActivity page = record("river.mp4");
        assertEquals(video.getPath(), page.getIntent().getStringExtra("path"));
        // The recorder also writes a cover file; its path arrives as "coverpath" and the file must
        // not be empty.
        assertTrue(new File(page.getIntent().getStringExtra("coverpath")).length() > 0);
        Flow.tap(page.findViewById(R.id.btn_stop));
        VideoPreviewActivity preview = AppRun.follow(VideoPreviewActivity.class);
        assertEquals(video.getPath(), preview.getIntent().getStringExtra("path"));
        // A tap anywhere on layout_body closes the preview.
        Flow.tap(preview.findViewById(R.id.layout_body));
        assertTrue(preview.isFinishing());
    }

    /** A file gone before its upload: the banner shows the failure and goes, no note is made (video and image paths). */
    @Test
    public void failedUploadEndsTheBanner() throws Exception {
        // The file is deleted after the publish page has opened but before publishing, so only the
        // upload step can notice it is missing.
        File video = Flow.onDevice("DCIM/Camera/gone.mp4", new byte[1000]);
        PublishActivity page = record("gone.mp4");
        video.delete();
        View banner = publish(page);
        // String.valueOf turns a missing toast into "null" so the wait keeps polling instead of
        // throwing; the video failure toast only has to start with "视频上传失败".
        AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频上传失败"));
        assertEquals(0, ((ViewGroup) banner).getChildCount());

        // The second half reuses the same MainActivity and repeats the loss with an image, whose
        // failure toast is exactly "文件为空".
        File image = Flow.onDevice("DCIM/Camera/gone.jpg", Files.readAllBytes(new File("stubs/backend/files/cover3.jpg").toPath()));
        page = record("gone.jpg");
        image.delete();
        banner = publish(page);
        AppRun.waitFor(() -> "文件为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) banner).getChildCount());
        // Neither failed upload may leave a note under files/up/ for 10002.
        assertTrue(notesOf("10002").isEmpty());
    }
}
