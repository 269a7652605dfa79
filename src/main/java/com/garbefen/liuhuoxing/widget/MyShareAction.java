/*
 * Turns one ShareDataBean into a single share on the chosen SHARE_MEDIA platform, and acts as its
 * own UMShareListener for that share. showShare decides the content: a bare local image file when
 * the bean has no title but has a preview image, otherwise a web link with title, description and
 * a thumbnail. The listener callbacks then show a short toast through the weakly held activity. On
 * success they also post the bean on RxBus under "share_success", unless the caller turned
 * callbacks off.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.StrUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;

import java.io.File;
import java.lang.ref.WeakReference;

public class MyShareAction extends ShareAction implements UMShareListener {

    private Activity activity;

    /**
     * The callbacks read the activity only through this reference, while content building in
     * showShare uses the strong field above.
     */
    private WeakReference<Activity> mActivity;
    /**
     * The bean that onResult posts on RxBus; showShare replaces it with its own argument each
     * time.
     */
    private ShareDataBean shareDataBean;

    //是否需要通知UI
    private boolean needCallBack = true;

    public MyShareAction(Activity ctx) {
        super(ctx);
        this.activity = ctx;
        mActivity = new WeakReference<Activity>(ctx);
    }

    private String id;

    /**
     * Passing needCallBack false only suppresses the RxBus post; the toasts still appear.
     */
    public MyShareAction(Activity ctx, boolean needCallBack, String id) {
        super(ctx);
        this.activity = ctx;
        mActivity = new WeakReference<Activity>(ctx);
        this.needCallBack = needCallBack;
        this.id = id;
    }

    /**
     * Only the bean is stored here; a later showShare call replaces it.
     */
    public void initParam(Activity activity, ShareDataBean dataBean) {
        shareDataBean = dataBean;
    }

    public void showShare(SHARE_MEDIA share_media,ShareDataBean dataBean) {
        this.shareDataBean = dataBean;
        // A null bean shares nothing, so no listener callback follows.
        if (null != shareDataBean) {

            // With no title, previewImage is taken as a local file path and shared as a plain
            // image, with no link.
            if(shareDataBean.title==null && shareDataBean.previewImage != null){
                UMImage imagelocal = new UMImage(activity, new File(shareDataBean.previewImage));
                withMedia(imagelocal).setPlatform(share_media).setCallback(this).share();
            }else {

                UMWeb web = new UMWeb(shareDataBean.urlString);
                web.setTitle(shareDataBean.title);//标题
                web.setDescription(shareDataBean.describe);//描述

                UMImage thumb;

                // Otherwise previewImage is passed as a string source for the thumbnail; when it
                // is empty, the launcher icon bitmap is used instead.
                if (StrUtil.isNotEmpty(shareDataBean.previewImage)) {

                    thumb = new UMImage(activity, shareDataBean.previewImage);//网络图片地址
                } else {
                    Bitmap brm = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    thumb = new UMImage(activity, brm);//本地图片
                }
                web.setThumb(thumb);
                withMedia(web);
                // setCallback(this) routes the platform's result back to onResult, onError or
                // onCancel below.
                setPlatform(share_media).setCallback(this).share();
            }
        }
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        // A WEIXIN_FAVORITE result is skipped entirely: no RxBus post and no toast.
        if (!shareMedia.name().equals("WEIXIN_FAVORITE")) {
            // Any exception from the post or the toast is caught and printed, so it never leaves
            // this callback.
            try {
                if (needCallBack) {
                    RxBus.getInstance().post("share_success", shareDataBean);
                }
                Toast.makeText(mActivity.get(), "分享成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        try {
            Toast.makeText(mActivity.get(), "分享失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        try {
            Toast.makeText(mActivity.get(), "取消分享", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
