/*
 * Links RegisterAgreementActivity's progress bar and WebView fields to views found by id under a
 * root view, and sets both back to null on unbind. The single-argument constructor searches the
 * window's decor view.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
  private RegisterAgreementActivity target;

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
    this.target = target;

    // An absent id, or a view of another class, makes the lookup fail with the field name quoted
    // in the error.
    target.mPbAgreeMent = Utils.findRequiredViewAsType(source, R.id.pb_agreement, "field 'mPbAgreeMent'", ProgressBar.class);
    target.mWvAgreeMent = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreeMent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAgreementActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbAgreeMent = null;
    target.mWvAgreeMent = null;
  }
}
