/*
 * Attaches the WaterView from GetMbActivity's layout to its mWaterView field and clears that field
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.widget.WaterView;

public class GetMbActivity_ViewBinding implements Unbinder {
  private GetMbActivity target;

  @UiThread
  public GetMbActivity_ViewBinding(GetMbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMbActivity_ViewBinding(GetMbActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a WaterView, naming the
    // field in the message.
    target.mWaterView = Utils.findRequiredViewAsType(source, R.id.wv_water, "field 'mWaterView'", WaterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMbActivity target = this.target;
    // A second unbind fails here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaterView = null;
  }
}
