/*
 * Binds ArticleActivity's view fields to the views in its layout, sends clicks on six of those
 * views to the activity's onClick, and undoes all of it in unbind. The constructor looks up each
 * view by resource id under a root view and stores it on the target. For a clickable view it also
 * keeps the view in a view... field here, so that unbind can detach the listener later. unbind
 * clears the target's fields and these stored views, and it may run only once.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.widget.ThumbUpView;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value means the bindings were
   * already cleared.
   */
  private ArticleActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the five view... fields
   * below serve the same purpose.
   */
  private View view2131297188;

  private View view2131296770;

  private View view2131297323;

  private View view2131297360;

  private View view2131296780;

  private View view2131296407;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view has
    // another type, and the message names the quoted field. A layout that drops or retypes a view
    // therefore fails here, not later with a null field.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", TXCloudVideoView.class);
    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", ImageView.class);
    target.tpv_praise = Utils.findRequiredViewAsType(source, R.id.tpv_praise, "field 'tpv_praise'", ThumbUpView.class);
    // Clickable views are found once as a plain View and then cast, so one instance serves as the
    // typed field, the stored reference and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.tag_1, "field 'tag_1' and method 'onClick'");
    target.tag_1 = Utils.castView(view, R.id.tag_1, "field 'tag_1'", TextView.class);
    view2131297188 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once. The tapped view is passed on so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_2 = Utils.findRequiredViewAsType(source, R.id.tag_2, "field 'tag_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'iv_face' and method 'onClick'");
    target.iv_face = Utils.castView(view, R.id.iv_face, "field 'iv_face'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onClick'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    target.tag_private = Utils.findRequiredView(source, R.id.tag_private, "field 'tag_private'");
    view = Utils.findRequiredView(source, R.id.iv_operation, "field 'iv_operation' and method 'onClick'");
    target.iv_operation = Utils.castView(view, R.id.iv_operation, "field 'iv_operation'", ImageView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onClick'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.photo_view = null;
    target.tpv_praise = null;
    target.tag_1 = null;
    target.tag_2 = null;
    target.tv_3 = null;
    target.tv_desc = null;
    target.iv_face = null;
    target.tv_message = null;
    target.tv_share = null;
    target.tag_private = null;
    target.iv_operation = null;
    target.tv_praise = null;
    target.tv_count = null;
    target.btn_follow = null;
    target.record_progress = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity, so these
    // views no longer reference it after unbind.
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
