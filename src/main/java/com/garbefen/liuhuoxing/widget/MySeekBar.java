/*
 * Seek bar whose progress changes only from code: onTouchEvent always returns false, so the bar
 * never takes a gesture and its thumb cannot be dragged.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Display-only seek bar: shows the progress set from code and ignores touches.
 */
public class MySeekBar extends AppCompatSeekBar {
    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because the down is not consumed, the whole touch is left to the parent views.
        return false;
    }
}
