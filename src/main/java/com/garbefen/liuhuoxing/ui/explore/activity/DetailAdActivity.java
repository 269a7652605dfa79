/*
 * Shows one endorsement work and plays its video. The presenter loads the detail by owner uid and
 * work id. The reply fills the cover, avatar, title, price, background, a WebViewFragment and a
 * status strip, and starts a TXLivePlayer rendering into the TCVideoView. The tap handler, the
 * lifecycle callbacks and the player events share three playback flags. When a non-owner who has
 * not watched the work reaches the end, the finish is reported, and the reply updates the words,
 * the viewer count and the reward state. Shares of type "ads" from the "share_success" bus are
 * reported back, and back navigation can be held by a confirm dialog.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.WebViewFragment;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.umeng.socialize.UMShareAPI;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.activity.videopreview.TCVideoView;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.DetailAdContract;
import com.garbefen.liuhuoxing.ui.explore.fragment.ReportActivity;
import com.garbefen.liuhuoxing.ui.explore.model.DetailAdModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.DetailAdPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.AdDetailTabActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWatchFinish;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;
import com.garbefen.liuhuoxing.widget.RoundImageView;
import com.garbefen.liuhuoxing.widget.SharePopup;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
* @des 在线代言
 */

public class DetailAdActivity extends BaseActivity<DetailAdPresenter,DetailAdModel> implements View.OnClickListener,
        ITXLivePlayListener,DetailAdContract.View{
    @BindView(R.id.tv_1) TextView tv_1;
    @BindView(R.id.tv_3) TextView tv_3;
    @BindView(R.id.tv_8) TextView tv_8;
    @BindView(R.id.tv_9) TextView tv_9;
    @BindView(R.id.cover) ImageView cover;
    @BindView(R.id.video_view) TCVideoView video_view;
    @BindView(R.id.record_progress) ProgressBar progressBar;
    @BindView(R.id.iv_face) RoundImageView iv_face;
    @BindView(R.id.top_bg) ImageView top_bg;
    @BindView(R.id.share_btn) ImageView btnOperation;
    @BindView(R.id.btn_stop) ImageView btn_stop;
    @BindView(R.id.bottom_color) View bottom_color;

    /**
     * Copied from data.video in setData, so it stays null until the detail reply arrives;
     * startPlay passes it to the player as is.
     */
    private String mVideoPath;

    private TXLivePlayer mTXLivePlayer                  = null;
    private TXLivePlayConfig mTXPlayConfig              = null;
    private String mCoverImagePath;
    private long mVideoDuration;

    /**
     * Work id from the intent. It is sent with the detail, share-back, finish-watch and close
     * requests.
     */
    String id;
    WebViewFragment webViewFragment;
    /**
     * Null until responSpokespersonWorkDetail stores the reply; the click, back, share and
     * player-event paths check it before use.
     */
    ResSpokesperson data;
    String masterUid;
    /**
     * Caller tag; only "personal_list", together with ownership of the work, switches the share
     * button to the owner variant.
     */
    String from;
    /**
     * Kept as a field so onDestroy can dismiss a popup that is still showing.
     */
    SharePopup sharePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailad;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        setStatusBarTranslucent();
        setHeadTopVisible(View.GONE);
        // With no id the detail is never requested, so data stays null and every data-dependent
        // action does nothing.
        id = getIntent().getStringExtra("id");
        masterUid = getIntent().getStringExtra("masterUid");
        from = getIntent().getStringExtra("from");
        // Created once and reused by every startPlay; stopPlay stops this instance without
        // discarding it, so replays go through the same player.
        mTXLivePlayer                       = new TXLivePlayer(this);
        mTXPlayConfig                       = new TXLivePlayConfig();
        video_view.disableLog(true);
        btn_stop.setVisibility(View.INVISIBLE);
        if (StrUtil.isNotEmpty(id)) {
            mPresenter.requestSpokespersonWorkDetail(masterUid,id);
        }
        // Only shares of type "ads" are reported, and only once the detail has loaded.
        mRxManager.on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                if ("ads".equals(share.type)) {
                    Logger.i("分享成功,调用接口");
                    if (data != null) mPresenter.requestShareBack("ads",id);
                }
            }
        });
    }

    /**
     * True only when the screen was opened from the personal list and the work belongs to the
     * current user; setData uses it for the button icon and the share click uses it to pick the
     * popup variant.
     */
    private boolean showMoreBtn() {
        return "personal_list".equals(from) && data != null && UserUtils.isMe(data.uid);
    }

    @OnClick({R.id.btn_stop, R.id.video_view, R.id.btn_represent, R.id.close_btn, R.id.share_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                onBackPressed();
                break;
            case R.id.video_view:
            case R.id.btn_stop:
                // While playing, a tap flips between pause and resume, with btn_stop visible only
                // while paused; after playback ended or failed, mVideoPlay is false and the tap
                // restarts from the beginning.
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
                    startPlay(); //重新播放
                }
                break;
            case R.id.share_btn:
                // The owner and everyone else get different popup variants; both are anchored at
                // the bottom centre of base_content.
                if (showMoreBtn()) {
                    sharePopup = new SharePopup(this,"ads",id,null,false,false,false,false,true,this);
                } else {
                    sharePopup = new SharePopup(this,"ads",id,true,this);
                }
                sharePopup.showAtLocation((View) findViewById(R.id.base_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_represent:
                // Opens the ad's tab page using data.adid, not the work id held in id.
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",data.adid);
                    startActivity(AdDetailTabActivity.class,bundle);
                }
                break;
            case R.id.btn_report://举报
                if (data != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type","daiyan");
                    bundle1.putString("toUid",data.uid);
                    bundle1.putString("toId",id);
                    startActivity(ReportActivity.class,bundle1);
                }
                break;
            case R.id.btn_Downline://代言下线
                showDownlineDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses through onPause first, which marks the player as auto-paused; "continue" calls
     * onResume, which resumes only that auto-pause, and the exit button finishes the activity. The
     * dialog cannot be cancelled, so one button must be chosen.
     */
    private void showDialog() {
     onPause();
        AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.ggwbfwxztc)
                .setPositiveButton(R.string.jxgk, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onResume();
                    }
                }).setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Confirming sends the close request; its reply, responSpokespersonClose, sets RESULT_OK and
     * finishes.
     */
    private void showDownlineDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.dyxjhjbzcssy)
                .setPositiveButton(R.string.xiajia, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.requestSpokespersonClose(id);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back is held only when the detail has loaded, the viewer has not watched it, is not the
        // owner and is_blue is 1; in every other case normal back runs. A finish-watch reply with
        // mmc 0 sets is_blue to 0, so the dialog stops appearing.
        if (data != null && data.watched == 0 && !UserUtils.isMe(data.uid) && data.is_blue == 1) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * mVideoPlay is true from a successful startPlay until stopPlay, mVideoPause tracks user
     * pauses, and mAutoPause marks a pause made by onPause so onResume undoes only that one.
     */
    boolean mVideoPause     = false;
    boolean mVideoPlay      = false;
    boolean mAutoPause      = false;

    //开始播放
    private boolean startPlay() {
        // The full player setup runs on every start because stopPlay clears the listener; without
        // setting it again, a replay would deliver no progress or end events.
        btn_stop.setVisibility(View.INVISIBLE);
        mTXLivePlayer.setPlayerView(video_view);                //set view
        mTXLivePlayer.setPlayListener(this);                    //set callback
        mTXLivePlayer.enableHardwareDecode(false);               //set hardware
        mTXLivePlayer.setRenderRotation(0);                      //set render
        mTXLivePlayer.setRenderMode(1);//set Fill or adjust screen
        mTXLivePlayer.setConfig(mTXPlayConfig);
        // A nonzero result shows btn_stop so the user can tap to retry, and it leaves mVideoPlay
        // false so that tap goes to startPlay again.
        int result = mTXLivePlayer.startPlay(mVideoPath, 6); // result返回值：0 success
        if (result != 0) {
            btn_stop.setVisibility(View.VISIBLE);
            return false;
        }
        mVideoPlay = true;
        return true;
    }

    //video callback
    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2005) { // 播放进度
            // The cover stays over the view until the first progress event, then is hidden.
            if (cover.isShown()) {
                cover.setVisibility(View.GONE);
            }
            param.getInt("EVT_PLAYABLE_DURATION_MS");
            // Percent is integer math: progress 3000 with duration 12000 gives 3000*100/12000 =
            // 25; a zero duration is skipped so there is no division by zero.
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            if (duration > 0) {
                progressBar.setProgress(progress * 100/ duration);
            }
        } else if (event == 2006) { // 播放结束
            btn_stop.setVisibility(View.VISIBLE);
            // Keeps the last frame and clears mVideoPlay, so the next tap replays from the start.
            stopPlay(false);
            // Only a non-owner who has not watched yet is reported.
            if (data != null && data.watched == 0 && !UserUtils.isMe(data.uid)) {
                mPresenter.spokespersonFinishWatch(id);
            }
        }
    }

    //net state
    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes only if onPause paused it, so a pause the user made survives a trip
        // to the background.
        video_view.onResume();
        if (mVideoPlay && mAutoPause) {
            mTXLivePlayer.resume();
            mAutoPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_view.onPause();
        // Pauses only a player that is running and not already paused by the user, and records
        // that it did so in mAutoPause.
        if (mVideoPlay) {
            if (!mVideoPause) {
                mTXLivePlayer.pause();
                mAutoPause = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        video_view.onDestroy();
        // Clears the last frame and detaches the listener, so no player event reaches the
        // destroyed activity.
        stopPlay(true);
        if (sharePopup != null) sharePopup.dismiss();
    }

    //stop play
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // Removing the listener before stopping keeps late events away from the activity.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }

    @Override
    public void responSpokespersonWorkDetail(ResSpokesperson data) {
        // setData also starts playback, so the video plays as soon as the detail arrives.
        this.data = data;
        setData();
    }

    @Override
    public void responSpokespersonFinishWatch(ResWatchFinish datas) {
        // is_blue follows whether a reward was paid. For example, mmc 5 gives is_blue 1 and
        // watched 1, with the reward dialog shown, which ends further finish reports and the back
        // dialog. mmc 0 gives is_blue 0 and leaves watched at 0.
        if (datas != null) {
            data.words = datas.words;
            data.is_blue = datas.mmc > 0 ? 1 : 0;
            data.viewer_num = datas.viewer_num;
            if (datas.mmc > 0) {
                RewardMMCDialog.showDialogForLoading(this,getString(R.string.gkjl),""+datas.mmc,datas.rmb); // 观看
                data.watched = 1;
            }
            setStatusStyle();
        }
    }

    @Override
    public void responShareBack(ResPraise bean) {
        // The reward dialog is shown only for a positive mmc.
        if (bean.mmc > 0) RewardMMCDialog.showDialogForLoading(this,getString(R.string.fxjl),""+bean.mmc); //分享
    }

    @Override
    public void responSpokespersonClose() {
        // RESULT_OK tells the caller that the work was taken offline.
        setResult(RESULT_OK);
        finish();
    }

    private void setData() {
        if (data != null) {
            btnOperation.setImageResource(showMoreBtn() ? R.mipmap.more_btn_ad : R.mipmap.share_btn);
            mVideoPath = data.video;
            mCoverImagePath = data.cover;
            // The cover is the server's URL; it is skipped when null or empty.
            if (mCoverImagePath != null && !mCoverImagePath.isEmpty()) Glide.with(this).load(mCoverImagePath).into(cover);
            startPlay();
            GlidUtils.setImage(mContext, iv_face,data.face,R.color.ucrop_color_grey);
            tv_1.setText(data.title);
            tv_3.setText("¥" + data.rmb);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The embedded page shows data.show_link inside frame_content.
            WebViewFragment fragment = WebViewFragment.newInstance(data.show_link);
            ft.add(R.id.frame_content, fragment);
            ft.commit();
            GlidUtils.setImage(mContext, top_bg,data.bg_cover,R.color.ucrop_color_grey);
            setStatusStyle();
        }
    }

    private void setStatusStyle() {
        if (data != null) {
            tv_8.setText(data.words);
            // Strip is the blue colour when is_blue is 1 and grey otherwise, so it changes after a
            // finish-watch reply.
            ViewCompatibleUtils.setBackground(bottom_color,data.is_blue == 1 ? R.color.c_5055FF : R.color.c_b6b6b6);
            tv_9.setText(String.format(getString(R.string.format_rkg),data.viewer_num));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share flows started from the popup can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
