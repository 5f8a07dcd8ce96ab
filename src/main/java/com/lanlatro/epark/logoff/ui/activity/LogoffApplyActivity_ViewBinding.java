/*
 * Connects LogoffApplyActivity's annotated fields to views found under a source view, and sends
 * clicks on the get-code and confirm views to the activity's onClick. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the fields and both listeners, and it
 * may run only once.
 */
package com.lanlatro.epark.logoff.ui.activity;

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

  /**
   * Holds the get-code view so unbind can remove its click listener.
   */
  private View view2131231680;

  /**
   * Holds the confirm view for the same purpose; this view has a click handler but no field.
   */
  private View view2131231675;

  @UiThread
  public LogoffApplyActivity_ViewBinding(LogoffApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffApplyActivity_ViewBinding(final LogoffApplyActivity target, View source) {
    this.target = target;

    View view;
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.logoff_user_phone, "field 'txPhone'", TextView.class);
    target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.logoff_security_code, "field 'etSecurityCode'", EditText.class);
    // The get-code view is both a field and a click target, so it is found once and then cast, and
    // the error text names both uses.
    view = Utils.findRequiredView(source, R.id.logoff_security_code_get, "field 'txGetCode' and method 'onClick'");
    target.txGetCode = Utils.castView(view, R.id.logoff_security_code_get, "field 'txGetCode'", TextView.class);
    view2131231680 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick
    // forwards the view to onClick.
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
    // logoff_ok is looked up only for its click handler and is never stored in a field of the
    // activity.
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
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPhone = null;
    target.etSecurityCode = null;
    target.txGetCode = null;
    target.etReason = null;
    target.txReasonLength = null;
    target.layoutTips = null;
    target.txTips = null;

    // Listeners are removed before the stored views are dropped, so neither view keeps a reference
    // to the activity.
    view2131231680.setOnClickListener(null);
    view2131231680 = null;
    view2131231675.setOnClickListener(null);
    view2131231675 = null;
  }
}
