/*
 * Fills a PutObjectRequest from the BizService singleton's bucket and client and from the saved
 * sign, then hands it to that client. BizService.init must have run first, because bucket and
 * cosClient are set only there. Progress, cancel and failure only produce warning logs.
 */
package com.garbefen.liuhuoxing.tencent.qcloud;

import android.util.Log;

import com.braravex.common.baserx.RxBus;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.garbefen.liuhuoxing.tencent.qcloud.common.BizService;

/**
 * Picture upload for screens without their own listener: on success the file's URL is posted as
 * "success_upload_img" (String).
 */
public class PutObjectSample {
    private static final String TAG = "PutObjectSample";

    public static void putObjectForSamllFile(BizService bizService, String cosPath, String localPath) {
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(bizService.bucket);
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(localPath);
        putObjectRequest.setInsertOnly("1");
        // The sign is read at each upload, so the latest saved sign is used.
        putObjectRequest.setSign(bizService.getSign());
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // The percentage is truncated: 999 of 1000 bytes logs 99%.
                Log.w(TAG, "progress =" + (long) (100.0 * currentSize / totalSize) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                Log.w(TAG, "上传取消： ret =" + cosResult.code + "; msg =" + cosResult.msg);
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // Subscribers on this tag receive the URL; the result is cast to PutObjectResult
                // to read source_url.
                RxBus.getInstance().post("success_upload_img", ((PutObjectResult) cosResult).source_url);
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                Log.w(TAG, "上传出错： ret =" + cosResult.code + "; msg =" + cosResult.msg);
            }
        });
        bizService.cosClient.putObject(putObjectRequest);
    }

    /** The server takes a large file in one request too. */
    public static void putObjectForLargeFile(BizService bizService, String cosPath, String localPath) {
        putObjectForSamllFile(bizService, cosPath, localPath);
    }
}
