/*
 * Binds the logoff screen: three text views for the tips and conditions, plus exit and ok buttons.
 * The buttons get no field on the activity and are bound only to send their clicks to
 * LogoffActivity.onClick. unbind clears the three fields, detaches both listeners and throws if it
 * runs twice.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffActivity_ViewBinding implements Unbinder {
  private LogoffActivity target;

  /**
   * These are the only references to the two buttons, held so unbind can remove their listeners.
   */
  private View view2131297577;
  private View view2131297578;

  @UiThread
  public LogoffActivity_ViewBinding(LogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
    this.target = target;

    View view;
    target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
    target.txConditions = Utils.findRequiredViewAsType(source, R.id.logoff_conditions, "field 'txConditions'", TextView.class);
    target.logoff_conditions2 = Utils.findRequiredViewAsType(source, R.id.logoff_conditions2, "field 'logoff_conditions2'", TextView.class);
    // The description names only the method, since this view gets no field on the target.
    view = Utils.findRequiredView(source, R.id.logoff_exit, "method 'onClick'");
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick with the tapped view, so that view is the only thing
        // that tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
    view2131297578 = view;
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
    LogoffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTips = null;
    target.txConditions = null;
    target.logoff_conditions2 = null;

    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
  }
}
