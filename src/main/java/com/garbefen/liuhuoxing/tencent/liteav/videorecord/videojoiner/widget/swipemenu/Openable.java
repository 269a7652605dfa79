package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu;

/**
 * 可打开的 (the counterpart of Closeable).
 */
public interface Openable {

    /**
     * 开始打开左侧菜单。
     */
    void smoothOpenLeftMenu();

    /**
     * 开始打开右侧菜单。
     */
    void smoothOpenRightMenu();
}
