/*
 * Looks up the back button and the header title of FastChargeActivity, assigns them to its fields,
 * and sets them back to null on unbind.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FastChargeActivity_ViewBinding implements Unbinder {
  private FastChargeActivity target;

  @UiThread
  public FastChargeActivity_ViewBinding(FastChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastChargeActivity_ViewBinding(FastChargeActivity target, View source) {
    this.target = target;

    // backBtn is taken as a plain View, so any view type with this id fits; headTitle must be a
    // TextView.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastChargeActivity target = this.target;
    // Calling unbind twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headTitle = null;
  }
}
