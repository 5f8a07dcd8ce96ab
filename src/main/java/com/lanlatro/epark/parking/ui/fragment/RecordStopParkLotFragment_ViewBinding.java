/*
 * Binds RecordStopParkLotFragment's list and empty view from its layout when constructed, and
 * nulls both fields again on unbind.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordStopParkLotFragment_ViewBinding implements Unbinder {
  private RecordStopParkLotFragment target;

  @UiThread
  public RecordStopParkLotFragment_ViewBinding(RecordStopParkLotFragment target, View source) {
    this.target = target;

    // Throws if stop_ptr_listview is missing or is not a PullToRefreshListView, naming
    // ptrListviewStop in the message.
    target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordStopParkLotFragment target = this.target;
    // unbind works once; a repeat call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListviewStop = null;
    target.emptyView = null;
  }
}
