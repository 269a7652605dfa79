/*
 * Butter Knife binding for AdActivity: the two shorter constructors forward to the Context one,
 * which binds no views or listeners, and unbind has nothing to release.
 */
package com.garbefen.liuhuoxing.ui.main.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class AdActivity_ViewBinding implements Unbinder {
  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, Context context) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
