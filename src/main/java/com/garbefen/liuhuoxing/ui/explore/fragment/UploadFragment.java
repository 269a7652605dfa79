/*
 * Shows the upload and publish progress for a ResUpload passed in the arguments, then offers
 * sharing of the published item. initView picks one of three paths: an ad video goes straight to
 * SUCCESS, a note video first gets an upload signature from the presenter and is sent through
 * TXUGCPublish, and an image is sent through ImageUpload, whose COS callbacks land in onSuccess,
 * onFailed and onCancel. After an upload, publish sends the returned URLs to the presenter as a
 * note or an ad, and the publish responses store the result and switch the status view. Both
 * SUCCESS and FAILD end by calling finishListener, SUCCESS after a 3-second delay. The share
 * buttons need a ShareDataBean fetched on demand with the published note or work id; the tapped
 * button is remembered and clicked again once that data arrives.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseFragment;
import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.app.AppApplication;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.TXUGCPublish;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.videoupload.TXUGCPublishTypeDef;
import com.garbefen.liuhuoxing.tencent.yimeiupload.ImageUpload;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNote;
import com.garbefen.liuhuoxing.ui.explore.bean.ResSign;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.contract.PublishContract;
import com.garbefen.liuhuoxing.ui.explore.model.PublishModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.PublishPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWork;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.InstallUtils;
import com.garbefen.liuhuoxing.widget.MyShareAction;

public class UploadFragment extends BaseFragment<PublishPresenter, PublishModel> implements PublishContract.View, View.OnClickListener
 , IUploadTaskListener {
    String TAG = UploadFragment.class.getSimpleName();
    /**
     * Release kinds. releaseType holds one of them, chosen in initView by whether the upload
     * carries an ad id, and it decides which publish call and which share type are used.
     */
    int TYPE_AD = 33, TYPE_NOTE = 22;
    int releaseType = TYPE_NOTE;
    /**
     * Type codes sent to notePublish: videotype for a video note, phototype for an image note.
     */
    private String videotype = "1";
    private String phototype = "0";
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.upload_progress) ProgressBar mUploadProgress;
    @BindView(R.id.tv_1) TextView mTv1;
    @BindView(R.id.tv_2) TextView mTv2;
    @BindView(R.id.layout_share) View mLayoutShare;
    private ShareDataBean shareDataBean;
    /**
     * View id of a share button tapped before the share data was loaded; 0 means no tap is
     * pending. The share response clicks this button again.
     */
    int clickViewId = 0;
    private final int LOADING = 1;
    private final int SUCCESS = 2;
    private final int FAILD = 3;
    /**
     * Current state, one of LOADING, SUCCESS or FAILD, set only through switchStatus.
     */
    int status = LOADING;
    /**
     * Id of the published note or work, filled in by requestShareBean and passed to MyShareAction
     * for every share.
     */
    String  id = null;
    ImageUpload imageUpload;
    /**
     * Cover size as "width,height" in pixels, for example "720,1280", sent with each publish call.
     */
    String wh;
    public interface UploadFinishListener{
        public void finish();
    }
    /**
     * Called when the flow ends, on success or on failure; it may be null, and every call checks
     * for that.
     */
    UploadFinishListener finishListener;
    public void setFinishListener(UploadFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * The upload data travels in the arguments under "datas" and initView reads it back, so a
     * fragment built without this factory has no uploadBean and starts no upload.
     */
    public static UploadFragment newInstance(ResUpload datas) {
        UploadFragment fragment = new UploadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("datas", datas);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Records the state and updates the status text, the share row and the progress bar. On
     * SUCCESS the share row appears only for public notes or for ads; otherwise a hint line is
     * shown instead. SUCCESS calls finishListener 3000 ms later through a Handler bound to the
     * calling thread's looper, so this must run on a looper thread such as the main thread. FAILD
     * calls finishListener at once and changes no views.
     */
    private void switchStatus(int status){
       this.status = status;
        switch (status){
            case LOADING:
                mTv1.setText(R.string.loading_video);
                mTv2.setVisibility(View.GONE);
                mLayoutShare.setVisibility(View.GONE);
                mUploadProgress.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                if(uploadBean.isPublic || releaseType == TYPE_AD ){
                    mTv1.setText(R.string.sccgfxd);
                    mTv2.setVisibility(View.GONE);
                    mLayoutShare.setVisibility(View.VISIBLE);
                }else {
                    mTv1.setText(R.string.sccg_);
                    mTv2.setVisibility(View.VISIBLE);
                    mTv2.setText(R.string.djfmhqgrzykk);
                    mLayoutShare.setVisibility(View.GONE);
                }
                mUploadProgress.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        if(finishListener != null){
                            finishListener.finish();
                        }
                    }
                }, 3000);

                break;
            case FAILD:
                if(finishListener != null){
                    finishListener.finish();
                }
                break;
                default:
                    break;
        }
    }
    /**
     * Upload data from the arguments. Its path fields are overwritten with the remote URLs after
     * an upload succeeds, so publish sends URLs, not local files.
     */
    ResUpload uploadBean;


    @Override
    protected int getLayoutResource() {
        return R.layout.layout_upload;
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    @Override
    protected void initView() {
        if (getArguments() != null) {
            uploadBean = getArguments().getParcelable("datas");
            // A non-empty adId makes this an ad release; otherwise it is a note.
            releaseType = StrUtil.isNotEmpty(uploadBean.adId) ? TYPE_AD : TYPE_NOTE;
            // Decode only the bounds to get the cover's width and height
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uploadBean.mCoverImagePath, options);
            // Only the bounds are decoded, so no bitmap is kept in memory; the out sizes are then
            // joined into wh.
            if (options != null) {
                Log.e("Test", "Bitmap Width == " + options.outWidth + "Bitmap Height == " + options.outHeight);
                wh = options.outWidth+","+options.outHeight;
            }
        }
        if (uploadBean != null) {
            GlidUtils.setImage(getActivity(), mIvCover, uploadBean.mCoverImagePath, R.color.ucrop_color_grey);
            // An ad video only gets its existing work id and shows success. A note video must
            // first get an upload signature, and upload continues in responUploadVideoSign.
            // Anything that is not a video is treated as an image and uploaded through
            // ImageUpload.
            if (uploadBean.mIsVideo) {
                if(releaseType == TYPE_AD){
                 work = new ResWork();
                 work.work_id = uploadBean.work_id;
                 switchStatus(SUCCESS);
                }else {
                    mPresenter.requestUploadVideoSign();
                    switchStatus(LOADING);
                }
            } else {
                // The uploader is created once and reused if initView runs again. This fragment is
                // registered as its listener, so the COS callbacks below receive the result.
                if(imageUpload == null){
                    imageUpload = new ImageUpload(getActivity(), PictureMimeType.ofImage());
                }
                imageUpload.setiTaskListener(this);
                // The cover path is used as both the original and the compressed path, so the
                // cover image itself is the file that gets uploaded.
                LocalMedia media = new LocalMedia();
                media.setCompressPath(uploadBean.mCoverImagePath);
                media.setPath(uploadBean.mCoverImagePath);
                imageUpload.requestSign(media);
                switchStatus(LOADING);
            }
        }

    }

    /**
     * Published results. Whichever of the two matches releaseType supplies the id used for
     * sharing.
     */
    ResWork work;
    ResNote note;

    @Override
    @OnClick({R.id.btn_cf, R.id.btn_qq, R.id.btn_wechat, R.id.btn_weibo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cf:
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_cf;
                    requestShareBean();
                } else {
                    if (InstallUtils.checkInstallWx(getActivity())) {
                        MyShareAction myShareAction = new MyShareAction(getActivity(), false, id);
                        myShareAction.showShare(SHARE_MEDIA.WEIXIN, shareDataBean);
                    }
                }
                break;

            case R.id.btn_qq:

                if (shareDataBean == null) {
                    clickViewId = R.id.btn_qq;
                    requestShareBean();
                } else {
                    MyShareAction myShareAction = new MyShareAction(getActivity(), false, id);
                    myShareAction.showShare(SHARE_MEDIA.QQ, shareDataBean);
                }
                break;
            case R.id.btn_wechat:
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_wechat;
                    requestShareBean();
                } else {
                    if (InstallUtils.checkInstallWx(getActivity())) {
                        MyShareAction myShareAction = new MyShareAction(getActivity(), false, id);
                        myShareAction.showShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareDataBean);
                    }
                }
                break;
            case R.id.btn_weibo:
                if (shareDataBean == null) {
                    clickViewId = R.id.btn_weibo;
                    requestShareBean();
                } else {
                    MyShareAction myShareAction = new MyShareAction(getActivity(), false, id);
                    myShareAction.showShare(SHARE_MEDIA.SINA, shareDataBean);
                }
                break;

        }

    }

    /**
     * Fetches share data for the published item. It returns without a request while the note or
     * work is still unknown or its id is empty, so taps made before publishing finishes do nothing
     * except leave clickViewId set.
     */
    private void requestShareBean(){
        String type = null;
        if(releaseType == TYPE_NOTE){
            type = "note";
            if(note == null){
                return;
            }
            id = note.note_id;
        }else if(releaseType == TYPE_AD){
            type = "ads";
            if(work == null){
                return;
            }
            id = work.work_id;
        }
        if(!StrUtil.isNotEmpty(type) || !StrUtil.isNotEmpty(id)){
            return;
        }
        Api.getDefault(1).myShare(type, id)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<BaseRespose>(getActivity()) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        if (baseRespose != null && baseRespose.data != null) {
                            ShareDataBean data = (ShareDataBean) baseRespose.data;
                            if (data != null) {
                                shareDataBean = data;
                                // Replays the pending tap. shareDataBean is now set, so onClick
                                // takes the share branch instead of fetching again; clickViewId is
                                // reset after performClick has run synchronously.
                                if (clickViewId != 0) {
                                    rootView.findViewById(clickViewId).performClick();
                                    clickViewId = 0;
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }
    private String signature;
    @Override
    public void responUploadVideoSign(ResSign sign) {
        // A null sign means the request failed, so the upload ends.
        if(sign != null){
            signature = sign.sign;
            upload();
        }else {
            switchStatus(FAILD);
        }
    }

    @Override
    public void responNotePublish(ResNote note) {
        if(note != null){
            this.note = note;
            switchStatus(SUCCESS);
        }else {
            switchStatus(FAILD);
        }
    }

    @Override
    public void responAdPublish(ResWork work) {
        if(work != null){
            this.work = work;
            switchStatus(SUCCESS);
        }else {
            switchStatus(FAILD);
        }
    }
    TXUGCPublish mVideoPublish;
    /**
     * Uploads the video and the cover using the signature stored by responUploadVideoSign. The
     * remote file name is the current time in milliseconds.
     */
    private void upload(){
        mVideoPublish = new TXUGCPublish(mActivity.getApplicationContext());
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.fileName =  "" + System.currentTimeMillis();
        param.videoPath = uploadBean.mVideoPath;
        param.coverPath = uploadBean.mCoverImagePath;
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // 上报上传进度
                Logger.i("uploadBytes =" + uploadBytes + "  totalBytes =" + totalBytes);
               try{
                   // Percent of bytes sent: 2,500,000 of 10,000,000 gives 25. A zero total throws
                   // ArithmeticException, which is caught here along with any error from the view.
                   mUploadProgress.setProgress((int)(uploadBytes * 100 / totalBytes));
               }catch (Exception e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // 上报上传结果
                Logger.i("上传结果："+result.descMsg);
                // Code 0 replaces the local paths with the returned video and cover URLs and then
                // publishes. Every other code, listed or not, shows the message and fails.
                switch (result.retCode){
                    case 0:
                        uploadBean.mVideoPath = result.videoURL;
                        uploadBean.mCoverImagePath = result.coverURL;
                        publish();
                        break;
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

    private void publish(){
        // Publishes only when both paths are non-empty; otherwise nothing is sent and the status
        // stays LOADING.
        if(StrUtil.isNotEmpty(uploadBean.mVideoPath) && StrUtil.isNotEmpty(uploadBean.mCoverImagePath)){
            if(releaseType == TYPE_AD){
                mPresenter.adPublish(uploadBean.adId,
                        uploadBean.mCoverImagePath,
                        uploadBean.mVideoPath,
                        wh);
            }else if(releaseType == TYPE_NOTE){
                // Public notes send "0" and private notes send "1".
                mPresenter.notePublish(uploadBean.mIsVideo ? videotype : phototype,
                        uploadBean.content,
                        uploadBean.mVideoPath,
                        uploadBean.mCoverImagePath,
                        uploadBean.channelId,
                        uploadBean.location,
                        uploadBean.address,
                        uploadBean.isPublic ? "0":"1",
                        wh);
            }
        }

    }

    @Override
    public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
        // Computed in double, so 512 of 2048 bytes gives 25 and currentSize times 100 cannot
        // overflow a long.
        long progress = (long) (100.0 * currentSize / totalSize);
        Log.w("XIAO", "progress =" + progress + "%");
        try{
            mUploadProgress.setProgress((int) progress);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onCancel(COSRequest cosRequest, COSResult cosResult) {
        String result = "上传出错： ret =" + cosResult.code + "; msg =" + cosResult.msg;
        Log.w("XIAO", result);
        // Cancellation is handled the same way as a failure.
        failOnMain(cosResult.msg);
    }

    // COS callbacks arrive on the upload thread; the failure is shown on the main thread.
    private void failOnMain(final String msg) {
        // runOnUiThread runs the block at once when already on the main thread; otherwise it posts
        // the block to the main thread.
        mActivity.runOnUiThread(() -> {
            ToastUitl.showShort(msg);
            switchStatus(FAILD);
        });
    }

    @Override
    public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
        PutObjectResult putObjectResult = (PutObjectResult) cosResult;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" 上传结果： ret=" + putObjectResult.code + "; msg =" + putObjectResult.msg + "\n");
        stringBuilder.append(" access_url= " + (putObjectResult.access_url == null ? "null" : putObjectResult.access_url + "\n"));
        stringBuilder.append(" resource_path= " + (putObjectResult.resource_path == null ? "null" : putObjectResult.resource_path + "\n"));
        stringBuilder.append(" url= " + (putObjectResult.url == null ? "null" : putObjectResult.url));
        stringBuilder.append(" source_url= " + (putObjectResult.source_url == null ? "null" : putObjectResult.source_url));
        String result = stringBuilder.toString();
        Log.w("XIAO", result);
        uploadBean.mCoverImagePath = putObjectResult.source_url;
        uploadBean.mVideoPath = putObjectResult.source_url;
        publish();
        deleteCacheFile();
    }

    /**
     * Clears the picture selector's cache directory for the application.
     */
    public void deleteCacheFile() {
        PictureFileUtils.deleteCacheDirFile(AppApplication.getApp());
        Logger.i("缓存清除");

    }
    @Override
    public void onFailed(COSRequest cosRequest, COSResult cosResult) {
        String result = "上传出错： ret =" + cosResult.code + "; msg =" + cosResult.msg;
        Log.w("XIAO", result);
        failOnMain(cosResult.msg);
    }
}
