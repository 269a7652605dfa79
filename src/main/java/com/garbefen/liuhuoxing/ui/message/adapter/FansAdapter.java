package com.garbefen.liuhuoxing.ui.message.adapter;

import android.content.Context;

/**
 * 新粉丝：who followed me (face, name, "followed you", time), in the rows of the system notices.
 */
public class FansAdapter extends MessageAdapter {

    public FansAdapter(Context context) {
        super(context);
    }
}
