/*
 * Wires LogoffApplyActivity's annotated fields and click handler to views found under a root view,
 * and undoes the wiring in unbind. Each required lookup fails with a message naming the field when
 * the view is missing or has the wrong type. The two clickable views are kept in view2131231680
 * (the get-code button) and view2131231675 (the confirm button) so unbind can detach their
 * listeners. Both forward to the activity's onClick through DebouncingOnClickListener.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffApplyActivity_ViewBinding implements Unbinder {
  private LogoffApplyActivity target;

  private View view2131231675;

  private View view2131231680;

  @UiThread
  public LogoffApplyActivity_ViewBinding(LogoffApplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffApplyActivity_ViewBinding(final LogoffApplyActivity target, View source) {
    this.target = target;

    View view;
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.logoff_user_phone, "field 'txPhone'", TextView.class);
    target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.logoff_security_code, "field 'etSecurityCode'", EditText.class);
    // The get-code button is both a field and a click target, so it is looked up once as a View
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.logoff_security_code_get, "field 'txGetCode' and method 'onClick'");
    target.txGetCode = Utils.castView(view, R.id.logoff_security_code_get, "field 'txGetCode'", TextView.class);
    view2131231680 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.logoff_reason, "field 'etReason'", EditText.class);
    target.txReasonLength = Utils.findRequiredViewAsType(source, R.id.logoff_reason_length, "field 'txReasonLength'", TextView.class);
    target.layoutTips = Utils.findRequiredView(source, R.id.logoff_tips_layout, "field 'layoutTips'");
    target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
    target.verification = Utils.findRequiredView(source, R.id.verification, "field 'verification'");
    // The confirm button has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
    view2131231675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffApplyActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPhone = null;
    target.etSecurityCode = null;
    target.txGetCode = null;
    target.etReason = null;
    target.txReasonLength = null;
    target.layoutTips = null;
    target.txTips = null;
    target.verification = null;

    // Removing the listeners stops the stored views from referencing the activity through their
    // click handlers.
    view2131231680.setOnClickListener(null);
    view2131231680 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
  }
}
