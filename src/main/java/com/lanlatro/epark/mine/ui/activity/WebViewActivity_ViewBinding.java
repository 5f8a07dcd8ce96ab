/*
 * Looks up the title text, progress bar and web view in the activity's view tree, stores them in
 * the activity's fields, and sends close-button clicks to onViewClick. The binding keeps the
 * activity and the close button so that unbind() can clear both. A null target marks the bindings
 * as already cleared, so a second unbind() call throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the title, progress bar and WebView of WebViewActivity and wires the close button to
 * onViewClick().
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * The close button is kept only so unbind() can remove its listener.
   */
  private View closeBtnView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitleView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    closeBtnView = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClick'");
    // The debouncing listener ignores taps that come in quick succession, so one fast double tap
    // reaches onViewClick once.
    closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Only the first unbind() succeeds, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mProgressBar = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the
    // button no longer keeps it alive.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
