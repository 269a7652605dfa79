// Stand-in for bigkoo Android-AlertView's com.bigkoo.alertview.OnItemClickListener.
package com.bigkoo.alertview;

/** Told the AlertView and the position tapped: destructive items first, then the others, from 0; cancel is -1. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
