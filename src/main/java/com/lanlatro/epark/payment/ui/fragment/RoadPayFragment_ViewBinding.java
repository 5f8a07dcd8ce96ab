/*
 * Wires RoadPayFragment's three annotated views from the inflated layout and routes taps on the
 * plate button to its onClick through a DebouncingOnClickListener. unbind undoes this once, and a
 * second call throws IllegalStateException.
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

public class RoadPayFragment_ViewBinding implements Unbinder {
  private RoadPayFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View plateBtnView;

  @UiThread
  public RoadPayFragment_ViewBinding(RoadPayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed lookups, if the view is of another
    // class, naming the field in the message.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.parking_payment_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.parking_payment_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.mNoPlateView = Utils.findRequiredView(source, R.id.parking_payment_plate_panel, "field 'mNoPlateView'");
    View view;
    view = Utils.findRequiredView(source, R.id.parking_payment_plate_btn, "method 'onClick'");
    plateBtnView = view;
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
    RoadPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mNoPlateView = null;

    plateBtnView.setOnClickListener(null);
    plateBtnView = null;
  }
}
