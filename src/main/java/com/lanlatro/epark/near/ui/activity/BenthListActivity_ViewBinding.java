/*
 * Binds BenthListActivity's list view and empty view to its fields by view id, taking views from
 * the window's decor view by default. unbind clears both fields and may run only once, because a
 * second call throws IllegalStateException.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class BenthListActivity_ViewBinding implements Unbinder {
  private BenthListActivity target;

  @UiThread
  public BenthListActivity_ViewBinding(BenthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BenthListActivity_ViewBinding(BenthListActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, and the quoted field name appears
    // in that error.
    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BenthListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
  }
}
