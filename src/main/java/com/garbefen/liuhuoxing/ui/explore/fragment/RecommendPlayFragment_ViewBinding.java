/*
 * Binds the vertical pager and the video view of a RecommendPlayFragment from its inflated view
 * and clears both on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.garbefen.liuhuoxing.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class RecommendPlayFragment_ViewBinding implements Unbinder {
  private RecommendPlayFragment target;

  @UiThread
  public RecommendPlayFragment_ViewBinding(RecommendPlayFragment target, View source) {
    this.target = target;

    // Typed lookups throw if the id is missing or the view is of another class, so both fields are
    // non-null once construction finishes.
    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.player_cloud_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewPager = null;
    target.mTXCloudVideoView = null;
  }
}
