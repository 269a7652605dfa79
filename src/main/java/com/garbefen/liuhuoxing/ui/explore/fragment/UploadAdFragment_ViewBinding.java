/*
 * Butterknife binding for UploadAdFragment: it looks up the status text and progress bar in the
 * inflated view and assigns them to the fragment's fields. unbind nulls those fields again and can
 * run only once per binding.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbefen.liuhuoxing.R;

public class UploadAdFragment_ViewBinding implements Unbinder {
  private UploadAdFragment target;

  @UiThread
  public UploadAdFragment_ViewBinding(UploadAdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // its message names the field.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mUploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'mUploadProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAdFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mUploadProgress = null;
  }
}
