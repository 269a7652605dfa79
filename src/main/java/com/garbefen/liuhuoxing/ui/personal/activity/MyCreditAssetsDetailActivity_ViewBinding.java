/*
 * Binds the tv_2 text view into MyCreditAssetsDetailActivity.mTv2 and clears it on unbind. Without
 * a source view, the window's decor view is searched.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class MyCreditAssetsDetailActivity_ViewBinding implements Unbinder {
  private MyCreditAssetsDetailActivity target;

  @UiThread
  public MyCreditAssetsDetailActivity_ViewBinding(MyCreditAssetsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreditAssetsDetailActivity_ViewBinding(MyCreditAssetsDetailActivity target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, if tv_2 is missing or not a TextView, instead of
    // leaving mTv2 null for responMyMMC.
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditAssetsDetailActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv2 = null;
  }
}
