/*
 * Wires five annotated fields of the recharge activity to views looked up by id under a root view,
 * and nulls all five on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshRechargeActivity_ViewBinding implements Unbinder {
  private RefreshRechargeActivity target;

  @UiThread
  public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target) {
    // Uses the window's decor view as root, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if a view is missing or has a different type.
    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
    // llChangeTotol is a plain View field, so it is fetched without a type check.
    target.llChangeTotol = Utils.findRequiredView(source, R.id.ll_recharge_total, "field 'llChangeTotol'");
    target.txRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tx_recharge, "field 'txRechargeTotal'", TextView.class);
    target.txConsumeTotal = Utils.findRequiredViewAsType(source, R.id.tx_consume, "field 'txConsumeTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been nulled.
    RefreshRechargeActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
    target.llChangeTotol = null;
    target.txRechargeTotal = null;
    target.txConsumeTotal = null;
  }
}
