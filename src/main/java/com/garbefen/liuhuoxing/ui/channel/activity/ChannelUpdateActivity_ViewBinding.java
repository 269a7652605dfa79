/*
 * Binds the description EditText of ChannelUpdateActivity and clears it again on unbind.
 */
package com.garbefen.liuhuoxing.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class ChannelUpdateActivity_ViewBinding implements Unbinder {
    private ChannelUpdateActivity target;

    @UiThread
    public ChannelUpdateActivity_ViewBinding(ChannelUpdateActivity target) {
        // With no root view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelUpdateActivity_ViewBinding(ChannelUpdateActivity target, View source) {
        this.target = target;

        target.channel_desc = Utils.findRequiredViewAsType(source, R.id.channel_desc, "field 'channel_desc'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelUpdateActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channel_desc = null;
    }
}
