/*
 * Connects each view field of a FollowFriendAdapter.ViewHolder to the matching view inside one
 * inflated row, and later releases them. The constructor must run on the row's root view before
 * the adapter's bind code reads any holder field. unbind detaches the holder and nulls every
 * field, and may run only once per binding object.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.garbefen.liuhuoxing.R;

public class FollowFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private FollowFriendAdapter.ViewHolder target;

  @UiThread
  public FollowFriendAdapter$ViewHolder_ViewBinding(FollowFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class. A missing id or a
    // mismatched type fails here at construction, with the quoted field name in the message,
    // rather than later when the adapter binds data.
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    // view_stop and layout_tag are kept as plain View because the adapter only toggles their
    // visibility.
    target.view_stop = Utils.findRequiredView(source, R.id.view_stop, "field 'view_stop'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.layout_tag = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
    target.tag_1 = Utils.findRequiredViewAsType(source, R.id.tag_1, "field 'tag_1'", TextView.class);
    target.layout_viewplay = Utils.findRequiredViewAsType(source, R.id.layout_viewplay, "field 'layout_viewplay'", CardView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.heart_button = Utils.findRequiredViewAsType(source, R.id.heart_button, "field 'heart_button'", LikeButton.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.icon_message = Utils.findRequiredViewAsType(source, R.id.icon_message, "field 'icon_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.icon_share = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'icon_share'", ImageView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.btn_represent = Utils.findRequiredViewAsType(source, R.id.btn_represent, "field 'btn_represent'", ImageView.class);
    target.tv_comment_1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_1, "field 'tv_comment_1'", TextView.class);
    target.tv_comment_2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tv_comment_2'", TextView.class);
    // et_comment is typed as TextView, so the layout may hold any TextView subclass, such as an
    // EditText, under this id.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", TextView.class);
    target.iv_multi = Utils.findRequiredViewAsType(source, R.id.iv_multi, "field 'iv_multi'", ImageView.class);
    target.cover_view = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'cover_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local and the field cleared before the views are released. A
    // second unbind call then hits the null check and throws instead of running again.
    FollowFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row layout be collected even while the holder object
    // itself is still referenced.
    target.face = null;
    target.view_stop = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.layout_tag = null;
    target.tag_1 = null;
    target.layout_viewplay = null;
    target.tv_count = null;
    target.heart_button = null;
    target.tv_praise = null;
    target.icon_message = null;
    target.tv_message = null;
    target.icon_share = null;
    target.tv_share = null;
    target.btn_represent = null;
    target.tv_comment_1 = null;
    target.tv_comment_2 = null;
    target.et_comment = null;
    target.iv_multi = null;
    target.cover_view = null;
  }
}
