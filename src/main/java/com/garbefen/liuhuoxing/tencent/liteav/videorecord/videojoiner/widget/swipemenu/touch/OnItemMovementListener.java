package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu.touch;

import android.support.v7.widget.RecyclerView;

public interface OnItemMovementListener {
    /**
     * Directions are single bits, so flags combine with OR, e.g. UP | DOWN = 3; INVALID (0) allows
     * no direction.
     */
    int INVALID = 0;
    int UP = 1;
    int DOWN = 1 << 1;
    int LEFT = 1 << 2;
    int RIGHT = 1 << 3;

    /**
     * 用来控制Item拖曳的方向
     *
     * @param recyclerView 当前recyclerView
     * @param viewHolder   目前的viewHolder
     * @return 拖曳的方向
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 用来控制Item侧滑的方向
     *
     * @param recyclerView 当前recyclerView
     * @param viewHolder   目前的viewHolder
     * @return 侧滑的方向
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
