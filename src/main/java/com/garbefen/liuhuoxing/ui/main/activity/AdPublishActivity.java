/*
 * Previews a just-recorded video and publishes it for an ad. The video path, cover path and
 * duration come from the intent, and the ad id comes from shared preferences written by the ad
 * detail screen. A TXLivePlayer plays the file when the user taps, and three flags track whether
 * it is playing, paused by the user or paused by the lifecycle. Publishing wraps the paths and ad
 * id in a ResUpload and shows UploadAdFragment. When that fragment reports a non-empty work id,
 * its fragment is removed and AdDetailTabActivity opens with the same data plus that id.
 */
package com.garbefen.liuhuoxing.ui.main.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.StrUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.activity.videopreview.TCVideoView;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.fragment.UploadAdFragment;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.contract.AdPublishContract;
import com.garbefen.liuhuoxing.ui.main.model.AdPublishModel;
import com.garbefen.liuhuoxing.ui.main.presenter.AdPublishPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.AdDetailTabActivity;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import java.io.File;

public class AdPublishActivity extends BaseActivity<AdPublishPresenter, AdPublishModel> implements AdPublishContract.View, View.OnClickListener, ITXLivePlayListener {

    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.top_bg)
    ImageView top_bg;
    @BindView(R.id.btn_stop)
    ImageView btn_stop;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.video_view)
    TCVideoView video_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adpublish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    String adId;

    @Override
    public void initView() {
        setHeadTopVisible(View.GONE);

        // A missing duration extra defaults to 0. A null or empty cover path skips loading the
        // cover image.
        mVideoPath = getIntent().getStringExtra("path");
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        mVideoDuration = getIntent().getLongExtra("duration", 0);
        if (mCoverImagePath != null && !mCoverImagePath.isEmpty()) {
            Glide.with(this).load(Uri.fromFile(new File(mCoverImagePath))).into(cover);
        }

        // The player and its config are only created here. Nothing plays until the user taps the
        // video or the stop button.
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();
        video_view.disableLog(true);
        // Empty when this screen was not reached through an ad. In that case no detail is
        // requested and the header keeps its layout defaults.
        adId = GarbefenSharePreference.getStringMes(GarbefenSharePreference.ADID_PUBLISH);
        if (StrUtil.isNotEmpty(adId)) {
            mPresenter.requestAdDetail(adId);
        }
    }

    UploadAdFragment uploadFragment;

    public void excuteUpload(ResUpload data) {
        // Creates the fragment on the first publish and shows the existing one on later taps. The
        // listener is attached again each time.
        if (data != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (uploadFragment == null) {
                uploadFragment = UploadAdFragment.newInstance(data);
                ft.add(R.id.upload_content, uploadFragment);
            } else {
                ft.show(uploadFragment);
            }
            ft.commit();
            uploadFragment.setFinishListener(new UploadAdFragment.UploadFinishListener() {
                @Override
                public void finish(String id) {
                    finishUploadFragment();
                    // An empty id still removes the fragment but opens no follow-up screen.
                    if (StrUtil.isNotEmpty(id)) {
                        Bundle mBundle = new Bundle();
                        ResUpload mData = new ResUpload();
                        mData.mCoverImagePath = mCoverImagePath;
                        mData.mVideoPath = mVideoPath;
                        mData.mIsVideo = true;
                        mData.adId = adId;
                        mData.work_id = id;
                        mBundle.putParcelable("data", mData);
                        startActivity(AdDetailTabActivity.class, mBundle);
                    }
                }
            });
        }
    }

    boolean isVisible = false;

    public void finishUploadFragment() {
        // Removal happens only while isVisible is set. Called outside that window, the method does
        // nothing and the fragment stays.
        if (isVisible) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (uploadFragment != null) {
                ft.remove(uploadFragment);
                ft.commitAllowingStateLoss();
                uploadFragment = null;
            }
        }
    }

    private boolean checkPublishContent() {
        return true;
    }


    @OnClick({R.id.btn_back, R.id.btn_publish, R.id.btn_stop, R.id.video_view})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackClick();
                break;
            case R.id.btn_stop:
            case R.id.video_view:
                // A tap either starts the first playback or toggles between pause and resume. The
                // stop button is visible exactly while paused by the user.
                if (mVideoPlay) {
                    if (mVideoPause) {
                        mTXLivePlayer.resume();
                        btn_stop.setVisibility(View.INVISIBLE);
                        mVideoPause = false;
                    } else {
                        mTXLivePlayer.pause();
                        btn_stop.setVisibility(View.VISIBLE);
                        mVideoPause = true;
                    }
                } else {
                    startPlay();
                }
                break;
            case R.id.btn_publish:
                if (checkPublishContent()) {
                    ResUpload mData = new ResUpload();
                    mData.mCoverImagePath = mCoverImagePath;
                    mData.mVideoPath = mVideoPath;
                    mData.mIsVideo = true;
                    mData.adId = adId;
                    excuteUpload(mData);
                }
                break;
        }
    }

    private boolean startPlay() {
        // The player view, listener and render settings are applied again on each start, because
        // stopPlay clears the listener.
        btn_stop.setVisibility(View.INVISIBLE);
        mTXLivePlayer.setPlayerView(video_view);
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.enableHardwareDecode(false);
        mTXLivePlayer.setRenderRotation(0);
        mTXLivePlayer.setRenderMode(1);
        mTXLivePlayer.setConfig(mTXPlayConfig);

        int result = mTXLivePlayer.startPlay(mVideoPath, 6);
        // A non-zero result leaves mVideoPlay false and shows the stop button, so the next tap
        // tries startPlay again.
        if (result != 0) {
            btn_stop.setVisibility(View.VISIBLE);
            return false;
        }

        mVideoPlay = true;
        return true;
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        // Event 2005 hides the cover once frames are shown. Event 2006 stops playback, keeping the
        // last frame, shows the cover again and starts over from the same path.
        if (i == 2005) {
            if (cover.isShown()) {
                cover.setVisibility(View.GONE);
            }
        } else if (i == 2006) {
            {
                stopPlay(false);
                cover.setVisibility(View.VISIBLE);
                startPlay();
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        video_view.onResume();
        // The video resumes here only if onPause paused it. A video the user paused stays paused.
        if (mVideoPlay && mAutoPause) {
            mTXLivePlayer.resume();
            mAutoPause = false;
        }
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_view.onPause();
        // A video already paused by the user is left alone, so mAutoPause marks only lifecycle
        // pauses.
        if (mVideoPlay && !mVideoPause) {
            mTXLivePlayer.pause();
            mAutoPause = true;
        }
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        video_view.onDestroy();
        // clearLastFrame true also clears the frame left on screen. PUBLISH_FROM is reset so the
        // "publish_ad" marker set by the detail screen does not last beyond this screen.
        stopPlay(true);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM,"");
    }

    protected void stopPlay(boolean clearLastFrame) {
        // Does nothing before initView has created the player. Otherwise it drops the listener
        // first, so stopping triggers no more play events.
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }

    private String signature;
    private String mVideoPath;
    private String mCoverImagePath;
    private long mVideoDuration;//视频时长
    private TXLivePlayer mTXLivePlayer = null;
    private TXLivePlayConfig mTXPlayConfig = null;
    /**
     * mVideoPause means paused by the user, mVideoPlay means the last startPlay succeeded and
     * stopPlay has not run since, and mAutoPause means paused by onPause and waiting for onResume.
     */
    boolean mVideoPause = false;
    boolean mVideoPlay = false;
    boolean mAutoPause = false;

    @Override
    public void responseAdDetail(ResAdInfo bean) {
        if(bean != null){
            // The earnings value is inserted into the format_yuanmeici string. bg_cover_2 and a
            // grey color resource are passed to GlidUtils for top_bg.
            mTv1.setText(String.format(getString(R.string.format_yuanmeici),bean.earnings));
            GlidUtils.setImage(mContext,top_bg,bean.bg_cover_2,R.color.ucrop_color_grey);
        }
    }
}
