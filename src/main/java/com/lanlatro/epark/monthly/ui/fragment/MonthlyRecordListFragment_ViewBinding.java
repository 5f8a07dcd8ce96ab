/*
 * Connects MonthlyRecordListFragment's two view fields to the views in a layout and clears them
 * again. The constructor looks up the recycler view and the empty-state view by id and type, and
 * unbind sets both fields to null. Binding again after unbind needs a new instance.
 */
package com.lanlatro.epark.monthly.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class MonthlyRecordListFragment_ViewBinding implements Unbinder {
  private MonthlyRecordListFragment target;

  /**
   * Marked as UI-thread only because it reads from the view hierarchy and writes fragment fields.
   */
  @UiThread
  public MonthlyRecordListFragment_ViewBinding(MonthlyRecordListFragment target, View source) {
    this.target = target;

    // In ButterKnife, findRequiredViewAsType throws if the id is missing or the view has a
    // different type, and the field name in the message helps find the failing binding.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthly_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.monthly_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyRecordListFragment target = this.target;
    // A second unbind finds target already null and throws, so each instance can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
  }
}
