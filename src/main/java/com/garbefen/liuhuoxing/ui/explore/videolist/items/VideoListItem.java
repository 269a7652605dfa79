/*
 * Wraps a note bean as an item that the visibility-tracking list and the video player manager can
 * both use. The constructor copies a note's fields into this instance. The item then reports how
 * much of its row is on screen and, when activated, starts playback through the row's view holder.
 * Visibility is measured from the view's local visible rectangle, held in one Rect field that is
 * refilled on each check.
 */
package com.garbefen.liuhuoxing.ui.explore.videolist.items;

import android.graphics.Rect;
import android.view.View;

import com.braravex.common.commonutil.Logger;
import com.volokh.danylo.video_player_manager.manager.VideoItem;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;
import com.volokh.danylo.visibility_utils.items.ListItem;
import com.garbefen.liuhuoxing.ui.explore.videolist.lists.VideoListAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

/**
 * Being a ResNoteDetail itself lets list code read note fields straight from the item.
 */
public class VideoListItem extends ResNoteDetail implements VideoItem, ListItem {

    public String TAG = "VideoListItem";

    private final Rect mCurrentViewRect;

    private final VideoPlayerManager<MetaData> mVideoPlayerManager;

    /**
     * Fields are copied one by one from the source note. Any ResNoteDetail field not listed here
     * keeps its default value in this item.
     */
    public VideoListItem(VideoPlayerManager<MetaData> videoPlayerManager, ResNoteDetail resNoteDetail) {
        mVideoPlayerManager = videoPlayerManager;
        // Allocated once and refilled by getVisibilityPercents on every call, so repeated
        // visibility checks allocate nothing.
        mCurrentViewRect = new Rect();
        //复制传入笔记的数据
        tp = resNoteDetail.tp;
        note_tp = resNoteDetail.note_tp;
        address = resNoteDetail.address;
        join_num = resNoteDetail.join_num;
        publish = resNoteDetail.publish;
        id = resNoteDetail.id;
        uid = resNoteDetail.uid;
        nick = resNoteDetail.nick;
        face = resNoteDetail.face;
        title = resNoteDetail.title;
        cover = resNoteDetail.cover;
        category = resNoteDetail.category;
        tags = resNoteDetail.tags;
        praise = resNoteDetail.praise;
        collect = resNoteDetail.collect;
        comment = resNoteDetail.comment;
        share = resNoteDetail.share;
        play_count = resNoteDetail.play_count;
        cash = resNoteDetail.cash;
        is_top = resNoteDetail.is_top;
        ctime = resNoteDetail.ctime;
        ltime = resNoteDetail.ltime;
        view = resNoteDetail.view;
        recom_time = resNoteDetail.recom_time;
        is_secret = resNoteDetail.is_secret;
        imgItemWidth = resNoteDetail.imgItemWidth;
        imgItemHeight = resNoteDetail.imgItemHeight;
        coverHeight = resNoteDetail.coverHeight;
        friendWith = resNoteDetail.friendWith;
        friendHeight = resNoteDetail.friendHeight;
        links = resNoteDetail.links;
        category_name = resNoteDetail.category_name;
        category_id = resNoteDetail.category_id;
        is_praise = resNoteDetail.is_praise;
        is_followed = resNoteDetail.is_followed;
        is_collect = resNoteDetail.is_collect;
        daiyan_status = resNoteDetail.daiyan_status;
        daiyan_mmc_give = resNoteDetail.daiyan_mmc_give;
        wh = resNoteDetail.wh;
        hot_comments = resNoteDetail.hot_comments;
    }

    public String getTitle() {
        return "";
    }

    @Override
    public int getVisibilityPercents(View view) {
        // Starts at 100 and drops only when the visible rectangle shows clipping at one edge.
        // Example with height 200: visible top 50 gives (200-50)*100/200 = 75, and visible bottom
        // 120 with top 0 gives 120*100/200 = 60.
        int percents = 100;

        view.getLocalVisibleRect(mCurrentViewRect);

        final int height = view.getHeight();

        // The top check runs first, so if the top is clipped the bottom-based formula is never
        // used.
        if (viewIsPartiallyHiddenTop()) {
            // view is partially hidden behind the top edge
            percents = (height - mCurrentViewRect.top) * 100 / height;
        } else if (viewIsPartiallyHiddenBottom(height)) {
            percents = mCurrentViewRect.bottom * 100 / height;
        }

        setVisibilityPercentsText(view, percents);

        return percents;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        Logger.i(TAG, "setActive " + newActiveViewPosition);

        // The row view's tag must hold a VideoListAdapter.VideoViewHolder. The holder, not this
        // item, starts playback for the given position.
        final VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) newActiveView.getTag();
        viewHolder.playVideo(newActiveViewPosition);
    }

    @Override
    public void deactivate(View currentView, int position) {
    }

    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager) {
    }

    @Override
    public void stopPlayback(VideoPlayerManager videoPlayerManager) {
        // Stops whatever the given manager is playing, not just this item's video.
        videoPlayerManager.stopAnyPlayback();
    }

    private void setVisibilityPercentsText(View currentView, int percents) {
        VideoListAdapter.VideoViewHolder tag = (VideoListAdapter.VideoViewHolder) currentView.getTag();
        String visibilityPercents = "可视百分比: " + String.valueOf(percents);
    }

    private boolean viewIsPartiallyHiddenTop() {
        // A positive local top means part of the view lies above the visible area.
        return mCurrentViewRect.top > 0;
    }

    private boolean viewIsPartiallyHiddenBottom(int height) {
        // A bottom between 0 and the full height means the lower part is cut off. A bottom equal
        // to the height counts as fully visible at the bottom.
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }
}
