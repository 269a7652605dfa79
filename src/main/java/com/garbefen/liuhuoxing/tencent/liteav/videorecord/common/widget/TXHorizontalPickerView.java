/*
 * Rebuilds its row from the adapter on setAdapter and on every data change the adapter reports,
 * making each view anew because no convertView is passed. Switching adapters moves the observer,
 * so only the current adapter triggers rebuilds.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontally scrolling row of an Adapter's views. Its only child (child 0) is the LinearLayout
 * holding those views in adapter order; setClicked(i) clicks the i-th of them.
 */
public class TXHorizontalPickerView extends HorizontalScrollView {
    private final LinearLayout mRow;
    private Adapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow past the screen so that the scroll view can scroll
        // it.
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        fill();
    }

    public void setClicked(int index) {
        // Out-of-range indexes, including any index before an adapter is set, are ignored.
        if (index >= 0 && index < mRow.getChildCount()) mRow.getChildAt(index).performClick();
    }

    private void fill() {
        mRow.removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // mRow is passed as parent for layout params, and the views are added in adapter
            // order.
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
    }
}
