// Stand-in for VisibilityUtils' com.volokh.danylo.visibility_utils.calculator.SingleListViewItemActiveCalculator.
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

import java.util.List;

/**
 * Keeps one item of the list active: the most visible of the visible rows (the first of equals).
 * When the list stops scrolling that item becomes active if it is not already; while it scrolls,
 * the choice is made again only once the active row is less than 70% visible.
 */
public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {
    private static final int KEEP_ACTIVE_PERCENTS = 70;

    public interface Callback<T extends ListItem> {
        void activateNewCurrentItem(T item, View view, int position);

        void deactivateCurrentItem(T item, View view, int position);
    }

    private final Callback<ListItem> callback;
    private final List<? extends ListItem> listItems;
    private ListItem currentItem;
    private View currentView;
    private int currentPosition = -1;

    public SingleListViewItemActiveCalculator(Callback<ListItem> callback, List<? extends ListItem> listItems) {
        this.callback = callback;
        this.listItems = listItems;
    }

    @Override
    public void onScrollStateIdle(ItemsPositionGetter getter, int firstVisiblePosition, int lastVisiblePosition) {
        activateMostVisible(getter, firstVisiblePosition, lastVisiblePosition);
    }

    @Override
    public void onScroll(ItemsPositionGetter getter, int firstVisibleItem, int visibleItemCount, int scrollState) {
        int last = firstVisibleItem + visibleItemCount - 1;
        if (currentItem != null && currentPosition >= firstVisibleItem && currentPosition <= last
                && currentPosition < listItems.size() && listItems.get(currentPosition) == currentItem) {
            View view = getter.getChildAt(currentPosition - firstVisibleItem);
            if (view != null && currentItem.getVisibilityPercents(view) >= KEEP_ACTIVE_PERCENTS) return;
        }
        // While scrolling, this stub keeps no scroll direction and simply rescans every visible
        // row for the most visible one, whereas the library's calculator tracks the scroll
        // direction to pick the next row to activate.
        activateMostVisible(getter, firstVisibleItem, last);
    }

    private void activateMostVisible(ItemsPositionGetter getter, int first, int last) {
        if (first < 0) return;
        int bestPosition = -1, bestPercents = -1;
        View bestView = null;
        for (int position = first; position <= last && position < listItems.size(); position++) {
            int index = position - first;
            if (index >= getter.getChildCount()) break;
            View view = getter.getChildAt(index);
            if (view == null) continue;
            int percents = listItems.get(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition < 0) return;
        ListItem best = listItems.get(bestPosition);
        if (best == currentItem && bestPosition == currentPosition) {
            currentView = bestView;
            return;
        }
        if (currentItem != null && currentView != null) {
            callback.deactivateCurrentItem(currentItem, currentView, currentPosition);
        }
        currentItem = best;
        currentView = bestView;
        currentPosition = bestPosition;
        callback.activateNewCurrentItem(best, bestView, bestPosition);
    }
}
