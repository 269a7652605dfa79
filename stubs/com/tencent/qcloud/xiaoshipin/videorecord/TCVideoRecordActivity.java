// Stands in for the LiteAV short-video recorder (TCVideoRecordActivity).
// The camera and LiteAV recording are a device: here the user takes a file from the device storage (the
// PictureSelector stand-in) as the "recording". A video gets its cover (a frame, else a plain picture of the
// video's size) and duration; then, as the recorder did, PUBLISH_FROM "publish_ad" hands on to AdPublishActivity
// (video only) and anything else to PublishActivity (extras path, coverpath, duration in ms, is_video).
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.braravex.common.base.BaseSharePreference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class TCVideoRecordActivity extends Activity {
    /** No camera, so no beauty settings: BeautyFragment finds this panel unset. */
    public com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.BeautySettingGarbefenPannel mBeautyPannelView;
    private static final int REQUEST_RECORD = 1201;
    private static final String PUBLISH = "com.garbefen.liuhuoxing.ui.explore.activity.PublishActivity";
    private static final String AD_PUBLISH = "com.garbefen.liuhuoxing.ui.main.activity.AdPublishActivity";

    private boolean forAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forAd = "publish_ad".equals(BaseSharePreference.getStringMes(BaseSharePreference.PUBLISH_FROM));
        if (savedInstanceState == null) {
            PictureSelector.create(this).openGallery(forAd ? PictureMimeType.ofVideo() : PictureMimeType.ofAll()).forResult(REQUEST_RECORD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> chosen = PictureSelector.obtainMultipleResult(data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && !chosen.isEmpty()) {
            LocalMedia media = chosen.get(0);
            boolean video = PictureMimeType.isVideo(media.getPictureType());
            Intent next = new Intent().setClassName(this, forAd ? AD_PUBLISH : PUBLISH);
            next.putExtra("is_video", video);
            if (video) {
                next.putExtra("path", media.getPath());
                long[] duration = new long[1];
                next.putExtra("coverpath", makeCover(media.getPath(), duration));
                next.putExtra("duration", duration[0]);
            } else {
                next.putExtra("coverpath", media.getPath());
            }
            startActivity(next);
        }
        finish();
    }

    /** Writes the video's cover as a JPEG in the app's files and answers its path; duration[0] gets the length in ms. */
    private String makeCover(String path, long[] duration) {
        Bitmap frame = null;
        int w = 720, h = 1280;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            duration[0] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
            w = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), w);
            h = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), h);
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // not a readable video here: the plain cover below
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            frame.eraseColor(Color.rgb(0x1C, 0x1E, 0x1F));
        }
        File dir = new File(getFilesDir(), "record");
        dir.mkdirs();
        String name = new File(path).getName();
        File cover = new File(dir, (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "_cover.jpg");
        try (OutputStream out = new FileOutputStream(cover)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return cover.getAbsolutePath();
    }

    private static long parse(String value, long def) {
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
