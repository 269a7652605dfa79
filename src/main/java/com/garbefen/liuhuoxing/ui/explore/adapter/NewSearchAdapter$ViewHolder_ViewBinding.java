/*
 * Attaches the tv_1 field of a NewSearchAdapter.ViewHolder to the tv_1 view of an inflated row,
 * and clears it on unbind. Binding fails at once if the row has no TextView under that id.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class NewSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSearchAdapter.ViewHolder target;

  @UiThread
  public NewSearchAdapter$ViewHolder_ViewBinding(NewSearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchAdapter.ViewHolder target = this.target;
    // Clearing target before the field means a repeated unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
  }
}
