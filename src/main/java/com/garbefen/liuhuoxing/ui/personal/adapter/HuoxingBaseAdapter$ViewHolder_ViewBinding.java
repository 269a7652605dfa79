/*
 * Binds the four row views of a HuoxingBaseAdapter.ViewHolder by looking each one up by id in the
 * row view and casting it to its type, and releases them again in unbind. The constructor must run
 * before the holder's fields are read, and unbind may be called only once.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.widget.RoundImageView;

public class HuoxingBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuoxingBaseAdapter.ViewHolder target;

  @UiThread
  public HuoxingBaseAdapter$ViewHolder_ViewBinding(HuoxingBaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", RoundImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoxingBaseAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.iv_face = null;
    target.tv_1 = null;
    target.tv_reward = null;
  }
}
