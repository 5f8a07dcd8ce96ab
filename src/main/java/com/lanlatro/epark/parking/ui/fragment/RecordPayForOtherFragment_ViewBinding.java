/*
 * Binds the views of RecordPayForOtherFragment's layout to its fields when constructed, and sets
 * those fields back to null on unbind. Construction and unbind are meant to pair once per bound
 * view hierarchy.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RecordPayForOtherFragment_ViewBinding implements Unbinder {
  private RecordPayForOtherFragment target;

  @UiThread
  public RecordPayForOtherFragment_ViewBinding(RecordPayForOtherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id under source and casts it to the given class.
    // It throws if the view is absent or of another type, and the quoted string names the field in
    // that error.
    target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_no_data, "field 'emptyView'", ListNoDataView.class);
    target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_pay_other_plate_search, "field 'etPlate'", EditText.class);
    // btnClear is looked up as a plain View with no cast, so any view type at this id is accepted.
    target.btnClear = Utils.findRequiredView(source, R.id.btn_clear_search_text, "field 'btnClear'");
    target.txSearchTips = Utils.findRequiredViewAsType(source, R.id.tx_pay_other_search_tips, "field 'txSearchTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPayForOtherFragment target = this.target;
    // A second unbind on the same binding throws, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above sees the bindings as gone
    // even if a later step fails.
    this.target = null;

    target.ptrListViewPayOther = null;
    target.emptyView = null;
    target.etPlate = null;
    target.btnClear = null;
    target.txSearchTips = null;
  }
}
