/*
 * Binds AddChannelActivity's et_keywords field to its view and releases it again. The one-argument
 * constructor searches the window's decor view. unbind clears both the field and the stored
 * target.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class AddChannelActivity_ViewBinding implements Unbinder {
  private AddChannelActivity target;

  @UiThread
  public AddChannelActivity_ViewBinding(AddChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChannelActivity_ViewBinding(AddChannelActivity target, View source) {
    this.target = target;

    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChannelActivity target = this.target;
    // A second unbind call throws because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_keywords = null;
  }
}
