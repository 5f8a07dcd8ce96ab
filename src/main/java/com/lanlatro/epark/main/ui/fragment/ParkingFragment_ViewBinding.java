/*
 * Connects ParkingFragment's five annotated fields to views in the inflated layout and releases
 * them again. The constructor looks each view up by id and assigns it to the matching field.
 * unbind nulls those fields and refuses to run twice.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PtrLinerRecycler;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  @UiThread
  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'txTitle'", TextView.class);
    target.txHeadLeft = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'txHeadLeft'", TextView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
    target.ptrLl = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'ptrLl'", PtrLinerRecycler.class);
    target.fastView = Utils.findRequiredViewAsType(source, R.id.parkandrecharge, "field 'fastView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFragment target = this.target;
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txHeadLeft = null;
    target.txHeadRight = null;
    target.ptrLl = null;
    target.fastView = null;
  }
}
