/*
 * Wires JNWebViewActivity's progress bar, web view and title text to its fields and routes clicks
 * on close_btn to onViewClick. ButterKnife's Utils lookups throw if a required view is missing.
 * unbind reverses all of it and may be called only once. The click view is kept in a field only so
 * that unbind can detach its listener.
 */
package com.lanlatro.epark.parking.ui.activity;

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

public class JNWebViewActivity_ViewBinding implements Unbinder {
  private JNWebViewActivity target;

  private View view2131298936;

  @UiThread
  public JNWebViewActivity_ViewBinding(JNWebViewActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JNWebViewActivity_ViewBinding(final JNWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClick'");
    view2131298936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so until unbind clears it, the close button keeps the
        // activity referenced.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JNWebViewActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mTitleView = null;

    view2131298936.setOnClickListener(null);
    view2131298936 = null;
  }
}
