/*
 * Finds the history activity's list and empty-state views by id under a root view, stores them in
 * its fields, and nulls those fields on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshPayOtherHistoryRecordingActivity_ViewBinding implements Unbinder {
  private RefreshPayOtherHistoryRecordingActivity target;

  @UiThread
  public RefreshPayOtherHistoryRecordingActivity_ViewBinding(
      RefreshPayOtherHistoryRecordingActivity target) {
    // The decor view serves as root, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshPayOtherHistoryRecordingActivity_ViewBinding(
      RefreshPayOtherHistoryRecordingActivity target, View source) {
    this.target = target;

    // Throws, with the field name in the message, if the id is absent or the view is not a
    // PullToRefreshRecyclerView.
    target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_history_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_history_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshPayOtherHistoryRecordingActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewPayOther = null;
    target.emptyView = null;
  }
}
