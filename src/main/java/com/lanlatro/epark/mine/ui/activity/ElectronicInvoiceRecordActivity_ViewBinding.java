/*
 * Binds the pull-to-refresh list and the empty-data view of ElectronicInvoiceRecordActivity by id,
 * looking them up under the window's decor view when no root is given. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceRecordActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceRecordActivity target;

  @UiThread
  public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has another type.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceRecordActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
  }
}
