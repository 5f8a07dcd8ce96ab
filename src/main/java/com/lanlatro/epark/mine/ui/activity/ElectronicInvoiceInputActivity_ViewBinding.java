/*
 * Binds each view id in the invoice input layout to the matching field of
 * ElectronicInvoiceInputActivity, and routes clicks on the submit button to its btnClick method.
 * unbind clears those fields and the click listener, and a second call to unbind throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ElectronicInvoiceInputActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceInputActivity target;

  private View viewBtnInput;

  @UiThread
  public ElectronicInvoiceInputActivity_ViewBinding(ElectronicInvoiceInputActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicInvoiceInputActivity_ViewBinding(final ElectronicInvoiceInputActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_input, "field 'radioGroup'", RadioGroup.class);
    target.etInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.et_invoice_company, "field 'etInvoiceCompany'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'etInvoicePrice'", EditText.class);
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
    target.llInvoiceCode = Utils.findRequiredView(source, R.id.ll_invoice_code, "field 'llInvoiceCode'");
    target.txTitleTips = Utils.findRequiredViewAsType(source, R.id.tx_invoice_title_tips, "field 'txTitleTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_input, "field 'btnInput' and method 'btnClick'");
    target.btnInput = Utils.castView(view, R.id.btn_invoice_input, "field 'btnInput'", Button.class);
    viewBtnInput = view;
    // The listener is a DebouncingOnClickListener, so taps are filtered before they reach
    // btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicInvoiceInputActivity target = this.target;
    // Guards against unbinding twice: the target is cleared on the first call, so the second call
    // finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.etInvoiceCompany = null;
    target.etInvoiceContent = null;
    target.etInvoicePrice = null;
    target.etInvoiceEmail = null;
    target.etInvoiceCode = null;
    target.llInvoiceCode = null;
    target.txTitleTips = null;
    target.btnInput = null;

    // The listener is removed through the saved view, because target.btnInput has already been
    // nulled.
    viewBtnInput.setOnClickListener(null);
    viewBtnInput = null;
  }
}
