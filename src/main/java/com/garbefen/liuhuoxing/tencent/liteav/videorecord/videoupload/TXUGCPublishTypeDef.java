/*
 * Plain holders and a callback passed between TXUGCPublish and its callers; 1003 and 1004 tell
 * which file failed, and 1001 marks a missing signature or a refused request.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload;

/**
 * Types of the short-video publish module: what to upload, the result, and the listener.
 */
public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_UPLOAD_REQUEST_FAILED = 1001;
    public static final int PUBLISH_RESULT_UPLOAD_VIDEO_FAILED = 1003;
    public static final int PUBLISH_RESULT_UPLOAD_COVER_FAILED = 1004;

    public static class TXPublishParam {
        /**
         * Sent with both uploads; an empty value makes publishVideo fail with 1001 before
         * uploading.
         */
        public String signature;
        public String fileName;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
