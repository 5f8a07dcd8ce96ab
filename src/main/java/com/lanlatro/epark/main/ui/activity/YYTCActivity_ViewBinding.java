/*
 * Wires the two YYTCActivity buttons yytc_cwyy and yytc_yyjl to the activity's btnClick(View),
 * which tells them apart by the view passed in. The bound views are kept in fields so unbind can
 * detach their listeners.
 */
package com.lanlatro.epark.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class YYTCActivity_ViewBinding implements Unbinder {
  private YYTCActivity target;

  private View view2131298593;
  private View view2131298594;

  @UiThread
  public YYTCActivity_ViewBinding(YYTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YYTCActivity_ViewBinding(final YYTCActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yytc_cwyy, "method 'btnClick'");
    view2131298593 = view;
    // DebouncingOnClickListener ignores a repeat click that lands right after one it has just
    // passed on, so a double tap runs btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yytc_yyjl, "method 'btnClick'");
    view2131298594 = view;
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
    YYTCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops these views from holding the anonymous listeners after unbind,
    // and through them the activity.
    view2131298593.setOnClickListener(null);
    view2131298593 = null;
    view2131298594.setOnClickListener(null);
    view2131298594 = null;
  }
}
