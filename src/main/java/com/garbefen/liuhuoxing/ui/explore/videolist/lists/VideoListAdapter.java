/*
 * Feeds a RecyclerView of feed posts and plays their videos through a small pool of Tencent VOD
 * players. Each row is filled with author, text, tag, counts, up to two hot comments and a card
 * sized from the cover image. When a row is attached, instantiatePlayerInfo finds or recycles a
 * pooled player for that position, and the player loads the row's first link with autoplay off.
 * playVideo later resumes the pooled player of the active row and makes it the current one. Every
 * pooled player reports to this adapter, and onPlayEvent uses the shared current player, cover and
 * isResume flag to decide when to resume, pause or uncover. All row clicks go to one
 * OnItemClickListener along with the clicked view.
 */
package com.garbefen.liuhuoxing.ui.explore.videolist.lists;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.SizeUtils;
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
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.videolist.items.VideoListItem;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements ITXVodPlayListener {

    public String TAG = "VideoListAdapter";
    Context mContext;
    private final List<VideoListItem> mBeans;
    /**
     * Whether the hosting page is visible. The prepared and begin event handlers only let a player
     * run while this is true; it is changed through setResume.
     */
    private boolean isResume = true;
    OnItemClickListener mOnItemClickListener;
    /**
     * Video view of the row treated as current; playPause pauses it and onDestroy destroys it.
     */
    TXCloudVideoView mTXCloudVideoView;

    public List<VideoListItem> getmBeans() {
        return mBeans;
    }

    public VideoListAdapter(Context context, List<VideoListItem> beans) {
        mBeans = beans;
        mContext = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_friend_new,
                parent, false);
        VideoViewHolder mViewHolder = new VideoViewHolder(view);
        view.setTag(mViewHolder);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoListItem videoItem = mBeans.get(position);
        holder.bindTo(videoItem, position);
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * Current player and its cover. playVideo sets both, and attaching a video row also sets the
     * cover. onPlayEvent only resumes after preparation when the callback comes from this player.
     */
    private TXVodPlayer mTXVodPlayer;
    private ImageView mIvCover;

    /**
     * Receives events from every pooled player, since each one gets this adapter as its listener,
     * so several branches first check which player sent the event.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Width and height come from EVT_PARAM1 and EVT_PARAM2. For example, 1280x720 selects
        // render mode 1, while 720x1280 or a square frame selects mode 0.
        if (event == 2009) {
            int width = param.getInt("EVT_PARAM1");
            int height = param.getInt("EVT_PARAM2");
            //根据分辨率调整渲染方式
            if (width > height) {
                //横版
                player.setRenderMode(1);
            } else {
                //竖版
                player.setRenderMode(0);
            }
        } else if (event == 2003) {
            //已经开始播放了，把封面隐藏了
            PlayerInfo playerInfo = findPlayerInfo(player);
            // Marks the pool entry as begun, which a later 2004 event for the same player requires
            // before it hides the cover; recycling an entry clears the flag again.
            if (playerInfo != null)
                playerInfo.isBegin = true;
            if (mTXVodPlayer == player) {
                TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player + "  mIvCover =" + mIvCover);
                mIvCover.setVisibility(View.GONE);
            }
        } else if (event == 2005) {
            param.getInt("EVT_PLAYABLE_DURATION_MS");
            param.getInt("EVT_PLAY_PROGRESS");
            param.getInt("EVT_PLAY_DURATION");
        } else if (event == 2013) {
//            视频准备后回调
            if (mTXVodPlayer == player)
                if (isResume) {
                    TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                    mTXVodPlayer.resume();
                } else {
                    TXCLog.i(TAG, "onPlayEvent, event prepared, 页面未显示，暂停播放");
                }
        } else if (event == 2004) {
            //已经开始播放了，把封面隐藏了
            PlayerInfo playerInfo = findPlayerInfo(player);
            // Acts only after event 2003 has marked this entry. It hides the adapter's current
            // cover (mIvCover) and pauses the sending player if the page is not visible.
            if (playerInfo != null) if (playerInfo.isBegin) {
                mIvCover.setVisibility(View.GONE);
                if (isResume) {
                    TXCLog.i(TAG, "onPlayEvent, event begin, cover remove  mIvCover =" + mIvCover);
                } else {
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

    /**
     * Called when the page becomes visible or hidden. It only affects later prepared and begin
     * events, not a player that is already running.
     */
    public void setResume(boolean resume) {
        isResume = resume;
    }

    public TXVodPlayer getmTXVodPlayer() {
        return mTXVodPlayer;
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Position of the last new or recycled pool entry, compared with the next request to tell the
     * scroll direction; starts at -1.
     */
    public int lastBindPos = -1;

    /**
     * Pool of at most PLAYER_NUM entries, kept in the order positions were reached. Index 0 holds
     * the lowest position and the last index the highest, as long as rows are reached one step at
     * a time.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

    /**
     * Returns the existing entry for position if there is one. Otherwise, while fewer than five
     * entries exist, a new player is created and appended. Once the pool is full, a forward move
     * reuses the entry at index 0 and appends it, and a backward move reuses the last entry and
     * inserts it at index 0. Example: with the pool holding 0..4, attaching 5 turns the 0 entry
     * into 5 (pool 1..5); attaching 0 then turns 5 back into 0. With a full pool and position
     * equal to lastBindPos, null is returned.
     */
    protected PlayerInfo instantiatePlayerInfo(int position) {
        Logger.e(TAG, "instantiatePlayerInfo positon" + position);
        PlayerInfo playerInfo = findPlayerInfo(position);
        if (playerInfo == null) {
            if (playerInfoList.size() < PLAYER_NUM) {
                // 列表滑动滑动少于预创建数量
                final TXVodPlayer txVodPlayer = new TXVodPlayer(mContext);
                txVodPlayer.setRenderRotation(0);
                txVodPlayer.setRenderMode(0);
                txVodPlayer.setVodListener(this);

                TXVodPlayConfig config = new TXVodPlayConfig();
                config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
                config.setCacheMp4ExtName("tmp");
                config.setMaxCacheItems(5);
                txVodPlayer.setConfig(config);
                // With autoplay off, startPlay on attach only loads the clip and playback waits
                // for resume. Loop makes each clip replay.
                txVodPlayer.setAutoPlay(false);
                txVodPlayer.setLoop(true);

                // The cast holds because VideoListItem is a ResNoteDetail. links must contain at
                // least one URL, or this throws ArrayIndexOutOfBoundsException.
                ResNoteDetail tcLiveInfo = (ResNoteDetail) mBeans.get(position);
                String playURL = tcLiveInfo.links[0];
                playerInfo = new PlayerInfo();
                playerInfo.playURL = playURL;
                playerInfo.txVodPlayer = txVodPlayer;
                playerInfo.pos = position;
                playerInfoList.add(playerInfo);
            } else {
                if (position > lastBindPos) {
                    Logger.i(TAG, "向上滑动，需要移动播放器，mLastPosition = " + lastBindPos + ", mCurrentPosition = " + position);

                    // The recycled player keeps its listener and config; only its URL, position
                    // and begin flag change. onViewAttachedToWindow then restarts it with the new
                    // URL.
                    playerInfo = playerInfoList.remove(0);
                    ResNoteDetail tcLiveInfo = (ResNoteDetail) mBeans.get(position);
                    String playURL = tcLiveInfo.links[0];
                    playerInfo.playURL = playURL;
                    playerInfo.pos = position;
                    playerInfo.isBegin = false;
                    playerInfoList.add(playerInfo);

                } else if (position < lastBindPos) {
                    Logger.i(TAG, "向下滑动，需要移动播放器，mLastPosition = " + lastBindPos + ", mCurrentPosition = " + position);

                    playerInfo = playerInfoList.remove(PLAYER_NUM - 1);
                    ResNoteDetail tcLiveInfo = (ResNoteDetail) mBeans.get(position);
                    String playURL = tcLiveInfo.links[0];
                    playerInfo.playURL = playURL;
                    playerInfo.pos = position;
                    playerInfo.isBegin = false;
                    playerInfoList.add(0, playerInfo);

                }
            }
            // Updated only when no existing entry matched, so revisiting a pooled row leaves the
            // direction reference unchanged.
            lastBindPos = position;
        }

        return playerInfo;
    }

    /**
     * 清空所有播放器
     */
    public void reset() {
        // Stops every pooled player and starts a fresh, empty pool; lastBindPos keeps its value.
        for (int i = 0; i < playerInfoList.size(); i++) {
            playerInfoList.get(i).txVodPlayer.stopPlay(true);
        }
        playerInfoList = new ArrayList<>();
    }

    @Override
    public void onViewAttachedToWindow(VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Uses the position that bindTo stored in the holder. For video rows, this holder's video
        // view and cover become the current ones used by onPlayEvent, playPause and onDestroy.
        int position = holder.position;
        Logger.e(TAG, "Attached positon =" + position);
        VideoListItem data = mBeans.get(position);
        if (data.isVideo()) {
            mTXCloudVideoView = holder.mVpvPlayer;
            mIvCover = holder.mIvCover;
        }
        // Every attached row gets a pooled player, photo rows included, and its first link is
        // loaded into this row's video view.
        PlayerInfo playerInfo = instantiatePlayerInfo(position);
        if (playerInfo != null) {
            playerInfo.playerView = holder.mVpvPlayer;
            playerInfo.txVodPlayer.setPlayerView(holder.mVpvPlayer);
            playerInfo.txVodPlayer.startPlay(playerInfo.playURL);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.e(TAG, "Detached positon =" + holder.position);
    }

    //释放指定位置的播放器
    protected void destroyPlayerInfo(int pos) {

        // Repeats until no entry has pos, so duplicate entries for the same position are all
        // stopped and removed.
        while (true) {

            PlayerInfo playerInfo = findPlayerInfo(pos);
            if (playerInfo == null) {
                break;
            }
            playerInfo.txVodPlayer.stopPlay(true);
            playerInfoList.remove(playerInfo);
            Logger.d(TAG, "destroyPlayerInfo " + pos);
        }
    }

    /**
     * Linear scan that returns the first entry with that position, or null if none matches; the
     * pool holds at most five entries.
     */
    public PlayerInfo findPlayerInfo(int pos) {
        PlayerInfo rst = null;
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo info = playerInfoList.get(i);
            if (info.pos == pos) {
                rst = info;
                break;
            }
        }
        return rst;
    }

    /**
     * Same scan keyed by player identity; onPlayEvent uses it to map a callback back to its pool
     * entry.
     */
    public PlayerInfo findPlayerInfo(TXVodPlayer player) {
        PlayerInfo rst = null;
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo info = playerInfoList.get(i);
            if (info.txVodPlayer == player) {
                rst = info;
                break;
            }
        }
        return rst;

    }

    /**
     * For teardown of the host: destroys the current video view, stops every pooled player and
     * empties the pool.
     */
    public void onDestroy() {
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onDestroy();
        mTXCloudVideoView = null;
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            playerInfo.txVodPlayer.stopPlay(true);
        }
        playerInfoList.clear();
    }

    //只保留当前播放器 其他均关闭
    public void pauseOther(int position) {
        Logger.i(TAG, "pauseOther 暂停除了position = " + position);
        // Only players reporting isPlaying are stopped. Stopped entries stay in the pool with
        // their URL and position, so attaching their row again calls startPlay on them.
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo playerInfo = playerInfoList.get(i);
            if (playerInfo.pos != position) {
                boolean isPlaying = playerInfo.txVodPlayer.isPlaying();
                if (isPlaying) {
                    playerInfo.txVodPlayer.stopPlay(true);
                }
            }
        }
    }


    public void playPause(int position) {
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onPause();
        if (mTXVodPlayer != null)
            mTXVodPlayer.pause();
    }

    /**
     * Number of players that may exist at once. Once this many exist, instantiatePlayerInfo
     * recycles entries, and index PLAYER_NUM - 1 is the last slot.
     */
    private static final int PLAYER_NUM = 5;

    /**
     * One pooled player and the row it currently serves. pos is the adapter position and
     * playerView the video view given to the player on attach. isBegin is set by event 2003 and
     * cleared when the entry is recycled.
     */
    public class PlayerInfo {
        public TXVodPlayer txVodPlayer;
        public String playURL;
        public int pos;
        public View playerView;
        public boolean isBegin = false;


    }


    /**
     * Position last passed to playVideo; -1 until then.
     */
    private int mCurrentActivePotion = -1;

    public int getmCurrentActivePotion() {
        return mCurrentActivePotion;
    }

    public void setmCurrentActivePotion(int mCurrentActivePotion) {
        this.mCurrentActivePotion = mCurrentActivePotion;
    }

    /**
     * Row views are bound by ButterKnife in the constructor. position holds the adapter position
     * from the last bindTo and is read when the row is attached.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        int position;
        @BindView(R.id.player_cloud_view)
        TXCloudVideoView mVpvPlayer;
        @BindView(R.id.cover_view)
        ImageView mIvCover;
        @BindView(R.id.item_video_tv_percents)
        TextView mTvPercents;
        @BindView(R.id.face)
        ImageView face;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.layout_tag)
        View layout_tag;
        @BindView(R.id.tag_1)
        TextView tag_1;
        @BindView(R.id.layout_viewplay)
        CardView layout_viewplay;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.heart_button)
        LikeButton heart_button;
        @BindView(R.id.tv_praise)
        TextView tv_praise;
        @BindView(R.id.icon_message)
        ImageView icon_message;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.icon_share)
        ImageView icon_share;
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.btn_represent)
        ImageView btn_represent;
        @BindView(R.id.tv_comment_1)
        TextView tv_comment_1;
        @BindView(R.id.tv_comment_2)
        TextView tv_comment_2;
        @BindView(R.id.et_comment)
        TextView et_comment;
        @BindView(R.id.iv_multi)
        ImageView iv_multi;
        private Context mContext;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Application context, used for image loading and dp-to-pixel conversion.
            mContext = itemView.getContext().getApplicationContext();

        }

        public void bindTo(final VideoListItem data, final int position) {
            //填充数据
            this.position = position;
            // The cover is shown again on every bind; the play events hide it once the current
            // player begins.
            mIvCover.setVisibility(View.VISIBLE);
            GlidUtils.setImage(mContext, face, data.face, R.color.ucrop_color_grey);

            tv_name.setText("@" + data.nick);
            tv_time.setText(data.ctime);
            tv_desc.setText(data.title);
            tv_desc.setVisibility(StrUtil.isNotEmpty(data.title) ? View.VISIBLE : View.GONE);
            layout_tag.setVisibility(StrUtil.isNotEmpty(data.category_name) ? View.VISIBLE : View.GONE);
            tag_1.setText(data.category_name);
            tv_count.setText(data.cash);
            // Card size is computed once per item and cached in friendWith and friendHeight. Width
            // is 270dp when the cover size is unknown or its height is 900 or less, otherwise
            // 245dp, and height keeps the cover's aspect ratio. Example: a 1080x1920 cover gets
            // 245dp; if that is 735px, the scale is 735/1080 and height is (int)(1920*0.6806) =
            // 1306. With no cover size, only the width is set.
            if (data.friendWith == 0 || data.friendHeight == 0) {
                Double[] size = data.getCoverSize();
                if (size != null) {
                    if (size == null || size[1] <= 900) {
                        data.friendWith = SizeUtils.dip2px(mContext, 270);
                    } else {
                        data.friendWith = SizeUtils.dip2px(mContext, 245);
                    }
                } else {
                    data.friendWith = SizeUtils.dip2px(mContext, 270);
                }

                if (size != null) {
                    double scale = data.friendWith * 1.0d / size[0];
                    data.friendHeight = (int) (size[1] * scale);
                    Logger.i("FollowFriendAdapter", "原图宽／高：" + size[0] + " ：" + size[1] + "计算后宽／高" + data.friendWith + " ：" + data.friendHeight);
                }
            }
            // Photo posts use their first link as the cover image, so their links must not be
            // empty.
            if (data.isVideo()) {
                GlidUtils.setImage(mContext, mIvCover, data.cover);
            } else {
                GlidUtils.setImage(mContext, mIvCover, data.links[0]);
            }
            ViewGroup.LayoutParams layoutParams = layout_viewplay.getLayoutParams();
            layoutParams.width = data.friendWith;
            layoutParams.height = data.friendHeight;
            layout_viewplay.setLayoutParams(layoutParams);

            if (data.isPraise()) {
                heart_button.setLiked(true);
            } else {
                heart_button.setLiked(false);
            }
            heart_button.setPraiseCancelAble(false, R.string.nydzl);
            // Only a like is forwarded, with the heart button as the view; unliking does nothing.
            heart_button.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    if (data != null) {
                        mOnItemClickListener.onItemClick(likeButton, mBeans.get(position), position);
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {

                }
            });

            tv_praise.setText(data.praise);
            tv_message.setText(data.comment);
            tv_share.setText(data.share);
            iv_multi.setVisibility(data.isVideo() ? View.INVISIBLE : View.VISIBLE);

            // Shows up to two hot comments as HTML: the author in white, an optional @reply-to
            // name, then the text in grey. A missing list, a missing slot or a null comment hides
            // the matching line.
            if (data.hot_comments != null) {
                if (data.hot_comments.size() >= 1) {
                    ResComment c = data.hot_comments.get(0);
                    if (c != null) {
                        String retuid = "";
                        if (StrUtil.isNotEmpty(c.tonick)) {
                            retuid = "@" + c.tonick;
                        }
                        String html = "<font color=#FFFFFF>" + c.nick + ": <font/>" + "<font color=#FFFFFF>" + retuid + " <font/><font color=#9F9FA4>" + c.content + "<font/>";
                        tv_comment_1.setVisibility(View.VISIBLE);
                        tv_comment_1.setText(ViewCompatibleUtils.setHtml(html));
                    } else {
                        tv_comment_1.setVisibility(View.GONE);
                    }
                } else {
                    tv_comment_1.setVisibility(View.GONE);
                }
                if (data.hot_comments.size() >= 2) {
                    ResComment c = data.hot_comments.get(1);
                    if (c != null) {
                        String retuid = "";
                        if (StrUtil.isNotEmpty(c.tonick)) {
                            retuid = "@" + c.tonick;
                        }
                        String html = "<font color=#FFFFFF>" + c.nick + ": <font/>" + "<font color=#FFFFFF>" + retuid + " <font/><font color=#9F9FA4>" + c.content + "<font/>";
                        tv_comment_2.setVisibility(View.VISIBLE);
                        tv_comment_2.setText(ViewCompatibleUtils.setHtml(html));
                    } else {
                        tv_comment_2.setVisibility(View.GONE);
                    }
                } else {
                    tv_comment_2.setVisibility(View.GONE);
                }
            } else {
                tv_comment_1.setVisibility(View.GONE);
                tv_comment_2.setVisibility(View.GONE);
            }

            btn_represent.setVisibility(data.isDaiYan() ? View.VISIBLE : View.INVISIBLE);
            // Listeners are attached only if a click listener was set before binding; the field
            // itself is read at click time. Each one forwards the clicked view, the item and its
            // bind-time position, so the receiver tells actions apart by the view.
            if (mOnItemClickListener != null) {
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                tag_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                icon_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                icon_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                btn_represent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                layout_viewplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                et_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                // Focus changes on the comment field only show a toast with the focus state.
                et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        ToastUitl.showShort("hasFocus:" + hasFocus);
                    }
                });

                tv_comment_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

                tv_comment_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(v, mBeans.get(position), position);
                    }
                });

            }


        }

        /**
         * Switches playback to actionPosition. The old current player is rewound and paused first,
         * because its reference is replaced below. If the new position has a pool entry, its
         * player is resumed, and that player, this row's video view and this row's cover become
         * current. Otherwise the old, now paused player stays current.
         */
        public void playVideo(final int actionPosition) {
            mCurrentActivePotion = actionPosition;
            TXLog.i(TAG, "让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
            if (mTXVodPlayer != null) {
                mTXVodPlayer.seek(0);
                mTXVodPlayer.pause();
            }

            final VideoListItem item = mBeans.get(actionPosition);

            PlayerInfo playerInfo = findPlayerInfo(mCurrentActivePotion);


            if (playerInfo != null) {
                playerInfo.txVodPlayer.resume();
                mTXVodPlayer = playerInfo.txVodPlayer;
                mTXCloudVideoView = mVpvPlayer;
                VideoListAdapter.this.mIvCover = mIvCover;
            }
        }


    }

    /**
     * Most row click listeners are attached in bindTo only if this was called before the row was
     * bound.
     */
    public void setOnItemClick(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Single callback for all row actions; VideoListItem instances are passed as the ResNoteDetail
     * argument.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ResNoteDetail noteDetail, int position);
    }
}
