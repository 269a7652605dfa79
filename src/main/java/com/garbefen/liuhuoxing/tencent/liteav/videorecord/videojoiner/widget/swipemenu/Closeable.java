package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu;

/**
 * 可关闭的。
 */
public interface Closeable {

    /**
     * 开始关闭一个左侧菜单。
     */
    void smoothCloseLeftMenu();

    /**
     * 开始关闭一个右侧菜单。
     */
    void smoothCloseRightMenu();

    /**
     * 关闭任意一个已经打开的。
     */
    void smoothCloseMenu();

    /**
     * 关闭一个菜单by Position.
     *
     * @param position the index of recycler view.
     */
    void smoothCloseMenu(int position);
}
