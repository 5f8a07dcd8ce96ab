/*
 * Looks up the reservation activity's list and empty views by id under a root view, assigns them
 * to its fields, and nulls them on unbind.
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

public class RefreshReservedRecordActivity_ViewBinding implements Unbinder {
  private RefreshReservedRecordActivity target;

  @UiThread
  public RefreshReservedRecordActivity_ViewBinding(RefreshReservedRecordActivity target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshReservedRecordActivity_ViewBinding(RefreshReservedRecordActivity target,
      View source) {
    this.target = target;

    // Throws, with the field name, if the id is absent or the view type differs.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshReservedRecordActivity target = this.target;
    // Unbind works once; a repeat call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr = null;
    target.emptyView = null;
  }
}
