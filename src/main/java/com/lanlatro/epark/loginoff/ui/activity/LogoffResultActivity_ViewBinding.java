/*
 * Binds the logoff result screen's tips and result texts and sends clicks on the logoff_ok button
 * to LogoffResultActivity.onClick; unbind clears both fields, detaches that listener and throws if
 * it was already called.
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

public class LogoffResultActivity_ViewBinding implements Unbinder {
  private LogoffResultActivity target;

  /**
   * The only reference to the ok button, kept so unbind can detach its listener.
   */
  private View view2131297578;

  @UiThread
  public LogoffResultActivity_ViewBinding(LogoffResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffResultActivity_ViewBinding(final LogoffResultActivity target, View source) {
    this.target = target;

    View view;
    // The logoff_tips id is also bound by LogoffActivity's binding, but each binding searches only
    // its own activity's decor view, so the two do not clash.
    target.mTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'mTips'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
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
    LogoffResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTips = null;
    target.result = null;

    view2131297578.setOnClickListener(null);
    view2131297578 = null;
  }
}
