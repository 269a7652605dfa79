// Stand-in for VisibilityUtils' com.volokh.danylo.visibility_utils.items.ListItem.
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

/** A list item that says how much of its row is on screen and is made active or inactive. */
public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
