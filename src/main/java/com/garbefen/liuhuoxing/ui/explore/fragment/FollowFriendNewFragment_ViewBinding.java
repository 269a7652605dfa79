/*
 * Binds the four views a FollowFriendNewFragment needs from its inflated layout onto that
 * fragment's fields, and clears them again on unbind. Build it with the layout's root view, and
 * call unbind only once: a second call throws IllegalStateException.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class FollowFriendNewFragment_ViewBinding implements Unbinder {
  private FollowFriendNewFragment target;

  @UiThread
  public FollowFriendNewFragment_ViewBinding(FollowFriendNewFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id, and the typed ones also throw if the view is of
    // another class. A layout change therefore fails here at bind time instead of leaving a null
    // field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.video_list_rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLayoutNoFollow = Utils.findRequiredView(source, R.id.layout_no_follow, "field 'mLayoutNoFollow'");
    target.mBtnCreate = Utils.findRequiredView(source, R.id.btn_create, "field 'mBtnCreate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFriendNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvList = null;
    target.mLayoutNoFollow = null;
    target.mBtnCreate = null;
  }
}
