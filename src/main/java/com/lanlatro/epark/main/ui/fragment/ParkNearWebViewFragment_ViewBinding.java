/*
 * ButterKnife binding for ParkNearWebViewFragment: the constructor looks up the web view, progress
 * bar and container by id under source and stores them in the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkNearWebViewFragment_ViewBinding implements Unbinder {
  private ParkNearWebViewFragment target;

  @UiThread
  public ParkNearWebViewFragment_ViewBinding(ParkNearWebViewFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.park_near_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.park_near_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.park_near_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkNearWebViewFragment target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mLayout = null;
  }
}
