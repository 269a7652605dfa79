/*
 * Fills the four view fields of an AdAdapter row holder from its item view and later clears them.
 * Unbind works only once per binding, because the first call drops the target.
 */
package com.garbefen.liuhuoxing.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.widget.RoundImageView;

public class AdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdAdapter.ViewHolder target;

  @UiThread
  public AdAdapter$ViewHolder_ViewBinding(AdAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view found has another type, so
    // the row layout must hold all four views.
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", RoundImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mBtnAd = Utils.findRequiredViewAsType(source, R.id.btn_ad, "field 'mBtnAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mIvStatus = null;
    target.mTv2 = null;
    target.mBtnAd = null;
  }
}
