/*
 * Looks up FastParkActivity's header views by id, assigns them to its fields, and nulls them again
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the root it is given.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FastParkActivity_ViewBinding implements Unbinder {
  private FastParkActivity target;

  @UiThread
  public FastParkActivity_ViewBinding(FastParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastParkActivity_ViewBinding(FastParkActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout being searched.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastParkActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headTitle = null;
    target.txHeadRight = null;
  }
}
