/*
 * Shows a list of notes, which are videos or images, as a vertical swipe feed, with one
 * TXVodPlayer per page that is currently built. The pager adapter creates each page's views and
 * player, and the page transformer then binds the fragment's "current" fields (data, views,
 * player) to whichever page settles at offset 0. Click handlers, presenter responses and the
 * shared player listener all act on those current fields. Swiping near the end of the list
 * requests the next page of notes. Playback follows the fragment's lifecycle, its hidden state and
 * the phone call state.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseFragment;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ResCommentPause;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.CommentActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.ArticleContract;
import com.garbefen.liuhuoxing.ui.explore.model.ArticleModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.ArticlePresenter;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.AdPopup;
import com.garbefen.liuhuoxing.widget.LikeLayout;
import com.garbefen.liuhuoxing.widget.PrivatePopup;
import com.garbefen.liuhuoxing.widget.RatioImageView;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;
import com.garbefen.liuhuoxing.widget.RoundImageView;
import com.garbefen.liuhuoxing.widget.SharePopup;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single TXVodPlayer listener for every page's player and the single click listener
 * for every page view and popup. Callbacks therefore tell sources apart by comparing the player
 * argument or by switching on the view id.
 */
public class RecommendPlayFragment extends BaseFragment<ArticlePresenter, ArticleModel> implements ITXVodPlayListener, ArticleContract.View, View.OnClickListener {
    private static final String TAG = "RecommendPlayFragment";

    /**
     * Backs the adapter. It is replaced by the list passed in the arguments, cleared when the
     * first page of a request arrives, and appended to for later pages.
     */
    private List<ResNoteDetail> mTCLiveInfoList = new ArrayList<>();

    /**
     * Set once the "cash" read request has been sent, so later progress events do not send it
     * again. Only the "cash" response clears it.
     */
    boolean lock = false;
    /**
     * Rebound by the page transformer to the video view of the settled page, so after the first
     * swipe it no longer refers to the bound layout view.
     */
    @BindView(R.id.player_cloud_view)
    TXCloudVideoView mTXCloudVideoView;
    /**
     * Offset of the next request. It grows by pageNum for each load (0, 10, 20, ...) and is reset
     * to 0 by onRefresh.
     */
    public Integer pageStart = 0;
    public Integer pageNum = 10;
    /**
     * List size at the time of the last paging request, so the same size never triggers a second
     * request. A value of -1 means nothing has been requested since the last refresh.
     */
    private int mRequestedSize = -1;
    private TXVodPlayer mTXVodPlayer;

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    /**
     * Set in onPageSelected and read by the transformer and by pauseOther to pick the active page
     * and its PlayerInfo.
     */
    private int mCurrentPosition;
    /**
     * Page to jump to after the adapter is set, read from the "current" argument.
     */
    private int mInitTCLiveInfoPosition;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Root view of the settled page. responResetSecret re-renders it.
     */
    private ViewGroup mCurrentView;
    private ProgressBar mRecordProgress;
    TextView mtvPraise;
    TextView mBtnFollow;
    /**
     * Note shown on the settled page. Nearly every click handler and presenter response reads or
     * changes it.
     */
    private ResNoteDetail mCurrentData;
    TextView mtvMessage;
    TextView tv_mmc;
    private RatioImageView mIvCover;
    TextView mTvCount;
    TextView mtvShare;
    PrivatePopup privatePopup;
    /**
     * Pause overlay of the settled page. showStop shows it, and resuming or changing page hides
     * it.
     */
    private View mStop;
    SharePopup sharePopup;
    /**
     * Created lazily on the first tap of the count view and reused afterwards. The touch-down
     * handler dismisses it.
     */
    BubbleDialog mCurrentDialog;
    /**
     * Source of the list. It decides whether the fragment requests data itself and whether the
     * owner-only controls appear.
     */
    private String fromParam;
    private String opParam;


    /**
     * Packs the arguments read back in initViews. The list must actually be an ArrayList, or the
     * cast throws ClassCastException.
     */
    public static RecommendPlayFragment newInstance(List<ResNoteDetail> datas, String from, String op, int current) {
        RecommendPlayFragment fragment = new RecommendPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) datas);
        bundle.putString("from", from);
        bundle.putString("op", op);
        bundle.putInt("current", current);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*****************************************  刷新*******************************************/
    public void onRefresh() {
        // Restarts paging from offset 0 and forgets the last requested size, so near-end paging
        // can trigger again.
        pageStart = 0;
        mRequestedSize = -1;
        onRefreshRequst();
    }

    public void onRefreshRequst() {
        // fromParam must be set by initViews first, because a switch on a null String throws
        // NullPointerException.
        switch (fromParam) {
            case "top":
            case "follow":
            case "channel_hot":
            case "detail":
                // Only these four sources fetch data, and only when the list is still empty, so a
                // list passed in through the arguments is shown as is. The condition guards just
                // the single request call below it.
                if (mTCLiveInfoList!=null&&mTCLiveInfoList.size() <=0)
                mPresenter.requestSearchRecommend(fromParam, opParam, pageStart, pageNum);
                break;
            default:
                break;
        }
    }

    /**
     * 监听电话
     */
    private PhoneStateListener mPhoneListener                       = null;

    /**
     * The listener keeps a weak reference to whichever player is current when it is created. The
     * page transformer later points it at each newly settled player.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null)
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        TelephonyManager tm = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Static, and holding the player weakly, so the telephony registration keeps neither the
     * fragment nor a released player reachable.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:    //空闲
                    if (player != null)
                        player.setMute(false);
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                    if (player != null)
                        player.setMute(true);
                    break;
                default:
                    break;
            }
        }
    }

    /********************************************base ***************************************************/
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend_play;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * initViews must run before initPlayerSDK, because it reads the start position and installs
     * the adapter that setCurrentItem acts on. After that, the calling thread blocks for 200 ms.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
        initPlayerSDK();
        initPhoneListener();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {

    }

    private void initViews() {

        // Arguments are optional. Without them the list stays empty and fromParam stays null.
        if (getArguments() != null) {
            List<ResNoteDetail> temp = getArguments().getParcelableArrayList("datas");
            if (temp != null) {
                mTCLiveInfoList = temp;
            }
            fromParam = getArguments().getString("from");
            opParam = getArguments().getString("op");
            mInitTCLiveInfoPosition = getArguments().getInt("current");
            screenWith = DeviceUtils.getScreenWidth(getActivity());
        }
        // Keeps two pages alive on each side of the current one. Since every live page owns a
        // player, up to five players can exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.i(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.i(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                mCurrentPosition = position;
                TXLog.i(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
                if (mStop!=null){
                    mStop.setVisibility(View.INVISIBLE);
                }
                // Loads more when within three pages of the end. Example: with 10 items, selecting
                // position 7 gives 7+3 >= 10 and 10 != -1, so a request goes out with pageStart 10
                // and mRequestedSize 10. Selecting position 8 afterwards finds the size still 10
                // and sends nothing more.
                if (mTCLiveInfoList!=null&&position + 3 >= mTCLiveInfoList.size()&&mTCLiveInfoList.size()!=mRequestedSize){
                    Logger.i("加载下一页数据 总："+mTCLiveInfoList.size()+ " pageStart："+pageStart+" position："+position);
                    mRequestedSize = mTCLiveInfoList.size();
                    pageStart +=pageNum;
                    mPresenter.requestSearchRecommend(fromParam,opParam, pageStart, pageNum);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            // Called for every visible page while scrolling. Only a page resting exactly at offset
            // 0 rebinds the shared fields, so they always point at the settled page's views and
            // player.
            @Override
            public void transformPage(View page, float position) {
                TXLog.i(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition + ""+"  测试view currentView="+ page.toString());
                if (position == 0) {
                    if (mTCLiveInfoList != null) {
                        // The data comes from mCurrentPosition, which onPageSelected set, rather
                        // than from the page passed in.
                        mCurrentData = mTCLiveInfoList.get(mCurrentPosition);
                    }
                    mCurrentView = (ViewGroup) page;
                    mIvCover = (RatioImageView) mCurrentView.findViewById(R.id.photo_view);
                    mTXCloudVideoView = (TXCloudVideoView) mCurrentView.findViewById(R.id.player_cloud_view);

                    mStop = mCurrentView.findViewById(R.id.view_stop);
                    mRecordProgress = (ProgressBar) mCurrentView.findViewById(R.id.record_progress);
                    mTvCount = (TextView) mCurrentView.findViewById(R.id.tv_count);
                    mtvPraise = (TextView) mCurrentView.findViewById(R.id.tv_praise);
                    mBtnFollow = (TextView) mCurrentView.findViewById(R.id.btn_follow);
                    mtvMessage = (TextView) mCurrentView.findViewById(R.id.tv_message);
                    mtvShare = (TextView) mCurrentView.findViewById(R.id.tv_share);

                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);

                    // Resumes the settled page's own player, makes it the current one, and points
                    // the phone listener at it. pauseOther then stops any other page that is still
                    // playing.
                    if (playerInfo != null) {
                        playerInfo.txVodPlayer.resume();
                        mTXVodPlayer = playerInfo.txVodPlayer;
                        if (mPhoneListener instanceof TXPhoneStateListener) {
                            ((TXPhoneStateListener) mPhoneListener).mPlayer = new WeakReference<>(mTXVodPlayer);
                        }
                    }
                    mPagerAdapter.pauseOther(mCurrentPosition);
                }
            }
        });

        // A first adapter over the argument list. responSearchRecommend replaces it when the first
        // page of a request arrives.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);


        /**
         * 分享成功监听
         */
        mRxManager.on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                Logger.i("分享成功,调用接口");
                // Only note shares are counted. The count is stored as a string, so it is parsed
                // and written back: "7" becomes "8".
                if ("note".equals(share.type)) {
                    if (mCurrentData != null) {
                        mPresenter.requestShareBack("note",mCurrentData.id);
                    }
                    mCurrentData.share = (Integer.parseInt(mCurrentData.share) + 1) + "";
                    mtvShare.setText(mCurrentData.share);
                }

            }
        });
        /**
         * 评论成功回调
         */
        mRxManager.on("success_comment", new Consumer<ResPraise>() {
            @Override
            public void accept(ResPraise data) throws Exception {
               // Takes the new comment total that the comment screen reports.
               if ( mCurrentData!=null&&data!=null){
                   mCurrentData.comment = data.current_num;
                   mtvMessage.setText(mCurrentData.comment);
               }
            }
        });
        /**
         * 关注成功回调
         */
        mRxManager.on("success_follow", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo data) throws Exception {
                // Applies the follow state that the event reports, and keeps the follow button
                // hidden on the user's own notes.
                mCurrentData.is_followed = data.is_followed;
                if (UserUtils.isLogin()&&UserUtils.isMe(data.uid)){
                    mBtnFollow.setVisibility(View.GONE);
                }else {
                    mBtnFollow.setVisibility(data.isFollowed() ? View.GONE : View.VISIBLE);
                }
            }
        });
        /**
         * 评论暂停与恢复..
         */
        mRxManager.on("comment_pause_and_resume", new Consumer<ResCommentPause>() {
            @Override
            public void accept(ResCommentPause pause) throws Exception {
                // Acts only on events carrying the id stamped when this fragment opened the
                // comment screen, so other screens' events are ignored.
                if (commentFromId == pause.getFromid()){
                    if (pause.isPause()){
                        txVodPlayPause();
                    }else {
                        txVodPlayResume();
                    }
                }
            }
        });
        // Issued after the adapter exists, because the response either notifies the adapter or
        // replaces it.
        onRefreshRequst();
    }

    /****************************************** set view ***********************************************/

    private int screenWith;
    /**
     * Fills one page's views from its note and wires that page's listeners. It is called from
     * instantiateItem for each new page and again from responResetSecret for the settled page,
     * which rewires its listeners.
     */
    private void setData(View view, ResNoteDetail data) {
        RatioImageView mivCover = view.findViewById(R.id.photo_view);
        RoundImageView mivFace = view.findViewById(R.id.iv_face);
        TextView       tvName  = view.findViewById(R.id.tv_3);
        TextView mtvChannel = view.findViewById(R.id.tag_1);
        TextView mtvAddress = view.findViewById(R.id.tag_2);
        TextView mtvDesc    = view.findViewById(R.id.tv_desc);
        View     mTagprivate     = view.findViewById(R.id.tag_private);
        TextView mtvShare   = view.findViewById(R.id.tv_share);
        ImageView mIvOperation  = view.findViewById(R.id.iv_operation);
        TextView mtvMessage = view.findViewById(R.id.tv_message);
        View mVPhoto      = view.findViewById(R.id.tag_photo);
        View mBtnRepresent = view.findViewById(R.id.btn_represent);
        LikeButton likeButton = (LikeButton) view.findViewById(R.id.heart_button);
        likeButton.setPraiseCancelAble(false, R.string.nydzl);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                //Like
                if (UserUtils.isLogin()) {
                    if (data != null)
                        mPresenter.noteParise(data.id);
                } else {
                    likeButton.setLiked(false);
                    startActivity(LoginActivity.class);
                }

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                //Unlike
            }
        });

        View mStop = view.findViewById(R.id.view_stop);
        LikeLayout likeView = (LikeLayout) view;
        likeView.setOnLikeListener(new LikeLayout.Function0() {
            @Override
            public void onLick(int clickCount) {
                // A single tap toggles play and pause, but only for video notes. It acts on the
                // current player, while the video check uses this page's note. Two or more taps
                // like the note through the heart button, unless it is already liked.
                if (clickCount == 1) {
                    if (mTXVodPlayer != null) {
                        if (mTXVodPlayer.isPlaying()) {
                            //如果是视频，才停止
                            if (data.isVideo()){
                                if (mTXCloudVideoView != null) {
                                    mTXCloudVideoView.onPause();
                                }
                                if (mTXVodPlayer != null) {
                                    mTXVodPlayer.pause();
                                }
                                showStop();
                            }
                        } else {
                            if (data.isVideo()){
                                if (mTXCloudVideoView != null) {
                                    mTXCloudVideoView.onResume();
                                }
                                if (mTXVodPlayer != null) {
                                    mTXVodPlayer.resume();
                                }
                                // This is the page's local overlay, while showStop uses the shared
                                // mStop field of the settled page.
                                mStop.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                } else if (clickCount >= 2) {
                    if (data!=null&&!data.isPraise()){
                        likeButton.performClick();
                    }
                }
            }

            @Override
            public void onDown() {
                Log.i("likeLayout:", "down");
                // Dismisses the bubble dialog in a posted runnable with zero delay, so the dismiss
                // runs after the current touch event has been handled.
                if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCurrentDialog.dismiss();
                        }
                    }, 0);
                }
            }
        });

        TextView mtvPraise = view.findViewById(R.id.tv_praise);
        TextView mMb       = view.findViewById(R.id.tv_count);
        View mBtnFollow    = view.findViewById(R.id.btn_follow);
        // Every page routes these views to onClick, which reads mCurrentData, meaning the settled
        // page's note rather than this page's.
        tvName.setOnClickListener(this);
        mtvShare.setOnClickListener(this);
        mIvOperation.setOnClickListener(this);
        mtvChannel.setOnClickListener(this);
        mivFace.setOnClickListener(this);
        mtvMessage.setOnClickListener(this);
        mBtnFollow.setOnClickListener(this);
        mBtnRepresent.setOnClickListener(this);
        mMb.setOnClickListener(this);

        GlidUtils.setImage(getContext(), mivFace, data.face, R.color.ucrop_color_grey);
        tvName.setText("@" + data.nick);
        mtvDesc.setVisibility(StrUtil.isNotEmpty(data.title) ? View.VISIBLE : View.GONE);
        mtvDesc.setText(data.title);
        mtvPraise.setText(data.praise);
        mtvMessage.setText(data.comment);
        mtvShare.setText(data.share);

        // Hides the follow button on the user's own notes. Otherwise it is shown only while the
        // note's author is not yet followed.
        if (UserUtils.isLogin()&& UserUtils.isMe(data.uid)){
            mBtnFollow.setVisibility(View.GONE);
        }else {
            mBtnFollow.setVisibility(data.isFollowed() ? View.GONE : View.VISIBLE);
        }

        if (data.isPraise()) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        mMb.setText(data.cash);
        mtvChannel.setVisibility(StrUtil.isNotEmpty(data.category_name) ? View.VISIBLE : View.GONE);
        mtvAddress.setVisibility(StrUtil.isNotEmpty(data.address) ? View.VISIBLE : View.GONE);
        mtvChannel.setText(data.category_name);
        mtvAddress.setText(data.address);
        // A secret note shows the private tag in place of the count view.
        mMb.setVisibility(data.isSecret()?View.GONE:View.VISIBLE);
        mTagprivate.setVisibility(data.isSecret()?View.VISIBLE:View.GONE);
        // The operation button and the share text swap places: the operation button appears only
        // for secret notes opened from "my_public".
        mIvOperation.setVisibility(showMoreBtn(data)?View.VISIBLE:View.INVISIBLE);
        mtvShare.setVisibility(showMoreBtn(data)? View.INVISIBLE:View.VISIBLE);
        mVPhoto.setVisibility(data.isVideo()?View.GONE:View.VISIBLE);
        mBtnRepresent.setVisibility(data.isDaiYan()?View.VISIBLE:View.INVISIBLE);
        Double[] size = null;
        // Caches the computed cover height in the note, so the computation runs only while
        // coverHeight is 0. Example: screen width 1080 and a 720×1280 cover give a ratio of 1.5
        // and a height of 1920. Without a cover size, imgItemHeight is set to 640 dp.
        if (data.coverHeight == 0) {
             size = data.getCoverSize();
            if (size != null) {
                double ratio = screenWith *1.0/ size[0];// 缩放比例
                int height =(int)( size[1] * ratio);
                Logger.i(TAG,"原图宽／高："+size[0]+" ："+size[1]+"计算后宽／高"+screenWith+" ："+height);
                data.coverHeight = height;
            } else {
                data.imgItemHeight = ScreenUtils.dip2px(getActivity(), 640);
            }
        }
        if (data.isVideo()){
            // Landscape video covers get the fixed, width-scaled height. All others use height -1,
            // which is MATCH_PARENT. Once coverHeight is cached, size stays null here, so later
            // calls take the MATCH_PARENT branch.
            if (size!=null&&size[0]>size[1]){
                GlidUtils.setImage(getContext(), mivCover, data.cover);
                mivCover.setOriginalSize(screenWith, data.coverHeight);
            }else {
                GlidUtils.setImage(getContext(), mivCover, data.cover, R.color.ucrop_color_grey);
                ViewGroup.LayoutParams params = mivCover.getLayoutParams();
                params.height = -1;
                mivCover.setLayoutParams(params);
            }
        }else {
            // Image notes show their first link as the cover.
            mivCover.setVisibility(View.VISIBLE);
            GlidUtils.setImage(getContext(), mivCover, data.links[0]);
            mivCover.setOriginalSize(screenWith, data.coverHeight);
        }

    }

    /**
     * 是否需要显示更多原件，只有我的->已发布（私密）的界面需要显示
     */
    private boolean showMoreBtn(ResNoteDetail data){
        // True only in the "my_public" list and only for secret notes.
        return "my_public".equals(fromParam)&&data.isSecret();
    }


    private void showStop() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 2.2 times down to normal size around the view centre over 50 ms, so the
        // pause overlay appears to shrink into place.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                2.2f, 1.0f,
                2.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(50);
        animationSet.addAnimation(scaleAnimation);
        mStop.setVisibility(View.VISIBLE);
        mStop.startAnimation(animationSet);
    }


    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_3:
            case R.id.iv_face:
                Bundle bundle = new Bundle();
                bundle.putString("uid", mCurrentData.uid);
                startActivity(PersonalHomeActivity.class, bundle);
                break;
            case R.id.tv_share:
                //自己在已发布界面的公开影像显示设为私密、删除按钮，别人的影像显示举报、收藏按钮
                boolean showReport = false;
                boolean showCollect = false;
                boolean showSecret = false;
                boolean showDelete = false;
                if (mCurrentData!=null){
                    // Other users' notes get report and collect. The user's own public note in the
                    // "my_public" list gets make-secret and delete. Every other case shows no
                    // extra actions.
                    if (!UserUtils.isMe(mCurrentData.uid)){
                        showReport = true;
                        showCollect = true;
                    }else if ("my_public".equals(fromParam)){
                        if (!mCurrentData.isSecret()){
                            showSecret = true;
                            showDelete = true;
                        }
                    }
                }
                sharePopup = new SharePopup(getActivity(), "note", mCurrentData.id,mCurrentData,showReport,showCollect,showSecret,showDelete,false,this);
                sharePopup.showAtLocation((View) rootView.findViewById(R.id.vertical_view_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_follow:
                if (UserUtils.isLogin()) {
                    if (mCurrentData != null) {
                        mPresenter.requestAddFollow(mCurrentData.uid);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tag_1:
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", mCurrentData.category_id);
                startActivity(ChannelDetailActivity.class, bundle3);
                break;
            case R.id.iv_operation:
                privatePopup = new PrivatePopup(getActivity(),this);
                privatePopup.showAtLocation((View) rootView.findViewById(R.id.vertical_view_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_message:
                if (UserUtils.isLogin()) {
                    Bundle temp = new Bundle();
                    temp.putParcelable("data", mCurrentData);
                    // Stamps the comment screen with a time-based id for matching later pause and
                    // resume events. The flag stops the onPause that follows from pausing
                    // playback.
                    commentFromId = System.currentTimeMillis();
                    temp.putLong("fromid", commentFromId);
                    startActivity(CommentActivity.class, temp);
                    commendActivityShowFlag = true;
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_count:
                if (mCurrentData != null) {
                    // Built on first use, then re-anchored on each tap, because mTvCount is
                    // rebound whenever the page changes.
                    if (mCurrentDialog == null) {
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qipao, null);
                        tv_mmc = dialogView.findViewById(R.id.tv_1);
                        mCurrentDialog = new BubbleDialog(getContext()).setClickedView(mTvCount)
                                .setPosition(BubbleDialog.Position.TOP)
                                .setTransParentBackground()
                                .autoPosition(Auto.UP_AND_DOWN)
                                .setThroughEvent(true, true)
                                .calBar(true);
                        mCurrentDialog.addContentView(dialogView);
                    }
                    tv_mmc.setText(String.format(getString(R.string.format_czpywd_mmc), mCurrentData.cash));
                    mCurrentDialog.setClickedView(mTvCount);
                    mCurrentDialog.show();
                }
                break;
            case R.id.btn_represent:
                if (mCurrentData != null) {
                    AdPopup adPopup = new AdPopup((BaseActivity) getActivity(), mCurrentData.uid, mCurrentData.nick);
                    adPopup.showAtLocation((View) rootView.findViewById(R.id.vertical_view_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.btn_collect:
                if (mCurrentData != null) {
                    // Sends "cancel" when the note is already collected, and null to collect it.
                    mPresenter.noteCollect(mCurrentData.id, mCurrentData.isCollect() ? "cancel" : null);
                }
                break;
            case R.id.btn_report://举报
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "note");
                bundle1.putString("toUid", mCurrentData.uid);
                bundle1.putString("toId", mCurrentData.id);
                startActivity(ReportActivity.class, bundle1);
                break;
            case R.id.btn_Secret://修改隐私
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                builder1.setCancelable(false)
                        .setMessage(R.string.quedingchange)
                        .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (mCurrentData != null) {
                                    // Status "1" asks to make the note private. responResetSecret
                                    // receives the resulting status and re-renders the page.
                                    mPresenter.requestResetSecret(mCurrentData.id, "1");
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                break;
            case R.id.btn_public://修改公开
                AlertDialog.Builder builderPub = new AlertDialog.Builder(getContext());
                builderPub.setCancelable(false)
                        .setMessage(R.string.quedingchange)
                        .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (mCurrentData != null) {
                                    // Status "0" asks to make the note public, through the same
                                    // confirmation flow as the private case.
                                    mPresenter.requestResetSecret(mCurrentData.id, "0");
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_del://删除
                AlertDialog.Builder builderDel = new AlertDialog.Builder(getContext());
                builderDel.setCancelable(false)
                        .setMessage(R.string.quedingchange)
                        .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (mCurrentData != null) {
                                    // Status "2" asks to delete the note. On success,
                                    // responResetSecret closes the activity.
                                    mPresenter.requestResetSecret(mCurrentData.id, "2");
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }

    }

    private void initPlayerSDK() {
        // Jumps to the start position. It runs again after the first page of a request replaces
        // the adapter.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }


    /*****************************************  vod listening  *******************************************/
    boolean indexHide=false;

    public void setIndexHide(boolean indexHide) {
        this.indexHide = indexHide;
    }
    /**
     * Tells player events whether playback may start. onPause clears it, and txVodPlayResume sets
     * it.
     */
    private boolean isResume = true;

    public void setResume(boolean resume) {
        isResume = resume;
    }
    /**
     * Mirrors the hidden flag that onHiddenChanged last received.
     */
    boolean fragmentHide;

    /**
     * Set while the comment screen is being opened, so that onPause leaves playback running.
     */
    boolean commendActivityShowFlag;
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        // Cleared on return, so that a later onPause pauses playback normally.
        if (commendActivityShowFlag){
            commendActivityShowFlag =false;
        }
        if (indexHide||fragmentHide){
            return;
        }
        txVodPlayResume();

    }

    /**
     * Resumes the view and the current player, and hides the pause overlay if it is showing.
     */
    private void txVodPlayResume() {
        setResume(true);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
        if (mStop!=null&&mStop.getVisibility()==View.VISIBLE){
            mStop.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResume is cleared even when the pause is skipped, so player events that arrive later
        // do not start playback. While the comment screen opens, its pause and resume events
        // control the player instead.
        setResume(false);
        Logger.i(TAG, "onPause");
        if (commendActivityShowFlag){
            return;
        }
        txVodPlayPause();
    }

    /**
     * Besides pausing the current player, this stops every other page's player that is still
     * playing.
     */
    private void txVodPlayPause() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }if (mPagerAdapter != null) {
            mPagerAdapter.pauseOther(mCurrentPosition);
        }
    }
    @Override
    public void onDestroy() {
        // Releases the view, stops the current player, then stops and forgets every page player,
        // and finally unregisters the phone listener with LISTEN_NONE.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        stopPlay(true);
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        }
        mTXVodPlayer = null;
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Event 2009 carries the width and height in EVT_PARAM1 and EVT_PARAM2. Per the inline
        // comments, mode 1 is used for landscape and mode 0 for portrait.
        if (event == 2009) {
            int width = param.getInt("EVT_PARAM1");
            int height = param.getInt("EVT_PARAM2");
            if (width > height) {
                //横屏
                player.setRenderMode(1);
            } else {
                //竖屏
                player.setRenderMode(0);
            }

        } else if (event == 2003) {
            // Marks the firing player's page as begun and hides the cover only if it is the
            // current player. The "view" read is sent for mCurrentData whatever player fired, and
            // only until the note is flagged as viewed.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
            if (playerInfo != null) {
                playerInfo.isBegin = true;
            }
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player+"  mIvCover ="+mIvCover);
                mIvCover.setVisibility(View.GONE);
            }
            if (!mCurrentData.isView()){
                mPresenter.noteRead(mCurrentData.id,"view");
            }
        } else if (event == 2005) {
            // The bar shows progress as a percentage: 12 out of 40 gives 30. A zero duration
            // throws ArithmeticException, which the catch absorbs.
            int playbleSize = param.getInt("EVT_PLAYABLE_DURATION_MS");
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int durationSize = param.getInt("EVT_PLAY_DURATION");
            if (progress != 0) {
                try {
                    mRecordProgress.setProgress(progress * 100 / durationSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mCurrentData!=null&&!mCurrentData.isRead()){
                // The "cash" read fires only when progress equals exactly 3, and lock blocks
                // repeat requests until the response arrives.
                if (progress==3&&!lock){
                    mPresenter.noteRead(mCurrentData.id,"cash");
                    lock = true;
                }
            }
            // Progress equal to the duration counts as finished, and sends "finish" once per note.
            if (progress==durationSize){
                Logger.i(TAG, "播放完成");
                if (mCurrentData!=null&&!mCurrentData.isFinish()){
                    mPresenter.noteRead(mCurrentData.id,"finish");
                }
            }
        } else if (event == 2013) {
            // Players do not autoplay. On this event, which the log calls "prepared", the current
            // player is resumed only when the fragment is resumed, so off-screen pages stay
            // paused.
            if (mTXVodPlayer == player ) {
                if (isResume){
                    TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                    mTXVodPlayer.resume();
                }else {
                    TXCLog.i(TAG, "onPlayEvent, event prepared, 页面未显示，暂停播放");
                }

            }
        } else if (event == 2004) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);

            // Acts only after the page has been marked begun. It hides the cover, and pauses the
            // player if the fragment is not resumed.
            if (playerInfo != null && playerInfo.isBegin) {
                mIvCover.setVisibility(View.GONE);
                if (isResume){
                    TXCLog.i(TAG, "onPlayEvent, event begin, cover remove  mIvCover ="+mIvCover);
                }else {
                    TXCLog.i(TAG, "onPlayEvent, event begin, 页面未显示，暂停播放");
                    player.pause();
                }
            }
        } else if (event < 0) {
            switch (event) {
                default:
                    break;
            }
        }

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        // A first-page response clears the list, even when datas is null.
        if ( mTCLiveInfoList!=null&&pageStart==0)
        mTCLiveInfoList.clear();
        if (datas != null) {
            mTCLiveInfoList.addAll(datas);
            // The first page gets a fresh adapter and the jump to the start position. Later pages
            // only notify the existing adapter, which keeps its live players.
            if (pageStart==0){
                mPagerAdapter = new MyPagerAdapter();
                mVerticalViewPager.setAdapter(mPagerAdapter);
                initPlayerSDK();
            }else {
                mPagerAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void responNoteParise(ResPraise data) {
        // Marks the note as liked using the server's count, and shows a reward dialog only when
        // mmc is above zero.
        mCurrentData.is_praise="1";
        mCurrentData.praise = data.current_num;
        mtvPraise.setText(""+data.current_num);
        if (data.mmc>0.0){
            RewardMMCDialog.showDialogForLoading(getActivity(),getString(R.string.dzjl),""+data.mmc);
        }
    }

    @Override
    public void responNoteCollect(ResPraise datas) {
        if (mCurrentData!=null){
            // The message reflects the state before the toggle: "取消收藏" if the note was collected,
            // "收藏成功" if not. The popup is refreshed before it closes.
            ToastUitl.showShort(mCurrentData.isCollect()?"取消收藏":"收藏成功");
            mCurrentData.reverseCollect();
            if (sharePopup != null) {
                sharePopup.setData();//更新share数据
                sharePopup.dismiss();
            }

        }
    }

    @Override
    public void responShareBack(ResPraise bean) {
        // Shows the share reward only when mmc is above zero.
        if (bean.mmc>0.0){
            RewardMMCDialog.showDialogForLoading(getActivity(),getString(R.string.fxjl),""+bean.mmc);
        }
    }

    @Override
    public void responNoteRead(ResPraise datas, String tp) {
        // Flags the note so each read type is sent once. Only the "cash" response releases lock.
        if ("cash".equals(tp)){
            mCurrentData.setRead(true);
            lock=false;
        }else if ("view".equals(tp)){
            mCurrentData.setView(true);
        }else if ("finish".equals(tp)){
            mCurrentData.setFinish(true);
        }
        
        
    }

    @Override
    public void responAddFollow() {
        // Toggles the follow state, swaps the button icon, and hides the button after 2000 ms.
        mCurrentData.reverseFollowed();
        mBtnFollow.setBackgroundResource(R.mipmap.add_icon);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnFollow.setVisibility(View.GONE);
            }
        }, 2 * 1000);
    }

    @Override
    public void responResetSecret(String status) {
        // Stores the returned status and re-renders the settled page, so the tags and buttons
        // match it. Any open popups are closed.
        mCurrentData.is_secret = status;
        setData(mCurrentView,mCurrentData);
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        if (privatePopup != null && privatePopup.isShowing()) {
            privatePopup.dismiss();
        }

        if (mCurrentData.isSecret()){
            ToastUitl.showShort(getString(R.string.zpyzwsm));
        }else if (mCurrentData.isPublic()){
            ToastUitl.showShort(getString(R.string.zpyzwgk));
        }else if (mCurrentData.isDel()){
            ToastUitl.showShort(getString(R.string.del_success));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 1000);
        }
    }

    @Override
    public void responCommentPublish(ResPraise datas) {

    }


    /*****************************************   Pager Adapter    *********************************************/
    class MyPagerAdapter extends PagerAdapter {

        ArrayList<PlayerInfo> playerInfoList = new ArrayList<PlayerInfo>();

        protected PlayerInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer = new TXVodPlayer(getContext());
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(0);
            vodPlayer.setVodListener(RecommendPlayFragment.this);

            //设置缓存
            TXVodPlayConfig config = new TXVodPlayConfig();
            // Cache settings: a "txcache" folder on external storage, "tmp" as the file extension,
            // and at most 5 cached items.
            config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath()
                    + "/txcache");
            config.setCacheMp4ExtName("tmp");
            config.setMaxCacheItems(5);
            vodPlayer.setConfig(config);
            // startPlay therefore prepares the video without playing it. The fragment's resume
            // calls start playback, and playback loops.
            vodPlayer.setAutoPlay(false);
            vodPlayer.setLoop(true);

            ResNoteDetail tcLiveInfo = mTCLiveInfoList.get(position);
            // The first link is the play address, so every note needs at least one link.
            playerInfo.playURL = tcLiveInfo.links[0];
            playerInfo.txVodPlayer = vodPlayer;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Repeats until no entry remains at this position, so duplicate entries for a position are
         * all stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            PlayerInfo playerInfo;
            do {
                playerInfo = findPlayerInfo(position);
                if (playerInfo == null) {
                    break;
                }
                playerInfo.txVodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            } while (true);
        }

        /**
         * Linear search that returns the first entry with this position, or null if the page is
         * not built.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.pos == position) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by identity, which lets the shared play listener find the page that owns an
         * event's player.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.txVodPlayer == player) {
                    return playerInfo;
                }
            }
            return null;
        }

        public void onDestroy() {
            for (PlayerInfo playerInfo : playerInfoList) {
                playerInfo.txVodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        /**
         * Players on other pages that are playing are stopped with their last frame cleared, not
         * just paused.
         */
        public void pauseOther(int position) {
            Logger.i(TAG, "pauseOther 暂停除了position = " + position);
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.pos != position) {
                    if (playerInfo.txVodPlayer.isPlaying()){
                        playerInfo.txVodPlayer.stopPlay(true);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            if (mTCLiveInfoList != null) {
                return mTCLiveInfoList.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TXCLog.i(TAG, "TEST_MyPagerAdapter instantiateItem, position = " + position);
            ResNoteDetail tcLiveInfo = mTCLiveInfoList.get(position);
            LikeLayout view =new LikeLayout(getContext());
            View viewcontent = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content,null);
            view.addView(viewcontent);
            view.setId(position);

            setData(view, tcLiveInfo);

            TXCloudVideoView playView = (TXCloudVideoView) view.findViewById(R.id.player_cloud_view);

            final PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.playerView = playView;

            playerInfo.txVodPlayer.setPlayerView(playView);

            playerInfo.txVodPlayer.startPlay(playerInfo.playURL); // 播放地址
            container.addView(view);


            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "TEST_MyPagerAdapter destroyItem, position = " + position);
            // Stops and forgets this page's player before its view is removed.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

    }

    class PlayerInfo {
        public View playerView;
        public TXVodPlayer txVodPlayer;
        public String playURL;
        public int pos;
        /**
         * Set by event 2003. Event 2004 hides the cover only once this is true.
         */
        public boolean isBegin;
    }

    /**
     * Time-based id of the comment screen most recently opened from here.
     */
    long commentFromId;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentHide = hidden;
        if (indexHide||fragmentHide){
            onPause();
        }else {
            onResume();
        }
        Logger.i(TAG,"hidden = "+hidden);
    }

}
