/*
 * Shows a feed of notes from followed users in a RecyclerView and autoplays the one video row that
 * the visibility calculator picks as most visible. Pages are requested through the presenter with
 * the "follow" tag, and the results come back through the ArticleContract.View callbacks.
 * responSearchRecommend wraps the results into mList, which the adapter, the calculator and the
 * video items all share. A row tap stores mCurrentData and mCurrentIndex, and later praise, share
 * and comment replies or RxManager events update that note and redraw just that row. A create
 * button reads phone contacts, after the permission is granted, and passes them to
 * ContactsFriendActivity.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseFragment;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.volokh.danylo.video_player_manager.manager.PlayerItemChangeListener;
import com.volokh.danylo.video_player_manager.manager.SingleVideoPlayerManager;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.volokh.danylo.visibility_utils.calculator.ListItemsVisibilityCalculator;
import com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.volokh.danylo.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.ShareDataBean;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.CommentActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.ContactsFriendActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.ArticleContract;
import com.garbefen.liuhuoxing.ui.explore.model.ArticleModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.ArticlePresenter;
import com.garbefen.liuhuoxing.ui.explore.videolist.items.VideoListItem;
import com.garbefen.liuhuoxing.ui.explore.videolist.lists.VideoListAdapter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.widget.AdPopup;
import com.garbefen.liuhuoxing.widget.RewardMMCDialog;
import com.garbefen.liuhuoxing.widget.SharePopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener, adapter click listener and presenter view, so every network
 * result for this feed arrives through the respon* methods below.
 */
public class FollowFriendNewFragment extends BaseFragment<ArticlePresenter, ArticleModel> implements SwipeRefreshLayout.OnRefreshListener,
        VideoListAdapter.OnItemClickListener, View.OnClickListener, ArticleContract.View {

    private static final String TAG = "FollowFriendNewFragment";
    @BindView(R.id.video_list_rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sr_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    VideoListAdapter adapter;//适配器
    @BindView(R.id.btn_create)
    View mBtnCreate;
    List<ResNoteDetail> datas;
    SharePopup sharePopup;
    /**
     * Offset of the next request, as a count of notes rather than a page number; it goes back to 0
     * on every full refresh.
     */
    public Integer pageStart = 0;
    /**
     * Page size sent to the presenter. It is also the minimum item count before the scroll
     * listener considers loading more.
     */
    public Integer pageNum = 50;
    /**
     * Cleared when a later page (pageStart > 0) comes back empty, which stops further paging until
     * the next refresh.
     */
    public boolean hasNextPage = true;
    private boolean loading = true;
    @BindView(R.id.layout_no_follow)
    View mLayoutNoFollow;
    /**
     * Timestamp passed to CommentActivity as "fromid" when the comment screen is opened from a
     * row.
     */
    long commentFromId;
    String toUIdHint, toUId;
    String toNick;
    boolean commendActivityShowFlag;
    /**
     * The note the user last touched. Praise, share and comment results are written into this
     * object, so it must be set before those requests go out.
     */
    private ResNoteDetail mCurrentData;//点赞对象
    /**
     * Adapter position captured with mCurrentData; refreshCurrentData redraws only this row.
     */
    private int mCurrentIndex;
    /**
     * Receives the text from the floating reply editor. Only onSubmit acts: empty text is ignored,
     * and toUId/toNick are null for a top-level comment opened from et_comment.
     */
    EditorCallback editorCallback = new EditorCallback() {
        @Override
        public void onAttached(ViewGroup rootView) {

        }

        @Override
        public void onSubmit(String content) {
            // Both the content check and the mCurrentData check must pass before anything is
            // published; otherwise the submit is dropped silently.
            if (StrUtil.isNotEmpty(content)) {
                if (mCurrentData != null) {
                    mPresenter.requestCommentPublish(content, mCurrentData.id, toUId, "follow",toNick);
                }
            }
        }

        @Override
        public void onCancel() {

        }
    };


    /**
     * Creates the fragment with no arguments; all setup happens in the lifecycle callbacks.
     */
    public static FollowFriendNewFragment newInstance() {
        FollowFriendNewFragment simpleFragment = new FollowFriendNewFragment();

        return simpleFragment;
    }

    /*************************
     * 视频播放
     **************************/
    private ItemsPositionGetter mItemsPositionGetter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set from outside through setIndexHide; together with fragmentHide it decides whether
     * playback may resume.
     */
    boolean indexHide = false;
    /**
     * Mirrors the latest onHiddenChanged value.
     */
    boolean fragmentHide;

    /**
     * Wires the list for playback: a linear layout manager, the adapter over mList and a position
     * getter that the visibility calculator uses to measure rows.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRvList.setLayoutManager(mLayoutManager);
        adapter = new VideoListAdapter(mActivity, mList);
        mRvList.setAdapter(adapter);
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(mLayoutManager, mRvList);
        // Keeps the calculator informed. While scrolling it re-evaluates visibility, and when the
        // list settles it picks the active item among the visible rows. Both paths skip an empty
        // mList because the calculator reads items from it.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                // Stored so onScrolled can pass the current state to the calculator, which behaves
                // differently while flinging and while dragging.
                mScrollState = scrollState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !mList.isEmpty()) {

                    mVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!mList.isEmpty()) {
                    // The third argument is the number of visible rows. For example, with first
                    // visible 3 and last visible 5 it passes 5 - 3 + 1 = 3.
                    mVisibilityCalculator.onScroll(mItemsPositionGetter,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition()
                                    - mLayoutManager.findFirstVisibleItemPosition() + 1,
                            mScrollState);

                }
            }


        });
        adapter.setOnItemClick(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the adapter release what it holds for its rows when the view goes away.
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes playback only when both this fragment and its host index are shown, so a hidden
        // tab does not start playing on resume.
        if (!indexHide && !fragmentHide) {
            Logger.i(TAG, "onResume播放");
            playResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        // Pauses unconditionally; pausing is harmless even when nothing is playing.
        playPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the shared player when the fragment stops, so no media player keeps running in
        // the background.
        mVideoPlayerManager.resetMediaPlayer();
    }

    /**
     * Clears the loading flag and stops the pull-to-refresh spinner. The call is posted so it runs
     * on the view's message queue after any pending layout.
     */
    protected void hideLoading() {
        loading = false;
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        hideLoading();
        // A response for page 0 replaces the whole list, so both mList and the adapter's own state
        // are cleared first; later pages are appended.
        if (adapter != null && mList != null && pageStart == 0) {
            mList.clear();
            adapter.reset();
        }
        if (datas != null && datas.size() > 0) {

            // Any non-empty result hides the "no follow" placeholder, even for a later page.
            mLayoutNoFollow.setVisibility(View.INVISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                // Each note gets its own VideoListItem bound to the shared player manager, so that
                // only one item can play at a time.
                mList.add(new VideoListItem(mVideoPlayerManager, datas.get(i)));
            }
            adapter.notifyDataSetChanged();

            /*************************
             * 播放
             **************************/
            if (!mList.isEmpty()) {
                // Posted so the calculator runs after the RecyclerView has laid out the new rows;
                // before that, the first and last visible positions would still describe the old
                // content.
                mRvList.post(new Runnable() {
                    @Override
                    public void run() {

                        mVisibilityCalculator.onScrollStateIdle(mItemsPositionGetter, mLayoutManager.findFirstVisibleItemPosition(), mLayoutManager.findLastVisibleItemPosition());
                    }
                });
            }
            // Only after a pull-to-refresh: 500 ms later the adapter's active position is forced
            // to the first row and playback resumes there. The flag is cleared right away, so
            // paging responses never trigger this.
            if (refreshTag) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.setmCurrentActivePotion(0);
                            playResume();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }, 500);
                refreshTag = false;
            }

        } else {
            // An empty first page means the user follows no one with notes, so the placeholder is
            // shown. An empty later page only ends paging.
            if (pageStart == 0) {
                adapter.notifyDataSetChanged();
                mLayoutNoFollow.setVisibility(View.VISIBLE);
            } else {
                hasNextPage = false;
            }

        }
    }

    /**
     * Set by onRefresh and consumed by the next successful response in responSearchRecommend.
     */
    boolean refreshTag = false;


    /**
     * Registers the event handlers and listeners, then requests page 0. The playPause call here
     * does nothing until onViewCreated has created the layout manager and adapter, because it
     * checks both for null.
     */
    @Override
    protected void initView() {
        // Fired after an external share completes. Only shares of type "note" are reported back,
        // and only for the note last touched; the server's count then arrives in responShareBack.
        mRxManager.on("share_success", new Consumer<ShareDataBean>() {
            @Override
            public void accept(ShareDataBean share) throws Exception {
                Logger.i("分享成功,调用接口");
                if ("note".equals(share.type)) {
                    if (mCurrentData != null) {
                        mPresenter.requestShareBack("note", mCurrentData.id);
                    }
                }
            }
        });

        // Event sent when a comment is posted from another screen. It copies the new comment count
        // and hot comments into the current note and redraws its row.
        mRxManager.on("success_comment", new Consumer<ResPraise>() {
            @Override
            public void accept(ResPraise data) throws Exception {
                if (mCurrentData != null && data != null) {
                    mCurrentData.comment = data.current_num;
                    mCurrentData.hot_comments = data.hot_comments;
                    refreshCurrentData();
                }
            }
        });

        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission request code 1 is matched in onRequestPermissionsResult, which runs
                // the contact read only if the user grants it.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    obtionContacts();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Second scroll listener, used for paging. When the list becomes idle it finds the last
        // visible position for grid, linear or staggered layouts.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItem = -1;
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered layout reports one last position per span, so an array of
                        // span-count size is filled and its maximum is taken.
                        int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];

                        ((StaggeredGridLayoutManager) layoutManager)
                                .findLastVisibleItemPositions(into);
                        lastVisibleItem = findMax(into);
                    }
                    // All conditions must hold. There must be at least pageNum (50) items, the
                    // last item must be visible, and multi-page and hasNextPage must both allow
                    // it. With 50 items and position 49 visible, the next request starts at offset
                    // 50. With supportMulPage returning false here, this branch never runs.
                    if (adapter != null && adapter.getItemCount() >= pageNum && lastVisibleItem ==
                            recyclerView.getLayoutManager().getItemCount() - 1 && supportMulPage() && hasNextPage) {
                        Logger.i("page--下一页");
                        onRefreshNextPage();
                    }


                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //默认加载第一页
        pageStart = 0;
        // Resets paging state before the first request, mirroring onRefresh, but leaves refreshTag
        // false so the first load does not force row 0 to play.
        hasNextPage = true;
        playPause();
        onRefreshRequst();

    }


    //找到数组中的最大值
    private int findMax(int[] lastPositions) {
        // Reads index 0 first, so the array must have at least one entry; a span count of one or
        // more gives that. For example, {7, 9, 4} returns 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, as after an interrupted request, is treated the same as
            // a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                obtionContacts();
            } else {
                ToastUitl.showShort("获取联系人的权限申请失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Builds one comma-separated string of entries in the form name_number. It runs one phone
     * query per contact, looks at up to 500 numbers per contact and keeps only numbers that are 11
     * characters long and start with "1" once spaces are removed.
     */
    private void obtionContacts() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null,
                null, null);
        StringBuffer arrBuf = new StringBuffer();
        int i = 0;
        if (cursor != null && cursor.moveToFirst()) {
            //循环去电话号码

            do {
                // Columns 0 and 1 follow the projection order: _ID, then DISPLAY_NAME.
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String[] phoneProjection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor phonesCusor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        phoneProjection, "contact_id=" + id, null, null);
                int count = 0;
                if (phonesCusor != null && phonesCusor.moveToFirst()) {

                    do {
                        if (count >= 500) {
                            break;
                        }
                        String num = phonesCusor.getString(0);
                        // Spaces are removed before the length check. For example, "123 4567 8901"
                        // becomes "12345678901", which passes and is appended as
                        // "Name_12345678901,".
                        if (num.contains(" ")) {
                            num = num.replace(" ", "");
                        }
                        if (num.length() == 11 && num.startsWith("1")) {
                            //结果: 姓名+下划线+电话号码
                            arrBuf.append(name);
                            arrBuf.append("_" + num + ",");
                        }

                        count++;
                    } while (phonesCusor.moveToNext());
                }
                // Each per-contact cursor is closed inside the loop, so only one phone cursor is
                // open at a time.
                if (phonesCusor != null) {
                    phonesCusor.close();
                }
                i++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        String returnStr = arrBuf.toString();
        // Only a non-empty result removes the trailing comma and opens ContactsFriendActivity with
        // the string under "data". If no number qualified, a toast is shown instead.
        if (returnStr.length() > 0) {
            //去掉右边','
            returnStr = returnStr.substring(0, returnStr.length() - 1);
            //返回分割好的数据，数据存在String里
            Bundle bundle = new Bundle();
            bundle.putString("data", returnStr);
            startActivity(ContactsFriendActivity.class, bundle);
        } else {
            ToastUitl.showShort("你还没有通讯录好友哦");
        }
        Logger.i(TAG, "通讯录：" + returnStr);
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter; the presenter calls below depend on
        // it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.fragment_video_list;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every tap first records the note and its position, so that responses arriving later update
     * the right object and row. The target is then chosen by the id of the tapped child view.
     */
    @Override
    public void onItemClick(View itemView, ResNoteDetail bean, int position) {

        if (bean != null) {
            mCurrentData = bean;
            mCurrentIndex = position;
            switch (itemView.getId()) {
                // Opens the note detail page, passing the note id under "op" and the source
                // "detail".
                case R.id.layout_viewplay:
                    List<ResNoteDetail> datas = new ArrayList<>();
                    datas.add(bean);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "detail");
                    bundle.putString("op", bean.id);
                    startActivity(DetailNoteActivity.class, bundle);
                    break;
                case R.id.tv_comment_1:
                    // Replies to the first hot comment, but only when at least one exists. The
                    // editor hint is the reply prefix string followed by that commenter's nick.
                    if (bean.hot_comments.size() >= 1) {
                        ResComment comment = bean.hot_comments.get(0);
                        toUIdHint = getString(R.string.huifu) + comment.nick;
                        // The reply goes to the hot comment's author named in the hint.
                        toUId = comment.uid;
                        toNick = comment.nick;
                        FloatEditorActivity.openEditor(mActivity, editorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, 0, 0, R.id.et_content, toUIdHint));
                    }
                    break;
                case R.id.tv_comment_2:
                    // Same as tv_comment_1 but for the second hot comment, which requires at least
                    // two.
                    if (bean.hot_comments.size() >= 2) {
                        ResComment comment = bean.hot_comments.get(1);
                        toUIdHint = getString(R.string.huifu) + comment.nick;
                        toUId = comment.uid;
                        toNick = comment.nick;
                        FloatEditorActivity.openEditor(mActivity, editorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, 0, 0, R.id.et_content, toUIdHint));
                    }
                    break;
                case R.id.tag_1:
                    Bundle bundle2 = new Bundle();
                    // Opens the channel page for the note's category id.
                    bundle2.putString("id", bean.category_id);
                    startActivity(ChannelDetailActivity.class, bundle2);
                    break;
                case R.id.icon_message:
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelable("data", mCurrentData);
                    // A fresh timestamp is stored and passed, which gives each opening of the
                    // comment screen its own identifier.
                    commentFromId = System.currentTimeMillis();
                    bundle3.putLong("fromid", commentFromId);
                    startActivity(CommentActivity.class, bundle3);
                    commendActivityShowFlag = true;
                    break;
                case R.id.icon_share:
                    // The share popup is shown with report, collect, secret and delete all
                    // switched off for this feed.
                    boolean showReport = false;
                    boolean showCollect = false;
                    boolean showSecret = false;
                    boolean showDelete = false;
                    sharePopup = new SharePopup(getActivity(), "note", bean.id, bean, showReport, showCollect, showSecret, showDelete, false, this);
                    sharePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.heart_button:
                    // The praise result arrives in responNoteParise, which relies on mCurrentData
                    // set above.
                    mPresenter.noteParise(bean.id);
                    break;
                case R.id.btn_represent:
                    AdPopup adPopup = new AdPopup((BaseActivity) getActivity(), mCurrentData.uid, mCurrentData.nick);
                    adPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.face:
                case R.id.tv_name:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("uid", bean.uid);
                    startActivity(PersonalHomeActivity.class, bundle1);
                    break;

                case R.id.et_comment:
                    //打开评论
                    toUIdHint = null;
                    toUId = null;
                    toNick = null;
                    FloatEditorActivity.openEditor(mActivity, editorCallback, new EditorHolder(R.layout.fast_reply_floating_layout, 0, 0, R.id.et_content, null));

                    break;
            }
        }

    }


    /**
     * Redraws only the row at mCurrentIndex. This assumes the row is still at the position
     * captured in onItemClick.
     */
    private void refreshCurrentData() {
        if (adapter != null) {
            adapter.notifyItemChanged(mCurrentIndex);
        }
    }


    @Override
    public void responNoteParise(ResPraise data) {
        // Marks the note praised and takes the count from the server rather than adding one
        // locally. A positive mmc value shows the reward dialog.
        mCurrentData.is_praise = "1";
        mCurrentData.praise = data.current_num;
        if (data.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(getActivity(), getString(R.string.dzjl), data.mmc + "");
        }
        refreshCurrentData();
    }

    @Override
    public void responNoteCollect(ResPraise datas) {

    }

    @Override
    public void responShareBack(ResPraise bean) {
        // Takes the share count returned by the server after the share_success event reported the
        // share.
        mCurrentData.share = bean.current_num;
        refreshCurrentData();
    }

    @Override
    public void responNoteRead(ResPraise datas, String tp) {

    }

    @Override
    public void responAddFollow() {

    }

    @Override
    public void responResetSecret(String status) {

    }

    @Override
    public void responCommentPublish(ResPraise datas) {
        // A positive mmc value shows the comment reward dialog. The note then receives the
        // server's comment count and hot comments, as the success_comment handler does.
        if (datas.mmc > 0) {
            RewardMMCDialog.showDialogForLoading(mActivity, getString(R.string.pljl), datas.mmc + "");
        }
        if (mCurrentData != null && datas != null) {
            mCurrentData.comment = datas.current_num;
            mCurrentData.hot_comments = datas.hot_comments;
            refreshCurrentData();
        }
    }

    /**
     * Only stores the flag. It takes effect at the next onResume or onHiddenChanged.
     */
    public void setIndexHide(boolean indexHide) {
        this.indexHide = indexHide;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentHide = hidden;
        // Hidden-state changes do not trigger onResume or onPause on their own, so they are routed
        // here. Playback resumes only when both flags allow it and pauses otherwise.
        if (!indexHide && !fragmentHide) {
            onResume();
        } else {
            onPause();
        }
        Logger.i(TAG, "hidden = " + hidden);
    }


    protected boolean refreshEnable() {
        return true;
    }

    /**
     * Advances the offset by one page, for example 0 to 50 to 100, and then requests it;
     * responSearchRecommend appends because pageStart is no longer 0.
     */
    private void onRefreshNextPage() {
        pageStart += pageNum;
        onRefreshRequst();
    }

    /**
     * A pull-to-refresh resets paging, pauses the current video and sets refreshTag so the reply
     * plays row 0. It then requests page 0 and scrolls the list back to the top.
     */
    @Override
    public void onRefresh() {
        pageStart = 0;
        hasNextPage = true;
        playPause();
        refreshTag = true;
        onRefreshRequst();
        if (mRvList != null) {
            mRvList.smoothScrollToPosition(0);
        }
    }

    /**
     * Gates the paging branch in the scroll listener.
     */
    protected boolean supportMulPage() {
        return false;
    }


    public void onRefreshRequst() {
        loading = true;
        // Always asks for the "follow" feed, passing a null second argument, at the current offset
        // and page size.
        mPresenter.requestSearchRecommend("follow", null, pageStart, pageNum);
    }


    /*************************
     * 视频播放
     **************************/
    private final ArrayList<VideoListItem> mList = new ArrayList<>();

    /**
     * Watches mList, the same list instance the adapter shows, and marks a single item as active.
     * The field initialiser order matters, because mList must already exist when this calculator
     * is built.
     */
    private final ListItemsVisibilityCalculator mVisibilityCalculator = new SingleListViewItemActiveCalculator(new DefaultSingleItemCalculatorCallback(), mList);

    /**
     * A single-player manager, so starting one item's video stops any other. The item-change
     * callback is left empty.
     */
    private final VideoPlayerManager<MetaData> mVideoPlayerManager = new SingleVideoPlayerManager(new PlayerItemChangeListener() {
        @Override
        public void onPlayerItemChanged(MetaData metaData) {

        }
    });

    /**
     * Starts as idle and is then updated by the playback scroll listener.
     */
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;


    /**
     * Marks the adapter as resumed, then plays the active row only if it holds a video. The view
     * holder is read from the row view's tag. If the row has no laid-out view, the lookup fails
     * and the exception is caught, so nothing plays.
     */
    private void playResume() {
        if (mLayoutManager != null && adapter != null) {
            adapter.setResume(true);
            try {
                int activePosition = adapter.getmCurrentActivePotion();
                List<VideoListItem> beans = adapter.getmBeans();
                // The size check keeps the active position inside the adapter's list, for example
                // after a refresh has shortened it.
                if (beans != null && beans.size() > activePosition) {
                    VideoListItem videoListItem = adapter.getmBeans().get(activePosition);
                    if (videoListItem.isVideo()) {
                        View activeView = mLayoutManager.findViewByPosition(activePosition);
                        VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) activeView.getTag();
                        viewHolder.playVideo(activePosition);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * The counterpart of playResume. It marks the adapter as paused and lets the adapter pause the
     * active video by position, without looking up the row's view.
     */
    private void playPause() {
        if (mLayoutManager != null && adapter != null) {
            adapter.setResume(false);
            try {
                int activePosition = adapter.getmCurrentActivePotion();
                List<VideoListItem> beans = adapter.getmBeans();
                if (beans != null && beans.size() > activePosition) {
                    VideoListItem videoListItem = adapter.getmBeans().get(activePosition);
                    if (videoListItem.isVideo()) {
                        adapter.playPause(activePosition);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
