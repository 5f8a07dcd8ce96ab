/*
 * Butter Knife binding for the open-payment form. It finds the four text fields, the checkbox and
 * the two clickable views, and sends clicks on both clickables to onViewClick through debouncing
 * listeners. It keeps its own references to those two views so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.lanlatro.epark.noninductive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class NonInductivePayOpenActivity_ViewBinding implements Unbinder {
  private NonInductivePayOpenActivity target;

  /**
   * Held apart from the target's fields so unbind can still reach these views after the fields are
   * set to null.
   */
  private View mGetCodeView;
  private View btnCommitView;

  @UiThread
  public NonInductivePayOpenActivity_ViewBinding(NonInductivePayOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonInductivePayOpenActivity_ViewBinding(final NonInductivePayOpenActivity target,
      View source) {
    this.target = target;

    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_noninductive_pay_no, "field 'etNo'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_noninductive_pay_name, "field 'etName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_noninductive_pay_phone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_noninductive_pay_code, "field 'etCode'", TextView.class);
    target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
    View view;
    // The view is fetched as a plain View for the listener and then cast to TextView for the
    // field.
    view = Utils.findRequiredView(source, R.id.tx_noninductive_pay_get_code, "field 'mGetCode' and method 'onViewClick'");
    target.mGetCode = Utils.castView(view, R.id.tx_noninductive_pay_get_code, "field 'mGetCode'", TextView.class);
    mGetCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap calls
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_noninductive_pay_next, "field 'btnCommit' and method 'onViewClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_noninductive_pay_next, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // The next button goes to the same onViewClick, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NonInductivePayOpenActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNo = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.cbSave = null;
    target.mGetCode = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
