package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu.touch;

/**
 * A drag reports a move between two positions; a swipe reports only one position.
 */
public interface OnItemMoveListener {
    /**
     * 当Item被拖曳的时候调用
     *
     * @param fromPosition 原来的位置
     * @param toPosition   最新的位置
     * @return 如果为<code>false</code>，返回的目标item将不会移动
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 当Item被侧滑处理的时候调用
     *
     * @param position the position of the view holder.
     */
    void onItemDismiss(int position);
}
