/*
 * Adds a gap of mSpace pixels after each item except the last. The gap goes on the right side for
 * horizontal LinearLayoutManagers, and on the bottom for all other layouts.
 */
package com.braravex.common.commonutil;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels between the items of a linear list (after every item but the last).
 */
public class DefaultLinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public DefaultLinearSpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with 3 items: positions 0 and 1 get the gap and position 2 does not. A view that
        // has been removed has NO_POSITION and gets no offset.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also gets right
        // offsets here.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.right = mSpace;
        } else {
            outRect.bottom = mSpace;
        }
    }
}
