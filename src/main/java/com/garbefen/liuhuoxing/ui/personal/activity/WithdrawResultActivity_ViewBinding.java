/*
 * Wires WithdrawResultActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, failing if a required one is absent, and gives the confirm button a
 * debouncing listener that forwards to onClick. unbind undoes this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  private View view2131296396;

  @UiThread
  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    // This form binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // is not a TextView.
    target.tv_faild_desc = Utils.findRequiredViewAsType(source, R.id.tv_faild_desc, "field 'tv_faild_desc'", TextView.class);
    target.success_content = Utils.findRequiredView(source, R.id.success_content, "field 'success_content'");
    target.tv_zfbzh = Utils.findRequiredViewAsType(source, R.id.tv_zfbzh, "field 'tv_zfbzh'", TextView.class);
    target.tv_txje = Utils.findRequiredViewAsType(source, R.id.tv_txje, "field 'tv_txje'", TextView.class);
    target.tv_sjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tv_sjdz'", TextView.class);
    target.tv_fwf = Utils.findRequiredViewAsType(source, R.id.tv_fwf, "field 'tv_fwf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // The button is kept so unbind can detach its listener.
    view2131296396 = view;
    // The debouncing listener ignores repeat taps in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawResultActivity target = this.target;
    // A second unbind throws, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_faild_desc = null;
    target.success_content = null;
    target.tv_zfbzh = null;
    target.tv_txje = null;
    target.tv_sjdz = null;
    target.tv_fwf = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
