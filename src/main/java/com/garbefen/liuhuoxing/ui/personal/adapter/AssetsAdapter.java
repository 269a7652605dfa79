package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.content.Context;

/**
 * 收益/兑换记录 of the old assets screen: the same rows as MyAssetsDetailAdapter.
 */
public class AssetsAdapter extends MyAssetsDetailAdapter {
    public AssetsAdapter(Context context) {
        super(context);
    }
}
