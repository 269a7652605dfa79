package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu;

/**
 * The position argument lets each row get its own left and right menu items.
 */
public interface SwipeMenuCreator {

    /**
     * Create menu for every item.
     *
     * @param leftMenu   need add item to left menu.
     * @param rightMenu  need add item to right menu.
     * @param position the current position of the RecyclerView.
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);


}
