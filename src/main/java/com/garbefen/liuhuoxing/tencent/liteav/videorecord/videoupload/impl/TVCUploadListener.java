/*
 * Upload callbacks: failure with a code and message, total versus uploaded size, and success with
 * an id and URLs.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.impl;

/**
 * 上传回调接口,根据实际情况更改
 */
public interface TVCUploadListener {
    void onFailed(int code, String msg);

    void onProgress(long totalSize, long uploadSize);

    void onSucess(String fileId, String videoUrl, String coverUrl);
}
