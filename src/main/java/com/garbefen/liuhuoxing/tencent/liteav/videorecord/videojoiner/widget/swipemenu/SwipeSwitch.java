package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu;

/**
 * <p>
 * The interface can Open or Close Menu.
 * </p>
 */
public interface SwipeSwitch extends Openable, Closeable {}
