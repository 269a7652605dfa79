// Stand-in for VisibilityUtils' com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter.
package com.volokh.danylo.visibility_utils.scroll_utils;

import android.view.View;

/** The list's laid-out rows (child 0 is the first visible position) and its visible range. */
public interface ItemsPositionGetter {
    View getChildAt(int position);

    int indexOfChild(View view);

    int getChildCount();

    int getLastVisiblePosition();

    int getFirstVisiblePosition();
}
