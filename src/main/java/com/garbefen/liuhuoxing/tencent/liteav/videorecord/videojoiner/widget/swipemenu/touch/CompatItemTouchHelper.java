/*
 * Wraps ItemTouchHelper and keeps the callback passed to its constructor, so other code can read
 * it back through getCallback.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.videojoiner.widget.swipemenu.touch;

import android.support.v7.widget.helper.ItemTouchHelper;

public class CompatItemTouchHelper extends ItemTouchHelper {
    private Callback mTouchCallback;
    public CompatItemTouchHelper(Callback touchCallback) {
        super(touchCallback);
        this.mTouchCallback = touchCallback;
    }

    public Callback getCallback() {
        return mTouchCallback;
    }
}
