package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu.touch;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * States are bit values 0, 1 and 2. The IntDef has source retention, so it only guides lint
 * checks; any int still compiles and reaches onSelectedChanged.
 */
public interface OnItemStateChangedListener {
    /**
     * A view is not currently being used.
     */
    int ACTION_STATE_IDLE = 0;

    /**
     * A view is currently being swiped.
     */
    int ACTION_STATE_SWIPE = 1 << 0;

    /**
     * A view is currently being dragged.
     */
    int ACTION_STATE_DRAG = 1 << 1;

    /**
     * @hide
     */
    @IntDef({ACTION_STATE_IDLE, ACTION_STATE_SWIPE, ACTION_STATE_DRAG})
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionStateMode {
    }

    /**
     * 当Item被长按或者侧滑时改变Item背景颜色或者其他
     *
     * @param viewHolder   {@link RecyclerView.ViewHolder}
     * @param actionState  {@link #ACTION_STATE_IDLE} or {@link
     *                     #ACTION_STATE_SWIPE} or {@link #ACTION_STATE_DRAG}.
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, @ActionStateMode int actionState);
}
