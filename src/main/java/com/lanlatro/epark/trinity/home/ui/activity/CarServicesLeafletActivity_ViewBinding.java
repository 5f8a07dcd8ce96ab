/*
 * Binds CarServicesLeafletActivity's progress, image and button views, and routes button clicks to
 * onViewClick. The button view is kept in view2131230959 so that unbind can detach its click
 * listener as well as null the fields. unbind throws IllegalStateException if called twice.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarServicesLeafletActivity_ViewBinding implements Unbinder {
  private CarServicesLeafletActivity target;

  private View view2131230959;

  @UiThread
  public CarServicesLeafletActivity_ViewBinding(CarServicesLeafletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarServicesLeafletActivity_ViewBinding(final CarServicesLeafletActivity target,
      View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredView(source, R.id.car_services_leaflet_progress, "field 'mProgress'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.car_services_leaflet_image, "field 'mImageView'", ImageView.class);
    // One lookup serves both the field and the click handler, so its error message names both.
    view = Utils.findRequiredView(source, R.id.car_services_leaflet_btn, "field 'mButton' and method 'onViewClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.mButton = Utils.castView(view, R.id.car_services_leaflet_btn, "field 'mButton'", TextView.class);
    view2131230959 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServicesLeafletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mImageView = null;
    target.mButton = null;

    // Removing the listener drops its reference to the activity, and the stored view is then
    // cleared.
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}
