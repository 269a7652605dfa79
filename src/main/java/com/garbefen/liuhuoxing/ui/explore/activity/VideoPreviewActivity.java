/*
 * Full-screen preview of a local video or photo from PublishActivity. initView hides the system
 * bars, shows the cover image, and starts TXLivePlayer only when a "path" extra is present. Player
 * events hide the cover and replay the video in a loop. The lifecycle methods pause, resume and
 * stop the player, using the three boolean flags to track its state. Tapping the body closes the
 * page.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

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

import java.io.File;

/**
 * 视频预览页
 */
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener ,ITXLivePlayListener {
    @BindView(R.id.video_view)
    TCVideoView video_view;
    @BindView(R.id.cover)
    ImageView cover;
    private String mVideoPath;
    private String mCoverImagePath;

    private TXLivePlayer mTXLivePlayer = null;
    private TXLivePlayConfig mTXPlayConfig = null;
    /**
     * No method here sets this to true, so onPause's check depends only on mVideoPlay.
     */
    boolean mVideoPause = false;
    boolean mVideoPlay  = false;
    /**
     * Marks a pause caused by onPause, so that onResume resumes only a pause it started.
     */
    boolean mAutoPause  = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video_preview;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    @OnClick({R.id.layout_body})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_body:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();

        mVideoPath = getIntent().getStringExtra("path");
        mCoverImagePath=getIntent().getStringExtra("coverpath");
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();
        video_view.disableLog(true);
        setHeadTopVisible(View.GONE);

        if (mCoverImagePath!= null && !mCoverImagePath.isEmpty()) {
            Glide.with(VideoPreviewActivity.this)
                    .load(Uri.fromFile(new File(mCoverImagePath)))
                    .into(cover);
        }
        startPlay();
    }

    private void startPlay() {
        // With no video path the player is created but never started, which leaves only the cover
        // image.
        if(StrUtil.isNotEmpty(mVideoPath))  {
            mTXLivePlayer.setPlayerView(video_view);
            mTXLivePlayer.setPlayListener(this);

            mTXLivePlayer.enableHardwareDecode(false);
            mTXLivePlayer.setRenderRotation(0);
            mTXLivePlayer.setRenderMode(1);
            mTXLivePlayer.setConfig(mTXPlayConfig);
            mTXLivePlayer.startPlay(mVideoPath, 6);
            mVideoPlay = true;

        }
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        // On event 2005 the cover is hidden so the video shows through. On 2006 the player is
        // stopped with its last frame kept, the cover is shown again and playback restarts, which
        // loops the video.
        if (event == 2005) {
            if(cover.isShown()) {
                cover.setVisibility(View.GONE);
            }
        } else if (event == 2006) {
            // 重新开始播放
            stopPlay(false);
            cover.setVisibility(View.VISIBLE);
            startPlay();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // The listener is removed first so that no events arrive during or after the stop.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        video_view.onResume();
        // Resumes only if playback had started and onPause paused it.
        if (mVideoPlay && mAutoPause) {
            mTXLivePlayer.resume();
            mAutoPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_view.onPause();
        if (mVideoPlay && !mVideoPause) {
            mTXLivePlayer.pause();
            mAutoPause = true;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        video_view.onDestroy();
        // Passes true so the player clears its last frame when the page is destroyed.
        stopPlay(true);
    }
}
