/*
 * Binds the single iv_bg image view of an InvitationFriendAdapter.ViewHolder from the row view by
 * id and type, and unbind clears it. unbind throws on a second call because the target reference
 * is dropped first.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class InvitationFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationFriendAdapter.ViewHolder target;

  @UiThread
  public InvitationFriendAdapter$ViewHolder_ViewBinding(InvitationFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
  }
}
