// Stand-in for MultiSnapRecyclerView's com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView.
package com.takusemba.multisnaprecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView whose flings settle with an item centred (a LinearSnapHelper). */
public class MultiSnapRecyclerView extends RecyclerView {
    public MultiSnapRecyclerView(Context context) {
        this(context, null);
    }

    public MultiSnapRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSnapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Snaps to centre only; the library's snap gravity attributes are ignored.
        new LinearSnapHelper().attachToRecyclerView(this);
    }
}
