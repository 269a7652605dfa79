/*
 * Binds the two layout views of ExploreListFragment by id from the inflated view, and clears those
 * fields again when unbind is called.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class ExploreListFragment_ViewBinding implements Unbinder {
    private ExploreListFragment target;

    @UiThread
    public ExploreListFragment_ViewBinding(ExploreListFragment target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field name in its message when the id is absent
        // from the layout.
        target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExploreListFragment target = this.target;
        // A second unbind finds target already cleared, because it is set to null below, and
        // throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout_top = null;
        target.layout_bottom = null;
    }
}
