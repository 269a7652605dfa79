package com.garbefen.liuhuoxing.publish;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.braravex.common.base.BaseSharePreference;
import com.garbefen.liuhuoxing.AppRun;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.TXUGCPublish;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.TXUGCPublishTypeDef;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@org.robolectric.annotation.Config(shadows = Places.class)
public class ScratchTest {
    AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun().loginAs("10002");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void scratch() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/trip.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[150000]);
        BaseSharePreference.setStringMes(BaseSharePreference.PUBLISH_FROM, "publish_works");
        TCVideoRecordActivity rec = AppRun.start(TCVideoRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), TCVideoRecordActivity.class));
        Intent pick = shadowOf(rec).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = AppRun.start(PictureSelectorActivity.class, pick);
        ListView list = picker.getWindow().getDecorView().findViewById(android.R.id.list);
        if (list == null) list = find(picker.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(rec).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras() + " finishing=" + rec.isFinishing());
        String cover = next.getStringExtra("coverpath");
        System.out.println("COVER " + cover + " " + new File(cover).length());
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(cover, o);
        System.out.println("WH " + o.outWidth + "," + o.outHeight);

        AtomicReference<String> sign = new AtomicReference<>();
        Api.getDefault(1).getUploadVideoSign().subscribe(r -> sign.set(r.data.sign));
        AppRun.waitFor(() -> sign.get() != null);
        TXUGCPublish p = new TXUGCPublish(RuntimeEnvironment.getApplication());
        AtomicReference<TXUGCPublishTypeDef.TXPublishResult> res = new AtomicReference<>();
        p.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            public void onPublishProgress(long a, long b) { System.out.println("PROG " + a + "/" + b); }
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult r) { res.set(r); }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = sign.get();
        param.fileName = "123";
        param.videoPath = video.getPath();
        param.coverPath = cover;
        p.publishVideo(param);
        AppRun.waitFor(() -> res.get() != null);
        System.out.println("RES " + res.get().retCode + " " + res.get().descMsg + " " + res.get().videoURL + " " + res.get().coverURL);
        AtomicReference<String> id = new AtomicReference<>();
        Api.getDefault(1).notePublish("1", "hi", res.get().videoURL, res.get().coverURL, "1", "1,2", "外滩", "0", "720,1280")
                .subscribe(r -> id.set(r.code + " " + r.msg + " " + (r.data == null ? null : r.data.note_id)), e -> id.set(e.toString()));
        AppRun.waitFor(() -> id.get() != null);
        System.out.println("NOTE " + id.get() + " " + app.backend.store().find("notes", "id", "9"));
    }

    @Test
    public void scratch2() throws Exception {
        com.braravex.common.base.BaseSharePreference.setStringMes("x","y");
        java.util.concurrent.atomic.AtomicReference<com.garbefen.liuhuoxing.ui.explore.bean.SelectPoi> got = new AtomicReference<>();
        com.braravex.common.baserx.RxManager bus = new com.braravex.common.baserx.RxManager();
        bus.<com.garbefen.liuhuoxing.ui.explore.bean.SelectPoi>on("select_poi", got::set);
        Flow.locateAt(31.2397, 121.4998, "外滩", "东方明珠");
        com.garbefen.liuhuoxing.ui.explore.activity.AddAddressActivity a = AppRun.start(com.garbefen.liuhuoxing.ui.explore.activity.AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.garbefen.liuhuoxing.ui.explore.activity.AddAddressActivity.class));
        android.support.v7.widget.RecyclerView rv = a.findViewById(com.garbefen.liuhuoxing.R.id.rc_view);
        AppRun.idleFor(500); Thread.sleep(500); AppRun.idleFor(500);
        android.location.LocationManager lm = (android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE);
        System.out.println("PROV " + lm.getProviders(true) + " " + lm.getLastKnownLocation("network"));
        System.out.println("ROWS0 " + Flow.rows(rv));
        AppRun.waitFor(() -> Flow.rows(rv).toString().contains("东方明珠"));
        System.out.println("ROWS " + Flow.rows(rv));
        Flow.click(rv, "东方明珠");
        AppRun.waitFor(() -> got.get() != null);
        System.out.println("POI " + got.get().poi.getName() + " " + got.get().LongitudeLatitude + " " + a.isFinishing());
    }

    static ListView find(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }
}
