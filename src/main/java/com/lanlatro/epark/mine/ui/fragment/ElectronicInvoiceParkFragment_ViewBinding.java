/*
 * ButterKnife binding for ElectronicInvoiceParkFragment. The constructor looks up each required
 * view in the source view and assigns it to the matching fragment field. It wires the four
 * clickable views to btnClick or onViewClick through DebouncingOnClickListener. The clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears the fields and
 * listeners again and may run only once.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceParkFragment_ViewBinding implements Unbinder {
  private ElectronicInvoiceParkFragment target;

  /**
   * Holds the next button so unbind can remove its listener.
   */
  private View view2131230927;

  private View view2131231262;

  private View view2131232535;

  private View view2131232545;

  @UiThread
  public ElectronicInvoiceParkFragment_ViewBinding(final ElectronicInvoiceParkFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is missing from the layout, rather than
    // leaving the field null.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom_invoice, "field 'rlBottom'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_invoice_all, "field 'checkBox'", CheckBox.class);
    target.llInvoiceAll = Utils.findRequiredView(source, R.id.ll_invoice_all, "field 'llInvoiceAll'");
    target.llInvoiceTips = Utils.findRequiredView(source, R.id.ll_root_invoice_tips, "field 'llInvoiceTips'");
    target.rlNoDataTips = Utils.findRequiredView(source, R.id.rl_no_data_tips, "field 'rlNoDataTips'");
    target.txCheckInfoCount = Utils.findRequiredViewAsType(source, R.id.tx_check_info_count, "field 'txCheckInfoCount'", TextView.class);
    target.txCheckInfoMoney = Utils.findRequiredViewAsType(source, R.id.tx_check_info_money, "field 'txCheckInfoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_next, "method 'btnClick'");
    view2131230927 = view;
    // The debouncing listener ignores rapid repeat taps, so btnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // The header's right-hand text shares btnClick with the next button, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'btnClick'");
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // Both tip links route to onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tx_invoice_apply_tips, "method 'onViewClick'");
    view2131232535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_histroy, "method 'onViewClick'");
    view2131232545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceParkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.rlBottom = null;
    target.checkBox = null;
    target.llInvoiceAll = null;
    target.llInvoiceTips = null;
    target.rlNoDataTips = null;
    target.txCheckInfoCount = null;
    target.txCheckInfoMoney = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131232535.setOnClickListener(null);
    view2131232535 = null;
    view2131232545.setOnClickListener(null);
    view2131232545 = null;
  }
}
