/*
 * Shows one note in detail. The note passed in the "data" intent extra supplies an id, and the
 * presenter fetches the full record, which replaces it and fills the views. A video note plays in
 * a looping TXVodPlayer with the cover shown until playback starts, while other notes show their
 * first link as an image. Praise, follow, share, privacy and collect actions go to the presenter,
 * and its response callbacks update counters and visibility. RxBus "share_success" reports a share
 * to the server and "success_comment" refreshes the comment count. The player is paused, resumed
 * and stopped in step with the activity lifecycle.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchNoteContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchNoteModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchNotePresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.PrivatePopup;
import com.garbefen.liuhuoxing.widget.SharePopup;
import com.garbefen.liuhuoxing.widget.ThumbUpView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 点击文章触发的详情
 */
public class ArticleActivity extends BaseActivity<SearchNotePresenter, SearchNoteModel>
        implements SearchNoteContract.View, View.OnClickListener {

    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tag_1)
    TextView tag_1;
    @BindView(R.id.tag_2)
    TextView tag_2;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    /**
     * Created in initView and bound to mView before any playback; every lifecycle callback below
     * assumes it exists.
     */
    TXVodPlayer mVodPlayer;
    @BindView(R.id.photo_view)
    ImageView photo_view;
    @BindView(R.id.tpv_praise)
    ThumbUpView tpv_praise;
    @BindView(R.id.iv_operation)
    ImageView iv_operation;
    @BindView(R.id.tag_private)
    View tag_private;
    /**
     * Starts as the intent's parcelable and is replaced by the fetched item in responSearchNote.
     */
    ResNoteDetail data;
    /**
     * Null until share() first runs; responResetSecret dismisses it when a note becomes secret.
     */
    SharePopup sharePopup;
    @BindView(R.id.record_progress)
    ProgressBar record_progress;

    @Override
    public int getLayoutId() {
        return R.layout.view_player_content;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The intent must carry a "data" note, because its id is used right away without a null
        // check.
        data = getIntent().getParcelableExtra("data");
        mVodPlayer = new TXVodPlayer(this);
        //关键 player 对象与界面 view
        mVodPlayer.setPlayerView(mView);
        setHeadTopVisible(View.GONE);
        mPresenter.requestSearchNote(data.id, "index");
        tpv_praise.setPraiseCancelAble(false, R.string.nydzl);
        tpv_praise.setOnThumbUp(new ThumbUpView.OnThumbUp() {
            @Override
            public void like(boolean like) {
                // Only a like sends a praise request; an unlike callback does nothing here.
                if (like) {
                    if (data != null) {
                        mPresenter.noteParise(data.id);
                    }
                    Logger.i("执行点赞");
                }
            }
        });

        mRxManager.on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                //告诉服务器分享了
                Logger.i("分享成功,调用接口");
                if (data != null) {
                    mPresenter.noteShare(data.id);
                }
            }
        });
        mRxManager.on("success_comment", new Consumer<ResPraise>() {
            @Override
            public void accept(ResPraise data) throws Exception {
                // The lambda parameter shadows the data field, so current_num comes from the
                // comment event, not from the note.
                tv_message.setText(data.current_num);
            }
        });
    }

    /**
     * Every view is filled only when a note is present, and setSecret runs first so tag visibility
     * follows the privacy state.
     */
    private void setData() {
        if (data != null) {
            setSecret();
            tv_3.setText(data.nick);
            tv_desc.setText(data.title);
            GlidUtils.setImage(mContext, iv_face, data.face, R.color.ucrop_color_grey);
            tv_praise.setText(data.praise);
            tv_message.setText(data.comment);
            tv_share.setText(data.share);
            // The follow button is hidden for the user's own note; for others it is shown only
            // while not followed.
            if (UserUtils.isLogin() && UserUtils.isMe(data.uid)) {
                btn_follow.setVisibility(View.GONE);
            } else {
                btn_follow.setVisibility(data.isFollowed() ? View.GONE : View.VISIBLE);
            }
            if (data.isPraise()) {
                tpv_praise.setLike();
            } else {
                tpv_praise.setUnlike();
            }
            tv_count.setText(data.cash);

            //当类型为 视频时候 为视频
            TXVodPlayConfig mConfig = new TXVodPlayConfig();
            mConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache/lhx");
            mConfig.setMaxCacheItems(10);
            mVodPlayer.setConfig(mConfig);
            // Both branches read links[0], so a note needs at least one link. For video, the cover
            // image stays up until the player reports event 2004.
            if (data.isVideo()) {
                GlidUtils.setImage(mContext, photo_view, data.cover, R.color.ucrop_color_grey);
                mVodPlayer.startPlay(data.links[0]);
            } else {
                //当类型为 图片时候 为图片或者视频
                photo_view.setVisibility(View.VISIBLE);
                GlidUtils.setImage(mContext, photo_view, data.links[0], R.color.ucrop_color_grey);
            }
            mVodPlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle param) {
                    // Event 2004 hides the cover, 2006 restarts the same link so playback loops,
                    // and 2005 updates the progress bar.
                    if (event == 2004) {
                        photo_view.setVisibility(View.GONE);
                    } else if (event == 2006) {
                        // 播放结束后重新播放
                        mVodPlayer.startPlay(data.links[0]);
                    } else if (event == 2005) {
                        int progress = param.getInt("EVT_PLAYABLE_DURATION_MS");
                        progress = param.getInt("EVT_PLAY_PROGRESS");
                        int playSize = param.getInt("EVT_PLAY_DURATION");
                        // A zero duration is skipped to avoid dividing by zero. Progress is an
                        // integer percent: 3 of 12 gives 3*100/12 = 25.
                        if (playSize > 0) {
                            record_progress.setProgress(progress * 100 / playSize);
                        }
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
        }
    }

    private void setSecret() {
        // A secret note shows the private tag and the operation menu and hides the tags and share.
        // A public note does the reverse, and each tag is GONE when its text is empty so it takes
        // no space.
        if (data.isSecret()) {
            tag_private.setVisibility(View.VISIBLE);
            tag_1.setVisibility(View.INVISIBLE);
            tag_2.setVisibility(View.INVISIBLE);
            tv_share.setVisibility(View.INVISIBLE);
            iv_operation.setVisibility(View.VISIBLE);
        } else {
            tag_private.setVisibility(View.INVISIBLE);
            tag_1.setVisibility(StrUtil.isNotEmpty(data.category_name) ? View.VISIBLE : View.GONE);
            tag_1.setText(data.category_name);
            tag_2.setVisibility(StrUtil.isNotEmpty(data.address) ? View.VISIBLE : View.GONE);
            tag_2.setText(data.address);
            tv_share.setVisibility(View.VISIBLE);
            iv_operation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void responSearchNote(List<ResNoteDetail> datas, int current) {
        // current indexes into the returned list; the chosen item becomes the note shown from now
        // on.
        this.data = datas.get(current);
        setData();
    }

    @Override
    public void responNoteParise(ResPraise data) {
        tv_praise.setText(data.current_num + "");
    }

    @Override
    public void responNoteCollect(ResPraise datas) {
        ToastUitl.showShort("已收藏");
    }

    @Override
    public void responNoteShare(ResPraise datas) {
    }

    @Override
    public void responAddFollow() {
        btn_follow.setVisibility(View.GONE);
    }

    @Override
    public void responResetSecret(String status) {
        // The returned status becomes the note's is_secret value and the views are refreshed from
        // it, so the toast reflects the server's answer.
        this.data.is_secret = status;
        setSecret();
        if (this.data.isSecret()) {
            sharePopup.dismiss();
            ToastUitl.showShort(getString(R.string.zpyzwsm));
        } else {
            ToastUitl.showShort(getString(R.string.zpyzwgk));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity: paused in onPause and resumed in onResume.
        mVodPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVodPlayer.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also clears the last frame; the player is stopped before its view is
        // destroyed.
        mVodPlayer.stopPlay(true); // true 代表清除最后一帧画面
        mView.onDestroy();
    }

    @OnClick({R.id.btn_follow, R.id.tag_1, R.id.tv_share, R.id.iv_face, R.id.iv_operation, R.id.tv_message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag_1:
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", data.category_id);
                startActivity(ChannelDetailActivity.class, bundle3);
                break;
            case R.id.iv_face:
                Bundle bundle1 = new Bundle();
                bundle1.putString("uid", data.uid);
                startActivity(PersonalHomeActivity.class, bundle1);
                break;
            // btn_report, btn_Secret and btn_collect are not in the @OnClick list, so these cases
            // run only for views that another component wires to this listener.
            case R.id.btn_report:
                ToastUitl.showShort("文章举报,未调用接口");
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.iv_operation:
                //1秘密
                PrivatePopup popup = new PrivatePopup((Activity) mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_del:
                                ToastUitl.showShort("文章删除接口");
                                break;
                            case R.id.btn_public:
                                //改变状态
                                mPresenter.requestResetSecret(data.id, "0");
                                break;
                            default:
                                break;
                        }
                    }
                });
                popup.showAtLocation((View) findViewById(R.id.base_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_Secret:
                //改变状态
                if (data != null) {
                    // "1" requests the secret state, mirroring the "0" sent from the private
                    // popup.
                    mPresenter.requestResetSecret(data.id, "1");
                }
                break;
            case R.id.btn_collect:
                if (data != null) {
                    mPresenter.noteCollect(data.id, null);
                }
                break;
            case R.id.btn_follow:
                if (data != null) {
                    mPresenter.requestAddFollow(data.uid);
                }
                break;
            case R.id.tv_message:
                Bundle bundle2 = new Bundle();
                // Hands the current note to the comment screen; the count returns through the
                // "success_comment" event.
                bundle2.putParcelable("data", data);
                startActivity(CommentActivity.class, bundle2);
                break;
        }
    }

    private void share() {
        ShareDataBean shareBean = new ShareDataBean();

        // The popup gets the note type, id and note itself, whether the note is the user's own,
        // and this activity as its click listener.
        sharePopup = new SharePopup(this,"note",data.id, data
                , true, true,UserUtils.isMe(data.uid),
                false,false, this);
        sharePopup.showAtLocation((View) findViewById(R.id.base_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


}
