/*
 * Connects MessageFragment to its layout by resource id. The constructor fills four content and
 * four time TextViews and four MsgView fields on the target, then wires four buttons to
 * target.onClick and keeps each button. unbind reverses this once: it drops the target, nulls
 * every bound field and removes the button listeners; calling it again throws
 * IllegalStateException.
 */
package com.garbefen.liuhuoxing.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.garbefen.liuhuoxing.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Each button is kept only so unbind can detach its click listener.
   */
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // using the quoted text to name the field.
    target.content_1 = Utils.findRequiredViewAsType(source, R.id.content_1, "field 'content_1'", TextView.class);
    target.content_2 = Utils.findRequiredViewAsType(source, R.id.content_2, "field 'content_2'", TextView.class);
    target.content_3 = Utils.findRequiredViewAsType(source, R.id.content_3, "field 'content_3'", TextView.class);
    target.content_4 = Utils.findRequiredViewAsType(source, R.id.content_4, "field 'content_4'", TextView.class);
    target.time_1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'time_1'", TextView.class);
    target.time_2 = Utils.findRequiredViewAsType(source, R.id.time_2, "field 'time_2'", TextView.class);
    target.time_3 = Utils.findRequiredViewAsType(source, R.id.time_3, "field 'time_3'", TextView.class);
    target.time_4 = Utils.findRequiredViewAsType(source, R.id.time_4, "field 'time_4'", TextView.class);
    // The MsgView fields come from ids prefixed rtv_msg_, not msg_.
    target.msg_1 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_1, "field 'msg_1'", MsgView.class);
    target.msg_2 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_2, "field 'msg_2'", MsgView.class);
    target.msg_3 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_3, "field 'msg_3'", MsgView.class);
    target.msg_4 = Utils.findRequiredViewAsType(source, R.id.rtv_msg_4, "field 'msg_4'", MsgView.class);
    View view;
    // All four buttons forward to the same target.onClick, which must tell them apart by view id;
    // the debouncing listener drops a further click arriving before the main thread re-enables
    // clicks.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onClick'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onClick'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onClick'");
    btn4View = view;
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
    // Reads target into a local before clearing the field so the views can still be nulled through
    // it.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_1 = null;
    target.content_2 = null;
    target.content_3 = null;
    target.content_4 = null;
    target.time_1 = null;
    target.time_2 = null;
    target.time_3 = null;
    target.time_4 = null;
    target.msg_1 = null;
    target.msg_2 = null;
    target.msg_3 = null;
    target.msg_4 = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
  }
}
