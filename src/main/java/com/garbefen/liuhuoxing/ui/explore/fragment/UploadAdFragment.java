/*
 * Uploads an ad video and its cover, then publishes the ad and reports the new work id, or null on
 * failure, through UploadFinishListener. initView reads a ResUpload from the arguments, measures
 * the cover and asks the presenter for an upload signature. responUploadVideoSign hands that
 * signature to upload(), which sends both files through TXUGCPublish. On success the returned URLs
 * replace the local paths and publish() calls adPublish, whose reply arrives in responAdPublish. A
 * failure at the signature, upload or publish reply ends in finish(null).
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseFragment;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.TXUGCPublish;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.TXUGCPublishTypeDef;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNote;
import com.garbefen.liuhuoxing.ui.explore.bean.ResSign;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.contract.PublishContract;
import com.garbefen.liuhuoxing.ui.explore.model.PublishModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.PublishPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWork;

public class UploadAdFragment extends BaseFragment<PublishPresenter, PublishModel> implements PublishContract.View {

    String TAG = "UploadAdFragment";
    private ShareDataBean shareDataBean;
    /**
     * Filled by responUploadVideoSign and read by upload(), so the signature must arrive before
     * the upload starts.
     */
    private String signature;
    private String videotype = "1";
    ResUpload uploadBean;
    TXUGCPublish mVideoPublish;
    ResWork work;
    /**
     * Cover size as "width,height"; for example, a 720x1280 cover gives "720,1280". It is sent
     * along with the publish request.
     */
    String wh;
    int clickViewId = 0;


    @BindView(R.id.tv_1)
    TextView mTv1;

    @BindView(R.id.upload_progress)
    ProgressBar mUploadProgress;

    /**
     * Must be set before the presenter replies, because switchStatus drops the outcome when no
     * listener is present.
     */
    public void setFinishListener(UploadFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    UploadFinishListener finishListener;

    public static UploadAdFragment newInstance(ResUpload datas) {
        UploadAdFragment fragment = new UploadAdFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("datas", datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface UploadFinishListener {
        void finish(String worksId);
    }

    private final int LOADING = 1;
    private final int SUCCESS = 2;
    private final int FAILD = 3;
    int status = LOADING;

    /**
     * Stores the state and acts on it. LOADING shows the progress UI. SUCCESS posts the callback
     * through a new Handler bound to the calling thread's looper, so it runs on a later pass of
     * that loop rather than inside this call. FAILD reports null immediately.
     */
    private void switchStatus(int status) {
        this.status = status;
        switch (status) {
            case LOADING:
                mTv1.setText(R.string.dyfbz);
                mUploadProgress.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener != null)
                            finishListener.finish(work.work_id);
                    }
                }, 0);
                break;
            case FAILD:
                if (finishListener != null)
                    finishListener.finish(null);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_adpublish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            uploadBean = getArguments().getParcelable("datas");
            // Returning here leaves the screen idle: no signature request is made and the listener
            // is never called.
            if (uploadBean == null)
                return;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, only the image header is read: outWidth and outHeight are
            // filled and no pixels are allocated. If the file can't be decoded, both are -1, which
            // gives "-1,-1".
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uploadBean.mCoverImagePath, options);

            if (options != null) {
                Log.e("Test", "Bitmap Width == " + options.outWidth + "Bitmap Height == " + options.outHeight);
                wh = options.outWidth + "," + options.outHeight;
            }
        }
        if (uploadBean != null) {
            //请求上传签名
            mPresenter.requestUploadVideoSign();
            switchStatus(LOADING);
        }
    }


    @Override
    public void responUploadVideoSign(ResSign data) {
        // A null reply means no signature, so the upload is never attempted.
        if (data != null) {
            signature = data.sign;
            upload();
        } else {
            switchStatus(FAILD);
        }
    }

    @Override
    public void responNotePublish(ResNote data) {

    }

    @Override
    public void responAdPublish(ResWork data) {
        // A null reply from the publish call counts as failure, the same as a failed upload.
        if (data != null) {
            work = data;
            switchStatus(SUCCESS);
        } else {
            switchStatus(FAILD);
        }
    }


    //-----------------------------------------// 上传---------------------------------------------------
    private void upload() {
        mVideoPublish = new TXUGCPublish(getContext().getApplicationContext());
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        // The current time in milliseconds serves as the upload file name, which gives each
        // attempt a distinct name.
        param.fileName = "" + System.currentTimeMillis();
        param.videoPath = uploadBean.mVideoPath;        // 待上传的视频地址
        param.coverPath = uploadBean.mCoverImagePath;      // 待上传的封面地址
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                Logger.i("uploadBytes =" + uploadBytes + "  totalBytes =" + totalBytes);
                try {
                    // Multiplying before dividing keeps the percentage exact in long arithmetic;
                    // for example, 512 of 2048 bytes gives 25. If totalBytes is 0, the
                    // ArithmeticException is caught and the bar is left unchanged.
                    mUploadProgress.setProgress((int) (uploadBytes * 100 / totalBytes));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPublishComplete(final TXUGCPublishTypeDef.TXPublishResult result) {
                Logger.i("上传结果：" + result.descMsg);
                switch (result.retCode) {
                    case 0:
                        // The remote URLs overwrite the local paths, so publish() sends the
                        // addresses of the uploaded files.
                        uploadBean.mVideoPath = result.videoURL;
                        uploadBean.mCoverImagePath = result.coverURL;
                        publish();
                        break;
                    // Every return code other than 0 is treated as a failure.
                    default:
                    case 1001:
                    case 1003:
                    case 1004:
                        ToastUitl.showShort(result.descMsg);
                        switchStatus(FAILD);
                        break;
                }
            }
        });
        mVideoPublish.publishVideo(param);
    }

    private void publish() {
        // If either URL is empty, nothing is sent and no finish callback follows, so the status
        // stays LOADING.
        if (StrUtil.isNotEmpty(uploadBean.mVideoPath) && StrUtil.isNotEmpty(uploadBean.mCoverImagePath)) {
            mPresenter.adPublish(uploadBean.adId, uploadBean.mCoverImagePath, uploadBean.mVideoPath, wh);
        }
    }
}
