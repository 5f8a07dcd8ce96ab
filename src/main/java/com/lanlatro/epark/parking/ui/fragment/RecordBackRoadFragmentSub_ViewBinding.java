/*
 * Implements Butter Knife's Unbinder for RecordBackRoadFragmentSub. The constructor writes the
 * looked-up views straight into the fragment's package-private fields, and the binding keeps a
 * reference to the fragment until unbind releases it. Calls must come in order: bind once, unbind
 * once.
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
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

/**
 * Binds the three required views of RecordBackRoadFragmentSub from its layout and clears them on
 * unbind.
 */
public class RecordBackRoadFragmentSub_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are already cleared.
   */
  private RecordBackRoadFragmentSub target;

  @UiThread
  public RecordBackRoadFragmentSub_ViewBinding(RecordBackRoadFragmentSub target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is not of the given class.
    target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
    target.txBackTotal = Utils.findRequiredViewAsType(source, R.id.tx_back_total, "field 'txBackTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordBackRoadFragmentSub target = this.target;
    // A second unbind call is an error, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.ptrListviewStop = null;
    target.emptyView = null;
    target.txBackTotal = null;
  }
}
