/*
 * Generated ButterKnife binding for the car-wash screen. It looks up the header search view under
 * a root view, stores it in headRightSearch, and sets that field back to null on unbind. The
 * one-argument constructor takes the decor view of the activity's window as the root.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarWashActivity_ViewBinding implements Unbinder {
  private CarWashActivity target;

  @UiThread
  public CarWashActivity_ViewBinding(CarWashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarWashActivity_ViewBinding(CarWashActivity target, View source) {
    this.target = target;

    // If the id is absent under source, the lookup throws, and the quoted field name appears in
    // the message.
    target.headRightSearch = Utils.findRequiredView(source, R.id.head_right_search, "field 'headRightSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarWashActivity target = this.target;
    // target is nulled by the first unbind, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRightSearch = null;
  }
}
