/*
 * Binds the two round images and four text views of a PersonalAdAdapter.ViewHolder by looking each
 * one up by id in the row view and checking its type. A layout that lacks any of them therefore
 * fails at binding time rather than at the first setText. unbind drops the target reference before
 * nulling the six fields, so it works once and throws on a second call.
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

public class PersonalAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalAdAdapter.ViewHolder target;

  @UiThread
  public PersonalAdAdapter$ViewHolder_ViewBinding(PersonalAdAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", RoundImageView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", RoundImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.iv_face = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
  }
}
