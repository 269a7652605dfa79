// Stand-in for gongwen marqueen's com.gongwen.marqueen.util.OnItemClickListener.
package com.gongwen.marqueen.util;

import android.view.View;

/** Told which marquee item was tapped: its view, its data and its position. */
public interface OnItemClickListener {
    void onItemClickListener(View mView, Object mData, int mPosition);
}
