/*
 * Generated ButterKnife binding for the violation screen. It looks up the header add view under a
 * root view, stores it in the activity's head_add field, and clears that field on unbind. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarIllegalActivity_ViewBinding implements Unbinder {
  private CarIllegalActivity target;

  @UiThread
  public CarIllegalActivity_ViewBinding(CarIllegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarIllegalActivity_ViewBinding(CarIllegalActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and the quoted field name
    // appears in the error message.
    target.head_add = Utils.findRequiredView(source, R.id.head_right_add, "field 'head_add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarIllegalActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_add = null;
  }
}
