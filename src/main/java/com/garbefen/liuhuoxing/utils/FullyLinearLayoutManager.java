package com.garbefen.liuhuoxing.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical linear manager that measures all its children, so a list with wrap_content height
 * inside a scrolling parent gets the height of all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
