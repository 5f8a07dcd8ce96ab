/*
 * ButterKnife binding for ParkNearWebX5Fragment: it fills the fragment's X5 web view and progress
 * bar from the ids ending in X5 under source, and clears both fields on unbind.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.tencent.smtt.sdk.WebView;

public class ParkNearWebX5Fragment_ViewBinding implements Unbinder {
  private ParkNearWebX5Fragment target;

  @UiThread
  public ParkNearWebX5Fragment_ViewBinding(ParkNearWebX5Fragment target, View source) {
    this.target = target;

    // The lookup expects the Tencent X5 WebView class, so a layout view of any other type makes it
    // throw.
    target.mWebView =
        Utils.findRequiredViewAsType(source, R.id.park_near_web_viewX5, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.park_near_progress_barX5, "field 'mProgressBar'",
        ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkNearWebX5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
