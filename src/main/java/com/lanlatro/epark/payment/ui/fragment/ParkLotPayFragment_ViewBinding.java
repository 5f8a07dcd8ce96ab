/*
 * Connects ParkLotPayFragment to its layout: the constructor finds the list, the empty-list view
 * and the plate panel in the source view and stores them in the fragment's fields. Taps on the
 * plate button are sent to the fragment's onClick. unbind undoes all of this, must follow the
 * constructor, and may run at most once.
 */
package com.lanlatro.epark.payment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the views and the bind-plates button of ParkLotPayFragment; unbind clears them and may run
 * only once.
 */
public class ParkLotPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks a binding that has already been released.
   */
  private ParkLotPayFragment target;

  private View plateBtnView;

  @UiThread
  public ParkLotPayFragment_ViewBinding(final ParkLotPayFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so layout and field types must stay in step.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.parking_payment_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.parking_payment_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.mNoPlateView = Utils.findRequiredView(source, R.id.parking_payment_plate_panel, "field 'mNoPlateView'");
    // The button is not stored in the fragment; plateBtnView keeps it only so unbind can remove
    // its listener.
    View view = Utils.findRequiredView(source, R.id.parking_payment_plate_btn, "method 'onClick'");
    plateBtnView = view;
    // Debounced so a quick double tap does not open the plate screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkLotPayFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mNoPlateView = null;

    // The listener is removed so the view no longer holds this binding or the fragment.
    plateBtnView.setOnClickListener(null);
    plateBtnView = null;
  }
}
