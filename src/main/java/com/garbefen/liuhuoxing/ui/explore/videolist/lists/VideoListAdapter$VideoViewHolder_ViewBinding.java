/*
 * Wires each view field of a VideoListAdapter.VideoViewHolder to the view with the matching id in
 * the item layout, and later drops those references. The constructor looks up every field once
 * from the given root view. unbind reverses this by nulling the same fields. unbind may run only
 * once, because the held target is cleared on the first call.
 */
package com.garbefen.liuhuoxing.ui.explore.videolist.lists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.garbefen.liuhuoxing.R;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set in the constructor and set to null by unbind, which is how a
   * second unbind is detected.
   */
  private VideoListAdapter.VideoViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class. The quoted field text only names the field in that error, so every layout used for this
   * holder must contain all of these ids.
   */
  @UiThread
  public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.mVpvPlayer = Utils.findRequiredViewAsType(source, R.id.player_cloud_view, "field 'mVpvPlayer'", TXCloudVideoView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'mIvCover'", ImageView.class);
    target.mTvPercents = Utils.findRequiredViewAsType(source, R.id.item_video_tv_percents, "field 'mTvPercents'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // layout_tag is declared as a plain View, so it is looked up without a type cast.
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
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", TextView.class);
    target.iv_multi = Utils.findRequiredViewAsType(source, R.id.iv_multi, "field 'iv_multi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoViewHolder target = this.target;
    // The first call clears target, so a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the holder stop referencing the item views; code that touches
    // these fields after unbind will see null.
    target.mVpvPlayer = null;
    target.mIvCover = null;
    target.mTvPercents = null;
    target.face = null;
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
  }
}
