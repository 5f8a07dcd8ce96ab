/*
 * Binds the fragment's list and empty-view fields to views found by id in a root view, and clears
 * them on unbind. Both views are required, so a layout missing either id makes the constructor
 * throw. A second unbind throws IllegalStateException because target is already null.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ViolationInquiryFragment_ViewBinding implements Unbinder {
  private ViolationInquiryFragment target;

  @UiThread
  public ViolationInquiryFragment_ViewBinding(ViolationInquiryFragment target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptr'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationInquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any repeated call fails at the check above.
    this.target = null;

    target.ptr = null;
    target.emptyView = null;
  }
}
