/*
 * Connects the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one accepts any root
 * view. Every lookup is required, so a missing id or a view of the wrong type fails at bind time,
 * with the quoted field description in the exception message. unbind sets every field and the
 * stored target to null, and a second unbind throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ElectronicInvoiceDetailActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceDetailActivity target;

  @UiThread
  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target) {
    // The decor view is the window's root, so any id in the activity's content view can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceDetailActivity_ViewBinding(ElectronicInvoiceDetailActivity target,
      View source) {
    this.target = target;

    target.btnDetailState = Utils.findRequiredViewAsType(source, R.id.btn_invoice_detail_state, "field 'btnDetailState'", Button.class);
    target.rlInvoicedView = Utils.findRequiredViewAsType(source, R.id.rl_invoiced_view, "field 'rlInvoicedView'", RelativeLayout.class);
    target.txPdf = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_pdf, "field 'txPdf'", TextView.class);
    target.txDetailEmail = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_email, "field 'txDetailEmail'", TextView.class);
    target.txDetailTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_time, "field 'txDetailTime'", TextView.class);
    target.txDetailCompany = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_company, "field 'txDetailCompany'", TextView.class);
    target.txDetailContent = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_content, "field 'txDetailContent'", TextView.class);
    target.txDetailPrice = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_price, "field 'txDetailPrice'", TextView.class);
    target.txDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_apply_time, "field 'txDetailApplyTime'", TextView.class);
    target.invoice_input_tips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_input_tips, "field 'invoice_input_tips'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.ll_detail_company_code = Utils.findRequiredView(source, R.id.ll_detail_company_code, "field 'll_detail_company_code'");
    target.tx_invoice_detail_code = Utils.findRequiredViewAsType(source, R.id.tx_invoice_detail_code, "field 'tx_invoice_detail_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceDetailActivity target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.btnDetailState = null;
    target.rlInvoicedView = null;
    target.txPdf = null;
    target.txDetailEmail = null;
    target.txDetailTime = null;
    target.txDetailCompany = null;
    target.txDetailContent = null;
    target.txDetailPrice = null;
    target.txDetailApplyTime = null;
    target.invoice_input_tips = null;
    target.ll_detail_company_code = null;
    target.tx_invoice_detail_code = null;
  }
}
