/*
 * Binds the contribution fragment to its layout: the constructor finds the recycler list, the
 * empty view and the tip text by id in the root view and assigns them to the fragment's fields. It
 * throws if any of them is missing or has the wrong type. unbind clears all three fields and the
 * stored target.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RecordContributionFragment_ViewBinding implements Unbinder {
  private RecordContributionFragment target;

  @UiThread
  public RecordContributionFragment_ViewBinding(RecordContributionFragment target, View source) {
    this.target = target;

    target.ptrRv = Utils.findRequiredViewAsType(source, R.id.ptr_rv, "field 'ptrRv'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    target.txTips = Utils.findRequiredViewAsType(source, R.id.tx_contribute_tips, "field 'txTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordContributionFragment target = this.target;
    // Calling unbind a second time throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRv = null;
    target.emptyView = null;
    target.txTips = null;
  }
}
