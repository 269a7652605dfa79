package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.app.Activity;

/**
 * 信用账单: one bill per row, shown like the locked records.
 */
public class MyCreditAssetsDetailAdapter extends LockRmbAdapter {
    public MyCreditAssetsDetailAdapter(Activity context) {
        super(context);
    }
}
