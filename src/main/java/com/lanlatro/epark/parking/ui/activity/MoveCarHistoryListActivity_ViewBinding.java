/*
 * Looks up the move-car history screen's recycler view and empty-state view by id, assigns them to
 * its fields, and nulls them on unbind. Views are searched under the window's decor view unless
 * another root is passed.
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

public class MoveCarHistoryListActivity_ViewBinding implements Unbinder {
  private MoveCarHistoryListActivity target;

  @UiThread
  public MoveCarHistoryListActivity_ViewBinding(MoveCarHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCarHistoryListActivity_ViewBinding(MoveCarHistoryListActivity target, View source) {
    this.target = target;

    // The view is cast to the expected class here, so a layout view of the wrong type fails at
    // bind time rather than on first use.
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthly_recycler_view, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.monthly_no_data, "field 'nodata'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveCarHistoryListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshRecyclerView = null;
    target.nodata = null;
  }
}
