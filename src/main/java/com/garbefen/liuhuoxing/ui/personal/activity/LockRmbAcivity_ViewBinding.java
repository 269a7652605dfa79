/*
 * Binds the amount text, the divider and the repayment button into LockRmbAcivity and routes
 * repayment clicks to its onClick; unbind reverses both. The button view is kept in its own field
 * because unbind must still reach it to detach the listener after the target's fields have been
 * cleared.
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

public class LockRmbAcivity_ViewBinding implements Unbinder {
  private LockRmbAcivity target;

  private View btnRepaymentView;

  @UiThread
  public LockRmbAcivity_ViewBinding(LockRmbAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockRmbAcivity_ViewBinding(final LockRmbAcivity target, View source) {
    this.target = target;

    View view;
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    // view_line is declared as a plain View, so no cast is needed here.
    target.view_line = Utils.findRequiredView(source, R.id.line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.btn_repayment, "field 'btn_repayment' and method 'onClick'");
    // The same view lookup serves both the field and the click listener, so the listener is
    // attached to exactly the view stored in btn_repayment.
    target.btn_repayment = Utils.castView(view, R.id.btn_repayment, "field 'btn_repayment'", TextView.class);
    btnRepaymentView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens the web
    // screen once.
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
    LockRmbAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_2 = null;
    target.view_line = null;
    target.btn_repayment = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnRepaymentView.setOnClickListener(null);
    btnRepaymentView = null;
  }
}
