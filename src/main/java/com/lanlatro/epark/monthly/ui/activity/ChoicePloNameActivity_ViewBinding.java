/*
 * Connects ChoicePloNameActivity's two view fields to views from its layout and clears them again
 * on unbind.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ChoicePloNameActivity_ViewBinding implements Unbinder {
  private ChoicePloNameActivity target;

  @UiThread
  public ChoicePloNameActivity_ViewBinding(ChoicePloNameActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be set
    // on the activity when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicePloNameActivity_ViewBinding(ChoicePloNameActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.monthlyNoData = Utils.findRequiredViewAsType(source, R.id.monthly_no_data, "field 'monthlyNoData'", ListNoDataView.class);
    target.monthlyRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthly_recycler_view, "field 'monthlyRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicePloNameActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthlyNoData = null;
    target.monthlyRecyclerView = null;
  }
}
