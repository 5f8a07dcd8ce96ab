/*
 * Looks up CarServicesActivity's banner, list and no-data views by id and assigns them to its
 * fields, using the window's decor view as the root by default. unbind clears those fields and can
 * run only once; a second call throws IllegalStateException.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.youth.banner.Banner;

public class CarServicesActivity_ViewBinding implements Unbinder {
  private CarServicesActivity target;

  @UiThread
  public CarServicesActivity_ViewBinding(CarServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarServicesActivity_ViewBinding(CarServicesActivity target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and casts the view to the field's type; on failure,
    // the message names the quoted field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.car_services_banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_services_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.car_services_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
