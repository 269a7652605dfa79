/*
 * Shows a vertically paged feed of notes and plays the video notes through a pool of at most five
 * reusable players. The inner adapter inflates each page and setData binds it. When a page is
 * selected, the pool is rotated so its players keep covering the current item and up to two
 * neighbours on each side. When a page settles, the page transformer attaches the matching player
 * to that page's video view, starts or resumes it and preloads the next one. Pages are requested
 * from the presenter in steps of pageNum, and the respon* callbacks update noteDetail (the item on
 * screen) and the cached views of its page. Lifecycle calls, the hidden state, the follow tab and
 * phone call state pause, resume or mute the current player.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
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
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.CommentActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.ArticleContract;
import com.garbefen.liuhuoxing.ui.explore.model.ArticleModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.ArticlePresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.AdPopup;
import com.garbefen.liuhuoxing.widget.LikeLayout;
import com.garbefen.liuhuoxing.widget.PrivatePopup;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;
import com.garbefen.liuhuoxing.widget.RoundImageView;
import com.garbefen.liuhuoxing.widget.SharePopup;
import com.garbefen.liuhuoxing.widget.VerticalViewPager;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:首页推荐列表
 */
public class OldIndexFragment extends BaseFragment<ArticlePresenter, ArticleModel> implements SwipeRefreshLayout.OnRefreshListener, ArticleContract.View, View.OnClickListener, ITXVodPlayListener {
    final String TAG = "IndexFragment";
    /**
     * Created lazily by showFollow and added to frame_content once; after that it is only shown or
     * hidden.
     */
    ExploreListFragment followFragment;
    //播放内容
    private List<PlayerInfo> mPlayerInfoList;
    //滑动多层
    private static final int PLAYER_NUM = 5;
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Items shown by the adapter. initView replaces this list with the argument list when one is
     * given, and responSearchRecommend appends each loaded page to it.
     */
    private List<ResNoteDetail> mTCLiveInfoList = new ArrayList<>();
    /**
     * Index of the item opened first, taken from the "current" argument; it only drives the pool
     * layout and the first play.
     */
    private int mInitTCLiveInfoPosition;
    /**
     * Starting at -1 makes the first page selection count as a forward move in onPageSelected.
     */
    private int mLastPosition = -1;
    private int mCurrentPosition;
    /**
     * Item whose player was last attached, or -1 before the first play; the transformer compares
     * it with mCurrentPosition so it does not restart a player that is already running.
     */
    private int mCurrentPlayURLPosition = -1;
    /**
     * Set when a "cash" read report is sent and cleared when its response arrives, so progress
     * events do not send a second report in between.
     */
    boolean lock = false;
    /**
     * The note on screen, set in onPageSelected and in the transformer; every presenter callback
     * and click handler acts on it.
     */
    private ResNoteDetail noteDetail;
    /**
     * Views of the settled page, looked up again by the transformer each time a new page settles;
     * clicks, player events and callbacks write into them.
     */
    TXCloudVideoView mTXCloudVideoView;
    ViewGroup viewGroup;
    TextView mTvCount, mtvPraise, mtvMessage, mtvShare;
    ImageView mivCover;
    View mStop;

    TextView mBtnFollow;
    ProgressBar mRecordProgress;
    SharePopup sharePopup;
    PrivatePopup privatePopup;
    /**
     * Bubble built once in onClick for the cash counter, then re-anchored and refilled on each
     * tap.
     */
    BubbleDialog mCurrentDialog;
    TextView tv_1;
    Typeface typeFace;
    @BindView(R.id.sr_layout)
    SwipeRefreshLayout mSwipRefreshLayout;
    @BindView(R.id.btn_search)
    View mBtnSearch;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;


    /**
     * Source of the list; it is passed to the presenter, decides whether the tabs show, and
     * "my_public" unlocks the owner actions.
     */
    private String fromParam;//来自页面
    private String opParam;


    // 播放器
    private TXVodPlayer mTXVodPlayer;
    // 播放 URL
    private String mPlayUrl;
    /**
     * Written by checkPlayUrl with 2, 3 or 4 for flv, m3u8 or mp4 links.
     */
    private int mUrlPlayType;
    /**
     * True after a single tap paused the video, so onResume leaves the player paused.
     */
    private boolean clickStop;
    // 视频播放参数管理
    private TXVodPlayConfig mTXPlayConfig;


    /**
     * Mirrors onHiddenChanged; while it is true, onResume does not resume playback.
     */
    boolean fragmentHide;
    /**
     * Set when the comment screen is opened, so the next onPause skips pausing; onResume clears it
     * again.
     */
    boolean commendActivityShowFlag;
    /**
     * True while the follow list covers the feed; it keeps onResume from restarting the video.
     */
    boolean followShow;

    /**
     * datas is cast to ArrayList, so the caller must pass an ArrayList; current is the index of
     * the item to show first.
     */
    public static OldIndexFragment newInstance(List<ResNoteDetail> datas, String from, String op, int current) {
        OldIndexFragment fragment = new OldIndexFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("datas", (ArrayList<ResNoteDetail>) datas);
        args.putString("from", from);
        args.putString("op", op);
        args.putInt("current", current);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns null until a page has been selected or has settled.
     */
    public ResNoteDetail getCurrentNoteDetail() {
        return noteDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font is loaded once here and applied to the counter views of each page that settles.
        typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
    }

    /**
     * Pauses every pooled player except the one given (compared by identity), so only that player
     * keeps running.
     */
    private void pauseOtherVideo(PlayerInfo playerInfo) {
        if (mPlayerInfoList != null) {
            for (PlayerInfo info : mPlayerInfoList) {
                if (playerInfo != info) {
                    Logger.i("IndexFragment", "遍历暂停播放器mPlayerI" + info.txVodPlayer.toString());
                    info.txVodPlayer.pause();

                } else {
                    Logger.i("IndexFragment", "匹配播放器mPlayerI" + info.txVodPlayer.toString() + "保留");
                }
            }
        }
    }

    /**
     * Posted to the layout's queue so the spinner stops after any pending layout work.
     */
    protected void hideLoading() {
        mSwipRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        hideLoading();
        // A null page leaves the list, the players and the adapter unchanged; only the spinner
        // stops.
        if (datas != null) {
            mTCLiveInfoList.addAll(datas);
            // pageStart 0 means a fresh load, so the players are built; later pages grow the
            // adapter and add players up to PLAYER_NUM. onRefresh resets pageStart to 0 and empties
            // the list.
            if (pageStart == 0) {
                initPlayerSDK();
            } else {
                addMissingPlayers();
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tops up the pool when the first load had fewer than five items. Example: a first page of 3
     * items gives 3 players; after a next page of 10, the loop runs for i = 3 and 4 and adds
     * players for items 3 and 4. Before initPlayerSDK has built the pool it does nothing.
     */
    private void addMissingPlayers() {
        if (mPlayerInfoList == null) {
            return;
        }
        for (int i = mPlayerInfoList.size(); i < PLAYER_NUM && i < mTCLiveInfoList.size(); i++) {
            PlayerInfo playerInfo = newPlayerInfo();
            playerInfo.playURL = mTCLiveInfoList.get(i).links[0];
            mPlayerInfoList.add(playerInfo);
        }
    }

    /**
     * Auto-play is off, so a started player waits; onPlayEvent resumes it on the prepared event
     * only when it is the current player. The fragment is set as the listener of every pooled
     * player.
     */
    private PlayerInfo newPlayerInfo() {
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.txVodPlayer = new TXVodPlayer(getActivity());
        playerInfo.txVodPlayer.setRenderRotation(0);
        playerInfo.txVodPlayer.setRenderMode(0);
        playerInfo.txVodPlayer.setVodListener(this);
        playerInfo.txVodPlayer.setConfig(mTXPlayConfig);
        playerInfo.txVodPlayer.setAutoPlay(false);
        return playerInfo;
    }

    @Override
    public void responNoteParise(ResPraise data) {
        // Marks the note as praised and shows the count from the server; a reward dialog follows
        // only when mmc is positive.
        noteDetail.is_praise = "1";
        noteDetail.praise = data.current_num;
        mtvPraise.setText("" + data.current_num);
        if (data.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(getActivity(), getString(R.string.dzjl), "" + data.mmc);
        }
    }

    @Override
    public void responNoteCollect(ResPraise datas) {
        if (noteDetail != null) {
            // The toast text is chosen from the state before reverseCollect flips it: a note that
            // was collected has just been cancelled.
            ToastUitl.showShort(noteDetail.isCollect() ? "取消收藏" : "收藏成功");
            noteDetail.reverseCollect();
            if (sharePopup != null) {
                // setData lets the popup pick up the new collect state before it closes.
                sharePopup.setData();
                sharePopup.dismiss();
            }
        }
    }

    @Override
    public void responCommentPublish(ResPraise datas) {

    }

    @Override
    public void responShareBack(ResPraise bean) {
        // The reward dialog appears only for a positive mmc; zero or less shows nothing.
        if (bean.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(getActivity(), getString(R.string.fxjl), "" + bean.mmc);
        }
    }

    @Override
    public void responNoteRead(ResPraise datas, String tp) {
        // tp echoes the type given to noteRead. "cash" also clears lock, and the read flag then
        // stops further cash reports for this note.
        if ("cash".equals(tp)) {
            noteDetail.setRead(true);
            lock = false;
        } else if ("view".equals(tp)) {
            noteDetail.setView(true);
        } else if ("finish".equals(tp)) {
            noteDetail.setFinish(true);
        }
    }

    @Override
    public void responAddFollow() {
        // Flips the followed state, shows the added icon and hides the button 2000 ms later; it
        // uses the follow button of the page that was current when the response came.
        noteDetail.reverseFollowed();
        mBtnFollow.setBackgroundResource(R.mipmap.add_icon);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnFollow.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void responResetSecret(String status) {
        // status echoes requestResetSecret: "1" from the secret button, "2" from delete, "0" from
        // public. The page is rebound so its private tag and buttons match, any popup is closed,
        // the toast follows the new state, and a deleted note closes the host activity.
        noteDetail.is_secret = status;
        setData(viewGroup, noteDetail);
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        if (privatePopup != null && privatePopup.isShowing()) {
            privatePopup.dismiss();
        }
        if (noteDetail.isSecret()) {
            ToastUitl.showShort(getString(R.string.zpyzwsm));
        } else if (noteDetail.isPublic()) {
            ToastUitl.showShort(getString(R.string.zpyzwgk));
        } else if (noteDetail.isDel()) {
            ToastUitl.showShort(getString(R.string.del_success));
            getActivity().finish();
        }
    }


    /**
     * Offset of the next request. onPageSelected advances it by pageNum, and onRefresh resets it
     * to 0.
     */
    public Integer pageStart = 0;
    public Integer pageNum = 10;

    @Override
    public void onRefresh() {
        pageStart = 0;
        if (mTCLiveInfoList != null) {
            mTCLiveInfoList.clear();
        }
        onRefreshRequst();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_oldindex;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Registered in initPhoneListener and unregistered with LISTEN_NONE in onDestroy.
     */
    private PhoneStateListener mPhoneListener = null;

    /**
     * The listener is created only once and its player is updated when the current player changes;
     * later calls only register it again.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        }
        // The telephony service is taken from the application context.
        TelephonyManager tm = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void initView() {
        // A passed list replaces the empty one, so its items show without a network call, and
        // onRefreshRequst then skips the request.
        if (getArguments() != null) {
            List<ResNoteDetail> temp = getArguments().getParcelableArrayList("datas");
            if (temp != null) {
                mTCLiveInfoList = temp;
            }
            fromParam = getArguments().getString("from");
            opParam = getArguments().getString("op");
            mInitTCLiveInfoPosition = getArguments().getInt("current");
        }


        // The "top" source shows both tabs and the search button; the refresh gesture ends up
        // disabled in both branches.
        if (fromParam.equals("top")) {
            mTvRecommend.setVisibility(View.VISIBLE);
            mTvFollow.setVisibility(View.VISIBLE);
            mBtnSearch.setVisibility(View.VISIBLE);
            mSwipRefreshLayout.setEnabled(false);
        } else {
            mSwipRefreshLayout.setEnabled(false);
        }
        // Clicking the recommend tab styles the tabs and runs hideFollow, which clears followShow
        // and calls onResume.
        mTvRecommend.performClick();
        // A limit of 2 keeps up to two pages alive on each side, five including the current one,
        // which equals the pool size.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                Logger.i(TAG, "onPageSelected：" + position);
                if (fromParam.equals("top") && position == 0) {
                    mSwipRefreshLayout.setEnabled(false);
                } else {
                    mSwipRefreshLayout.setEnabled(false);
                }
                if (mTCLiveInfoList != null) {
                    // noteDetail moves to the new item here, before the page settles, so callbacks
                    // from now on act on it.
                    noteDetail = mTCLiveInfoList.get(position);
                }
                //接近末尾时加载下一页
                if (mTCLiveInfoList != null && position + 3 >= mTCLiveInfoList.size()) {
                    Logger.i("加载下一页数据 总：" + mTCLiveInfoList.size() + " pageStart：" + pageStart + " position：" + position);
                    pageStart = pageStart + pageNum;
                    mPresenter.requestSearchRecommend(fromParam, opParam, pageStart, pageNum);
                }
                TXLog.i(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                // Rewinding to 0 before pausing makes a later resume on this item start from its
                // beginning.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }

                // Hides the pause icon of the page being left.
                if (mStop != null) {
                    mStop.setVisibility(View.INVISIBLE);
                }
                // Forward rotation happens only away from the ends, where the fixed slot mapping
                // applies instead of the middle slot. Example with 10 items, moving from 2 to 3:
                // the pool covered items 0–4; the player of item 0 is moved to the end and given
                // item 5 (3 + 2), so the pool covers 1–5 and slot 2 holds item 3.
                if (mCurrentPosition > mLastPosition) {
                    if (mLastPosition > 1 && mLastPosition < mTCLiveInfoList.size() - 3) {
                        TXLog.i(TAG, "向上滑动，需要移动播放器，mLastPosition = " + mLastPosition + ", mCurrentPosition = " + mCurrentPosition);
                        PlayerInfo removedPlayerInfo = mPlayerInfoList.remove(0);

                        ResNoteDetail nextTCLiveInfo = mTCLiveInfoList.get(mCurrentPosition + 2);

                        String nextPlayURL = nextTCLiveInfo.links[0];
                        removedPlayerInfo.playURL = nextPlayURL;
                        // isBegin false makes the transformer call startPlay on the new URL
                        // instead of resume.
                        removedPlayerInfo.isBegin = false;
                        mPlayerInfoList.add(removedPlayerInfo);
                    }
                } else {
                    // Backward rotation, mirrored. Example with 10 items, moving from 4 to 3: the
                    // pool covered items 2–6; the player of item 6 is moved to the front and given
                    // item 1 (3 - 2), so the pool covers 1–5 again.
                    if (mLastPosition > 2 && mLastPosition < mTCLiveInfoList.size() - 2) {
                        TXLog.i(TAG, "向下滑动，需要移动播放器，mLastPosition = " + mLastPosition + ", mCurrentPosition = " + mCurrentPosition);
                        PlayerInfo removedPlayerInfo = mPlayerInfoList.remove(PLAYER_NUM -
                                1);
                        ResNoteDetail previousTCLiveInfo = mTCLiveInfoList.get(mCurrentPosition - 2);
                        String previousPlayURL = previousTCLiveInfo.links[0];
                        removedPlayerInfo.playURL = previousPlayURL;
                        removedPlayerInfo.isBegin = false;
                        mPlayerInfoList.add(0, removedPlayerInfo);
                    }
                }
                mLastPosition = mCurrentPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The transformer runs for every visible page on each scroll frame; only the page at
        // offset exactly 0, the fully settled one, is handled.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position == 0) {
                    Logger.i(TAG, "setPageTransformer = " + mCurrentPosition);
                    // The settled page keeps getting transformed, so without this guard its player
                    // would be restarted again and again.
                    if (mCurrentPlayURLPosition == mCurrentPosition) {
                        TXLog.i(TAG, "mVerticalViewPager, mCurrentPlayURLPosition == mCurrentPosition = " + mCurrentPosition);
                        return;
                    }

                    //page实际为LikeLayout
                    viewGroup = (ViewGroup) page;
                    if (mTCLiveInfoList != null) {
                        noteDetail = mTCLiveInfoList.get(mCurrentPosition);
                    }
                    mTXCloudVideoView = viewGroup.findViewById(R.id.player_cloud_view);
                    mTvCount = viewGroup.findViewById(R.id.tv_count);
                    mtvPraise = viewGroup.findViewById(R.id.tv_praise);
                    mtvShare = viewGroup.findViewById(R.id.tv_share);
                    mStop = viewGroup.findViewById(R.id.view_stop);
                    mtvMessage = viewGroup.findViewById(R.id.tv_message);
                    mBtnFollow = viewGroup.findViewById(R.id.btn_follow);
                    mivCover = viewGroup.findViewById(R.id.photo_view);
                    mRecordProgress = viewGroup.findViewById(R.id.record_progress);
                    mTvCount.setTypeface(typeFace);
                    mtvPraise.setTypeface(typeFace);
                    mtvMessage.setTypeface(typeFace);
                    mtvShare.setTypeface(typeFace);

                    //展示图文时上报已看

                    if (noteDetail != null && !noteDetail.isVideo()) {
                        Logger.i("照片" + noteDetail.links[0] + " -- " + mCurrentPosition);
                        if (!noteDetail.isView()) {
                            mPresenter.noteRead(noteDetail.id, "view");
                        }
                    }

                    // 初始化播放列表选中的播放器
                    int playerPosition = 0;
                    // Slot mapping, the same rule initPlayerSDK uses to fill the pool: the first
                    // three items use slot = position, the last three use PLAYER_NUM - (size -
                    // position), all others the middle slot 2. Example with 10 items: position 1
                    // uses slot 1, position 5 uses slot 2, position 8 uses slot 5 - 2 = 3.
                    if (mCurrentPlayURLPosition < 0) { //第一次进入界面播放
                        PlayerInfo playerInfo;
                        if (mInitTCLiveInfoPosition <= PLAYER_NUM / 2) {
                            playerPosition = mInitTCLiveInfoPosition;
                            playerInfo = mPlayerInfoList.get(playerPosition);
                        } else if (mInitTCLiveInfoPosition >= mTCLiveInfoList.size() - PLAYER_NUM / 2 - 1) {
                            if (mTCLiveInfoList.size() >= PLAYER_NUM) {
                                playerPosition = PLAYER_NUM - (mTCLiveInfoList.size() - mInitTCLiveInfoPosition);
                            } else {
                                playerPosition = mInitTCLiveInfoPosition;
                            }
                            playerInfo = mPlayerInfoList.get(playerPosition);
                        } else {
                            playerPosition = PLAYER_NUM / 2;
                            playerInfo = mPlayerInfoList.get(playerPosition);
                        }
                        playerInfo.txVodPlayer.setPlayerView(mTXCloudVideoView);
                        // Links without an http or https prefix, or without a supported extension,
                        // are not played, and mTXVodPlayer becomes null, so pause and resume calls
                        // do nothing.
                        if (checkPlayUrl(playerInfo.playURL)) {
                            playerInfo.txVodPlayer.startPlay(playerInfo.playURL);
                            Logger.i(TAG, "***播放1" + playerInfo.playURL);
                        }
                        if (checkPlayUrl(playerInfo.playURL)) {
                            mTXVodPlayer = playerInfo.txVodPlayer;
                        } else {
                            mTXVodPlayer = null;
                        }
                        mCurrentPlayURLPosition = mCurrentPosition;
                        // The phone listener is pointed at the new current player so calls mute
                        // the right one.
                        if (mPhoneListener != null) {
                            ((TXPhoneStateListener) mPhoneListener).mPlayer = new WeakReference<>(mTXVodPlayer);
                        }

                        TXLog.i(TAG, "第一次进入界面播放，当前播放器 mTXVodPlayer = " + mTXVodPlayer);
                        // Unless this is the last item, the next slot's player is started with
                        // auto-play off, so it loads ahead and waits.
                        if (mInitTCLiveInfoPosition < mTCLiveInfoList.size() - 1) {
                            PlayerInfo nextPlayerInfo = mPlayerInfoList.get(playerPosition +
                                    1);
                            if (checkPlayUrl(nextPlayerInfo.playURL)) {
                                nextPlayerInfo.txVodPlayer.setAutoPlay(false);
                                nextPlayerInfo.txVodPlayer.startPlay(nextPlayerInfo.playURL);
                                Logger.i(TAG, "***播放2" + nextPlayerInfo.playURL);
                            }
                        }
                        // Kept for restartPlay, which replays it when playback ends.
                        mPlayUrl = playerInfo.playURL;

                    } else {
                        PlayerInfo playerInfo;
                        // Same slot mapping as above, driven by the selected page instead of the
                        // initial one.
                        if (mCurrentPosition <= PLAYER_NUM / 2) {
                            TXLog.i(TAG, "滑动后播放, 选择播放器位置 = " + mCurrentPosition);
                            playerPosition = mCurrentPosition;
                            playerInfo = mPlayerInfoList.get(playerPosition);
                        } else if (mCurrentPosition >= mTCLiveInfoList.size() - PLAYER_NUM / 2 - 1) {
                            TXLog.i(TAG, "滑动后播放, 选择播放器位置 = " + (PLAYER_NUM - (mTCLiveInfoList.size() - mCurrentPosition)));
                            if (mTCLiveInfoList.size() >= PLAYER_NUM) {
                                playerPosition = PLAYER_NUM - (mTCLiveInfoList.size() - mCurrentPosition);
                            } else {
                                playerPosition = mCurrentPosition;
                            }
                            playerInfo = mPlayerInfoList.get(playerPosition);
                        } else {
                            TXLog.i(TAG, "滑动后播放, 选择中间播放器位置 = " + PLAYER_NUM / 2);
                            playerPosition = PLAYER_NUM / 2;
                            playerInfo = mPlayerInfoList.get(playerPosition);
                        }
                        playerInfo.txVodPlayer.setPlayerView(mTXCloudVideoView);
                        TXLog.i(TAG, "playerInfo isBegin = " + playerInfo.isBegin + ", mTXVodPlayer = " + playerInfo.txVodPlayer);
                        //滑动后播放
                        if (playerInfo.isBegin) {
                            if (checkPlayUrl(playerInfo.playURL)) {
                                playerInfo.txVodPlayer.resume();
                            }
                        } else {
                            if (checkPlayUrl(playerInfo.playURL)) {
                                playerInfo.txVodPlayer.startPlay(playerInfo.playURL);
                                Logger.i(TAG, "***播放3" + playerInfo.playURL);
                            }
                        }

                        if (checkPlayUrl(playerInfo.playURL)) {
                            mTXVodPlayer = playerInfo.txVodPlayer;
                        } else {
                            mTXVodPlayer = null;
                        }
                        mPlayUrl = playerInfo.playURL;
                        mCurrentPlayURLPosition = mCurrentPosition;
                        if (mPhoneListener != null) {
                            ((TXPhoneStateListener) mPhoneListener).mPlayer = new WeakReference<>(mTXVodPlayer);
                        }

                        // If the next neighbour has already begun, it is left as it is and the
                        // method ends here.
                        if (mCurrentPosition < mTCLiveInfoList.size() - 1) {
                            PlayerInfo nextPlayerInfo = mPlayerInfoList.get(playerPosition +1);
                            if (nextPlayerInfo.isBegin) {
                                return;
                            }
                            if (checkPlayUrl(nextPlayerInfo.playURL)) {
                                nextPlayerInfo.txVodPlayer.startPlay(nextPlayerInfo.playURL);
                                Logger.i(TAG, "***播放4" + nextPlayerInfo.playURL);
                            }
                        }
                        // Pauses all other pooled players, including the neighbour just started,
                        // so only the current item plays.
                        pauseOtherVideo(playerInfo);
                    }
                }
            }
        });

        mPagerAdapter = new Pageradapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
        initPhoneListener();

        // The refresh spinner is placed 100 dp down, converted to pixels for this display.
        mSwipRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        mSwipRefreshLayout.setOnRefreshListener(this);
        // Sends the first request, which happens only when no list was passed in.
        onRefreshRequst();

        // With a passed list the pool is built right away; otherwise responSearchRecommend builds
        // it when the first page arrives.
        if (mTCLiveInfoList != null && mTCLiveInfoList.size() > 0) {
            initPlayerSDK();
        }
        // For shares of type "note", the share is reported and the counter is bumped locally by
        // one, for example "12" becomes "13"; the counter string must parse as an int.
        mRxManager.<ShareDataBean>on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                Logger.i("分享成功,调用接口");
                if ("note".equals(share.type)) {
                    if (noteDetail != null) {
                        mPresenter.requestShareBack("note", noteDetail.id);
                    }
                    noteDetail.share = (Integer.parseInt(noteDetail.share) + 1) + "";
                    mtvShare.setText(noteDetail.share);
                }
            }
        });
        // The comment count comes from the server's current_num.
        mRxManager.<ResPraise>on("success_comment", new Consumer<ResPraise>() {
            @Override
            public void accept(ResPraise data) throws Exception {
                if (noteDetail != null && data != null) {
                    noteDetail.comment = data.current_num;
                    mtvMessage.setText(noteDetail.comment);
                }
            }
        });
        // Follow changes made on other screens are applied to the current note; the button is
        // hidden for the user's own notes and for followed authors.
        mRxManager.<ResUserInfo>on("success_follow", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo data) throws Exception {
                noteDetail.is_followed = data.is_followed;
                if (UserUtils.isLogin() && UserUtils.isMe(data.uid)) {
                    mBtnFollow.setVisibility(View.GONE);
                } else {
                    mBtnFollow.setVisibility(data.isFollowed() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only these four sources load from the network, and only while the list is empty; other
     * sources rely on the argument list.
     */
    public void onRefreshRequst() {
        switch (fromParam) {
            case "top":
            case "follow":
            case "channel_hot":
            case "detail":
                if (mTCLiveInfoList.size() <= 0) {
                    mPresenter.requestSearchRecommend(fromParam, opParam, pageStart, pageNum);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Calling onPause directly pauses the video, and followShow keeps the next onResume from
     * restarting it while the follow list is shown.
     */
    private void showFollow() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (followFragment == null) {
            followFragment = ExploreListFragment.newInstance("follow");
            ft.add(R.id.frame_content, followFragment);
        } else {
            ft.show(followFragment);
        }
        ft.commit();
        followShow = true;
        onPause();
    }

    /**
     * Clears followShow before onResume, so playback resumes unless the fragment is hidden or the
     * user paused it.
     */
    private void hideFollow() {
        if (followFragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(followFragment);
            ft.commit();
        }
        followShow = false;
        onResume();
    }

    @OnClick({R.id.btn_search, R.id.tv_follow, R.id.tv_recommend})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each confirm dialog sends a status after confirmation: "1" here, "2" for delete, "0"
            // for public; responResetSecret handles the result.
            case R.id.btn_Secret:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setCancelable(false).setMessage(R.string.quedingchange).setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (noteDetail != null) {
                            mPresenter.requestResetSecret(noteDetail.id, "1");
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_collect://收藏或取消收藏
                if (noteDetail != null) {
                    // A null op adds the note to the collection, "cancel" removes it;
                    // responNoteCollect then flips the local state.
                    mPresenter.noteCollect(noteDetail.id, noteDetail.isCollect() ? "cancel" : null);
                }
                break;
            case R.id.btn_del://删除
                AlertDialog.Builder builderDel = new AlertDialog.Builder(getContext());
                builderDel.setCancelable(false).setMessage(R.string.quedingchange).setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (noteDetail != null) {
                            mPresenter.requestResetSecret(noteDetail.id, "2");
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();

                break;
            case R.id.btn_follow:
                if (noteDetail != null) {
                    mPresenter.requestAddFollow(noteDetail.uid);
                }
                break;
            case R.id.btn_public:
                AlertDialog.Builder builderPub = new AlertDialog.Builder(getContext());
                builderPub.setCancelable(false).setMessage(R.string.quedingchange).setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (noteDetail != null) {
                            mPresenter.requestResetSecret(noteDetail.id, "0");
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_report://举报
                ToastUitl.showShort(getString(R.string.jubaochenggong));
                break;
            case R.id.btn_represent://广告
                if (noteDetail != null) {
                    AdPopup adPopup = new AdPopup((BaseActivity) getActivity(), noteDetail.uid, noteDetail.nick);
                    adPopup.showAtLocation((View) rootView.findViewById(R.id.vertical_view_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.btn_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.iv_face:
            case R.id.tv_3:
                Bundle bundle = new Bundle();
                bundle.putString("uid", noteDetail.uid);
                startActivity(PersonalHomeActivity.class, bundle);
                break;
            case R.id.iv_operation:
                privatePopup = new PrivatePopup(getActivity(), this);
                privatePopup.showAtLocation((View) rootView.findViewById(R.id.vertical_view_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tag_1://跳转频道
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", noteDetail.category_id);
                startActivity(ChannelDetailActivity.class, bundle3);
                break;

            case R.id.tv_count:
                if (noteDetail != null) {
                    // The bubble is built once. Each tap anchors it to the current mTvCount and
                    // updates its text.
                    if (mCurrentDialog == null) {
                        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qipao, null);
                        tv_1 = rootView.findViewById(R.id.tv_1);
                        mCurrentDialog = new BubbleDialog(getContext())
                                .setClickedView(mTvCount)
                                .setPosition(BubbleDialog.Position.TOP)
                                .setTransParentBackground()
                                .autoPosition(Auto.UP_AND_DOWN)
                                .setThroughEvent(true, true)
                                .calBar(true);
                        mCurrentDialog.addContentView(rootView);
                    }
                    mCurrentDialog.setClickedView(mTvCount);
                    // The bubble text shows the cash value of the current note.
                    tv_1.setText(String.format(getString(R.string.format_czpywd_mmc), noteDetail.cash));
                    mCurrentDialog.show();
                }
                break;

            case R.id.tv_follow://tab 关注
                // The follow tab is highlighted and the follow list is shown over the feed, which
                // also pauses the video.
                mTvFollow.setTextColor(getResources().getColor(R.color.white));
                mTvRecommend.setTextColor(getResources().getColor(R.color.c_99ffffff));
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvFollow, R.drawable.shape_tab_line);
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvRecommend, 0);
                showFollow();
                break;
            case R.id.tv_message:
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("data", noteDetail);
                startActivity(CommentActivity.class, bundle2);
                commendActivityShowFlag = true;
                break;
            case R.id.tv_recommend://tab 推荐
                mTvRecommend.setTextColor(getResources().getColor(R.color.white));
                mTvFollow.setTextColor(getResources().getColor(R.color.c_99ffffff));
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvRecommend, R.drawable.shape_tab_line);
                ViewCompatibleUtils.setDrawableBop(getContext(), mTvFollow, 0);
                hideFollow();
                break;
            case R.id.tv_share:
                // Other users' notes get report and collect; the user's own note gets secret and
                // delete only in the "my_public" list and only while it is not secret.
                boolean showReport = false;
                boolean showCollect = false;
                boolean showSecret = false;
                boolean showDelete = false;
                if (noteDetail != null) {

                    if (!UserUtils.isMe(noteDetail.uid)) {
                        showReport = true;
                        showCollect = true;
                    } else {
                        //自己的笔记不让举报
                        if ("my_public".equals(fromParam) && !noteDetail.isSecret()) {
                            showSecret = true;
                            showDelete = true;
                        }
                    }
                }
                sharePopup = new SharePopup(getActivity(), "note", noteDetail.id, noteDetail, showReport, showCollect, showSecret, showDelete, false, this);
                sharePopup.showAtLocation((View) rootView.findViewById(R.id.vertical_view_pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    /**
     * Binds one page when the adapter creates it, and the current page again after a secret
     * change. The listeners capture data, so they act on that page's own item even after
     * noteDetail has moved on.
     */
    private void setData(View view, ResNoteDetail data) {
        ImageView mivCover = view.findViewById(R.id.photo_view);//mPhotoView
        RoundImageView mivFace = view.findViewById(R.id.iv_face);
        TextView tvName = view.findViewById(R.id.tv_3);
        TextView mtvChannel = view.findViewById(R.id.tag_1);//mCategoryTv
        TextView mtvAddress = view.findViewById(R.id.tag_2);
        TextView mtvDesc = view.findViewById(R.id.tv_desc);
        View mTagprivate = view.findViewById(R.id.tag_private);//privateTv
        TextView mtvShare = view.findViewById(R.id.tv_share);
        ImageView mIvOperation = view.findViewById(R.id.iv_operation);//btnOperation
        TextView mtvMessage = view.findViewById(R.id.tv_message);
        View mVPhoto = view.findViewById(R.id.tag_photo);
        View mBtnRepresent = view.findViewById(R.id.btn_represent);
        LikeButton likeButton = view.findViewById(R.id.heart_button);
        likeButton.setPraiseCancelAble(false, R.string.nydzl);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Only liking sends a request; unLiked does nothing.
                if (data != null) {
                    mPresenter.noteParise(data.id);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });

        View mStop = view.findViewById(R.id.view_stop);
        // The cast holds because every page the adapter creates is a LikeLayout.
        LikeLayout likeView = (LikeLayout) view;
        likeView.setOnLikeListener(new LikeLayout.Function0() {
            @Override
            public void onLick(int clickCount) {
                // A single tap toggles play and pause for video notes only and does nothing for
                // pictures; two or more taps like the note once, through the heart button, unless
                // it is already praised.
                if (clickCount == 1) {
                    if (mTXVodPlayer != null) {
                        if (mTXVodPlayer.isPlaying()) {
                            if (data.isVideo()) {
                                txVodPlayPause();
                                clickStop = true;
                                showStop();
                            }
                        } else {
                            if (data.isVideo()) {
                                txVodPlayResume();
                                clickStop = false;
                                mStop.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else if (clickCount >= 2) {
                    if (data != null && !data.isPraise()) {
                        likeButton.performClick();
                    }
                }
            }

            @Override
            public void onDown() {
                Log.i("likeLayout:", "down");
                // Dismissal is posted with zero delay, so it runs after the current touch event
                // has been handled.
                if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCurrentDialog.dismiss();
                        }
                    }, 0);
                }

            }
        });

        TextView mtvPraise = view.findViewById(R.id.tv_praise);
        TextView mMb = view.findViewById(R.id.tv_count);
        View mBtnFollow = view.findViewById(R.id.btn_follow);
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

        // The follow button is hidden for the user's own notes and for authors already followed.
        if (UserUtils.isLogin() && UserUtils.isMe(data.uid)) {
            mBtnFollow.setVisibility(View.GONE);
        } else {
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
        // Secret notes hide the cash counter and show the private tag.
        mMb.setVisibility(data.isSecret() ? View.GONE : View.VISIBLE);
        mTagprivate.setVisibility(data.isSecret() ? View.VISIBLE : View.GONE);
        // showMoreBtn swaps the share button for the operation button.
        mIvOperation.setVisibility(showMoreBtn(data) ? View.VISIBLE : View.INVISIBLE);
        mtvShare.setVisibility(showMoreBtn(data) ? View.INVISIBLE : View.VISIBLE);
        mVPhoto.setVisibility(data.isVideo() ? View.GONE : View.VISIBLE);
        // Videos show their cover until the first frame hides it; pictures show their first link.
        if (data.isVideo()) {
            GlidUtils.setImage(getContext(), mivCover, data.cover, R.color.ucrop_color_grey);
        } else {
            mivCover.setVisibility(View.VISIBLE);
            GlidUtils.setImage(getContext(), mivCover, data.links[0], R.color.ucrop_color_grey);
        }
        mBtnRepresent.setVisibility(data.isDaiYan() ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * True only for secret notes in the "my_public" list.
     */
    private boolean showMoreBtn(ResNoteDetail data) {
        return ("my_public".equals(fromParam)) && data.isSecret();
    }

    /**
     * Replays the remembered URL on the current player; onPlayEvent calls it after playback ends
     * so the item loops.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.startPlay(mPlayUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        // Clearing the flag here means the next onPause pauses normally again.
        if (commendActivityShowFlag) {
            commendActivityShowFlag = false;
        }
        if (followShow || fragmentHide || clickStop) {
            return;
        }
        txVodPlayResume();
    }

    /**
     * Both the view and the player are null-checked, so before the first play nothing happens.
     */
    private void txVodPlayResume() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        if (commendActivityShowFlag) {
            return;
        }
        txVodPlayPause();
    }

    private void txVodPlayPause() {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video view is destroyed first; then the current player stops with its last frame
        // cleared, and every pooled player is stopped too.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        stopPlay(true);
        if (mPlayerInfoList != null) {
            for (PlayerInfo info : mPlayerInfoList) {
                info.txVodPlayer.stopPlay(true);
            }
        }
        mTXVodPlayer = null;
        // LISTEN_NONE unregisters the listener, and the field is cleared.
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getApplicationContext()
                    .getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    /**
     * Affects only the current player, not the rest of the pool.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * Builds the shared config and a pool aligned with the initial item, using the same mapping as
     * the transformer. Example with 10 items: initial item 5 gives items 3–7, with item 5 in slot
     * 2; initial item 8 gives items 5–9, with item 8 in slot 3; a list of 3 gives 3 players for
     * items 0–2.
     */
    private void initPlayerSDK() {
        mTXPlayConfig = new TXVodPlayConfig();
        // Players cache to a folder on external storage, keeping at most 3 items.
        mTXPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        mTXPlayConfig.setMaxCacheItems(3);

        mPlayerInfoList = new ArrayList<>();
        int j = PLAYER_NUM;
        // The pool is never larger than the list, so every slot gets a real item.
        if (mTCLiveInfoList != null && mTCLiveInfoList.size() < PLAYER_NUM) {
            j = mTCLiveInfoList.size();
        }

        for (int i = 0; i < j; i++) {
            PlayerInfo playerInfo = newPlayerInfo();
            ResNoteDetail tcLiveInfo;
            if (mInitTCLiveInfoPosition <= PLAYER_NUM / 2) {
                tcLiveInfo = mTCLiveInfoList.get(i);
            } else if (mInitTCLiveInfoPosition >= mTCLiveInfoList.size() - PLAYER_NUM /
                    2 - 1) {
                int position;
                if (mTCLiveInfoList.size() >= PLAYER_NUM) {
                    position = mTCLiveInfoList.size() - (PLAYER_NUM - i);
                } else {
                    position = i;
                }
                tcLiveInfo = mTCLiveInfoList.get(position);
            } else {
                tcLiveInfo = mTCLiveInfoList.get(mInitTCLiveInfoPosition - (PLAYER_NUM / 2 - i));
            }
            playerInfo.playURL = tcLiveInfo.links[0];
            mPlayerInfoList.add(playerInfo);
        }

        // Refreshes the pages and jumps to the opened item; playback starts once the transformer
        // sees that page settled.
        mPagerAdapter.notifyDataSetChanged();
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) { // 分辨率变化
            if (player == mTXVodPlayer) {
                int width = param.getInt("EVT_PARAM1");
                int height = param.getInt("EVT_PARAM2");

                // Landscape frames are rotated by 270 degrees; portrait frames keep rotation 0.
                if (width > height) {
                    mTXVodPlayer.setRenderRotation(270);
                } else {
                    mTXVodPlayer.setRenderRotation(0);
                }
            }
        } else if (event == 2006) { // 播放结束
            Logger.i("播放完成");
            // The end of playback reports "finish" once, shows the cover, stops while keeping the
            // last frame, and replays mPlayUrl, so the current item loops.
            if (!noteDetail.isFinish()) {
                mPresenter.noteRead(noteDetail.id, "finish");
            }
            mivCover.setVisibility(View.VISIBLE);
            stopPlay(false);
            restartPlay();
        } else if (event == 2013) { // 准备完成
            // Only the current player resumes when it is prepared; preloaded neighbours stay
            // waiting.
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                mTXVodPlayer.resume();
            }
        } else if (event == 2003) { // 首个 I 帧
            TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player + " 播放文章title" + noteDetail.title);
            // The first frame hides the cover, and "view" is reported once per note.
            mivCover.setVisibility(View.GONE);
            if (!noteDetail.isView()) {
                mPresenter.noteRead(noteDetail.id, "view");
            }
        } else if (event == 2005) { // 播放进度
            param.getInt("EVT_PLAYABLE_DURATION_MS");
            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int durationSize = param.getInt("EVT_PLAY_DURATION");
            // Progress becomes a percentage, for example 3 of 15 gives 20; the catch absorbs the
            // arithmetic error a zero duration would throw.
            if (progress != 0) {
                try {
                    mRecordProgress.setProgress(progress * 100 / durationSize);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // "cash" is reported when progress equals exactly 3, once per note, with lock holding
            // off repeats until the response arrives.
            if (!noteDetail.isRead() && progress == 3 && !lock) {
                mPresenter.noteRead(noteDetail.id, "cash");
                lock = true;
            }
        } else if (event == 2004) { // 开始播放
            TXLog.i(TAG, "onPlayEvent, event begin, player = " + player);
            // Marks the matching slot as begun, so a later settle on it calls resume instead of
            // startPlay.
            for (int i = 0; i < PLAYER_NUM; i++) {
                PlayerInfo playerInfo = mPlayerInfoList.get(i);
                if (playerInfo.txVodPlayer == player) {
                    playerInfo.isBegin = true;
                    return;
                }
            }
        } else if (event < 0) {
            switch (event) {
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }


    /**
     * Accepts only http or https links whose text contains .flv, .m3u8 or .mp4 anywhere; only the
     * mp4 check ignores case. A link without a prefix or without one of these extensions returns
     * false and leaves mUrlPlayType unchanged.
     */
    private boolean checkPlayUrl(String playUrl) {
        if ((!playUrl.startsWith("http://") && !playUrl.startsWith("https://"))) {
            return false;
        }
        if (playUrl.contains(".flv")) {
            mUrlPlayType = 2;
        } else if (playUrl.contains(".m3u8")) {
            mUrlPlayType = 3;
        } else if (playUrl.toLowerCase().contains(".mp4")) {
            mUrlPlayType = 4;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentHide = hidden;
        if (followShow || fragmentHide) {
            onPause();
        } else {
            onResume();
        }
        Logger.i("hidden = " + hidden);
    }

    // 播放器管理数据结构
    class PlayerInfo {
        // 视频播放器
        public TXVodPlayer txVodPlayer;     // SDK 播放器对象
        // 视频播放地址
        public String playURL;              // 播放器地址
        // 视频播放开始
        public boolean isBegin;          // 是否已经开始播放
    }

    /**
     * The page count follows mTCLiveInfoList. Each page is a new LikeLayout holding the inflated
     * content, bound by setData, and removed again in destroyItem. isViewFromObject uses identity
     * because instantiateItem returns the view itself.
     */
    class Pageradapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TXCLog.i(TAG, "Pageradapter instantiateItem, position = " + position);
            LikeLayout view = new LikeLayout(getContext());
            View viewcontent = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            view.addView(viewcontent);
            // The page id is its item position.
            view.setId(position);
            setData(view, mTCLiveInfoList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "Pageradapter destroyItem, position = " + position);
            container.removeView((View) object);
        }
    }

    /**
     * A static class with a weak reference, so the listener holds neither the fragment nor a
     * strong link to the player; the transformer swaps mPlayer whenever the current player
     * changes.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // May be null when no player was current or it has been collected; each case checks
            // for that.
            TXVodPlayer player = mPlayer.get();
            // Ringing and off-hook both mute the player; idle unmutes it.
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The pause icon of the current page scales down from 2.2 times its size to normal in 50 ms,
     * around its centre.
     */
    private void showStop() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.2f, 1.0f, 2.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(50);
        animationSet.addAnimation(scaleAnimation);
        mStop.setVisibility(View.VISIBLE);
        mStop.startAnimation(animationSet);
    }
}
