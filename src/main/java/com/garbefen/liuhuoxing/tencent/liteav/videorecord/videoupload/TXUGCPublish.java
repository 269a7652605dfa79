/*
 * Runs each publish on a new thread: it checks the signature, points a COS client at the app's
 * server, uploads the video and then the cover with the same signature and fileName, and reports
 * through complete. Progress of both files is merged into one running byte count. The listener is
 * read only when each posted callback runs, so setListener may come after publishVideo.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braravex.common.commonutil.StrUtil;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.garbefen.liuhuoxing.api.ApiUrl;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import java.io.File;

/**
 * Publishes a short video: with the server's signature the video and then its cover are stored on the server
 * the app talks to (APP_URL, else ApiUrl.API_URL), on a worker thread. Progress and the result (retCode 0 with
 * videoURL and coverURL, or 1001 / 1003 / 1004) arrive on the main thread.
 */
public class TXUGCPublish {
    private final Context mContext;
    /**
     * Every listener call goes through this main-looper handler, whatever thread the upload
     * callbacks use.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context) {
        mContext = context;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing signature ends the publish before any client is built.
                if (!StrUtil.isNotEmpty(param.signature)) {
                    complete(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_REQUEST_FAILED, "签名为空", null, null);
                    return;
                }
                String host = GarbefenSharePreference.getStringMes(GarbefenSharePreference.APP_URL);
                COSConfig config = new COSConfig();
                config.setEndPoint(StrUtil.isNotEmpty(host) ? host : ApiUrl.API_URL);
                COSClient client = new COSClient(mContext, "", config, "ugc");
                // A null path counts as 0 bytes; total is the byte sum of both files, so progress
                // runs from 0 to total across the two uploads.
                long videoSize = param.videoPath == null ? 0 : new File(param.videoPath).length();
                long total = videoSize + (param.coverPath == null ? 0 : new File(param.coverPath).length());
                // The outcome comes from putObject's return value, so the video upload has
                // finished before the cover starts.
                PutObjectResult video = put(client, param, param.videoPath, "/video/", 0, total);
                if (video.code != 0) {
                    // A 403 is reported as a request failure (1001); any other nonzero code is
                    // reported as a video failure (1003).
                    complete(video.code == 403 ? TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_REQUEST_FAILED
                            : TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED, "视频上传失败：" + video.msg, null, null);
                    return;
                }
                // before = videoSize offsets the cover's progress: with an 8,000,000-byte video
                // and a 2,000,000-byte cover, 1,000,000 cover bytes report 9,000,000 of
                // 10,000,000.
                PutObjectResult cover = put(client, param, param.coverPath, "/cover/", videoSize, total);
                if (cover.code != 0) {
                    complete(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_COVER_FAILED, "封面上传失败：" + cover.msg, null, null);
                    return;
                }
                complete(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "publish success", video.source_url, cover.source_url);
            }
        }).start();
        // Always 0; the outcome arrives only through the listener.
        return 0;
    }

    private PutObjectResult put(COSClient client, TXUGCPublishTypeDef.TXPublishParam param, String path, String dir,
                                final long before, final long total) {
        PutObjectRequest request = new PutObjectRequest();
        request.setBucket("ugc");
        String name = path == null ? "" : new File(path).getName();
        // The remote path is dir + fileName + the local file's last extension: fileName "abc" with
        // "clip.v2.mp4" under "/video/" gives "/video/abc.mp4"; a name without a dot, or a null
        // path, adds no extension.
        request.setCosPath(dir + param.fileName + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
        request.setSrcPath(path);
        request.setSign(param.signature);
        request.setListener(new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest cosRequest, final long currentSize, long totalSize) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) mListener.onPublishProgress(before + currentSize, total);
                    }
                });
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
            }
        });
        return client.putObject(request);
    }

    private void complete(int code, String msg, String videoURL, String coverURL) {
        // The result is filled before it is posted; the URLs are set only on success and stay null
        // for every failure code.
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        result.videoURL = videoURL;
        result.coverURL = coverURL;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onPublishComplete(result);
            }
        });
    }
}
