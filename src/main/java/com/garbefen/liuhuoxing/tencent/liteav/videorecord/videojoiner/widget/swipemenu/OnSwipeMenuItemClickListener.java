package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu;

/**
 * Handlers receive the closeable so they can close the open menu of that item themselves.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * Item Menu被点击了。
     *
     * @param closeable the closeable can be use close SwipeItemLayout.
     * @param adapterPosition the RecyclerView current position.
     * @param menuPosition the menu position.
     * @param direction the menu direction.
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

}
