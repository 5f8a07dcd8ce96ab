/*
 * Finds the coupon pull-to-refresh list and its no-data view under the given root and writes them
 * into the fragment's fields. unbind() nulls both fields and may run only once.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the coupon list and its empty view by id.
 */
public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * The source must be the fragment's inflated view, and both ids must be present in it, or the
   * required lookups throw.
   */
  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_mcoupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
    target.emptyView = null;
  }
}
