/*
 * Fills the five view fields of an AdDetailAdapter row holder from its item view and clears them
 * on unbind. A binding can be unbound only once, because the first call nulls its target and a
 * second call throws.
 */
package com.garbefen.liuhuoxing.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.widget.RoundImageView;

public class AdDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdDetailAdapter.ViewHolder target;

  @UiThread
  public AdDetailAdapter$ViewHolder_ViewBinding(AdDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item layout or the view is not of the given
    // type, so all five views must exist there.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", RoundImageView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", RoundImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.iv_cover = null;
    target.iv_face = null;
    target.tv_1 = null;
    target.tv_reward = null;
  }
}
