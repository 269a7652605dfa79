package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu;

/**
 * The left or right menu of one row, handed to SwipeMenuCreator.onCreateMenu; nothing in the app
 * adds items to it.
 */
public class SwipeMenu {
}
