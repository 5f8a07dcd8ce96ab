/*
 * Binds PayResultActivity's pay_state_data view as a ListNoDataView and routes clicks on back_btn
 * and btn_empty_submit to the activity's shared onClick. Both click views are kept in fields for
 * unbind. unbind clears the listeners, nulls payView and may be called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View view2131297324;
  private View view2131297718;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.payView = Utils.findRequiredViewAsType(source, R.id.pay_state_data, "field 'payView'", ListNoDataView.class);
    // These two buttons are bound only to the method, not to activity fields. onClick therefore
    // receives the view and must branch on it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_empty_submit, "method 'onClick'");
    view2131297718 = view;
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payView = null;

    // Detaching the listeners removes their captured reference to the activity before the binding
    // drops the views.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
  }
}
