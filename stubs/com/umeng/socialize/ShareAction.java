// Stand-in for the Umeng share SDK's ShareAction: sharing is a service that is not rebuilt, so share() reports success (onStart, then onResult) to the callback on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        final UMShareListener l = callback;
        // Nothing is sent anywhere, unlike the Umeng SDK, where share() opens the chosen platform
        // to share the media; here the media is only logged.
        Log.i("UMShareStandIn", "share to " + p + ": " + media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (p == null) {
                    l.onError(null, new IllegalStateException("no platform set"));
                    return;
                }
                l.onStart(p);
                l.onResult(p);
            }
        });
    }
}
