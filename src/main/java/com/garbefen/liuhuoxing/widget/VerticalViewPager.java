package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's vertical pager: a ViewPager that pages up and down (castorflex's VerticalViewPager).
 */
public class VerticalViewPager extends fr.castorflex.android.verticalviewpager.VerticalViewPager {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
