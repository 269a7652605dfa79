/*
 * Binds layout_top and layout_bottom of a NewListFragment from its inflated view and sets both to
 * null on unbind. Each lookup throws when its id is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class NewListFragment_ViewBinding implements Unbinder {
  private NewListFragment target;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_bottom = null;
  }
}
