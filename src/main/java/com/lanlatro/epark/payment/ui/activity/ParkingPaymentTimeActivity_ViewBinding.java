/*
 * Connects ParkingPaymentTimeActivity's annotated views and its onClick method to the layout, and
 * undoes both on unbind. Clicks on the ok button go through DebouncingOnClickListener, which drops
 * further clicks that arrive in quick succession, so a double tap opens the tip dialog only once.
 * Required lookups fail at bind time when an id is missing or the view has the wrong type.
 */
package com.lanlatro.epark.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkingPaymentTimeActivity_ViewBinding implements Unbinder {
  private ParkingPaymentTimeActivity target;

  /**
   * Kept only so that unbind can detach the click listener; the other views need just their fields
   * cleared.
   */
  private View okBtnView;

  @UiThread
  public ParkingPaymentTimeActivity_ViewBinding(ParkingPaymentTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPaymentTimeActivity_ViewBinding(final ParkingPaymentTimeActivity target,
      View source) {
    this.target = target;

    View view;
    target.layoutAmount = Utils.findRequiredView(source, R.id.parking_payment_amount_panel, "field 'layoutAmount'");
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.parking_payment_amount, "field 'txAmount'", TextView.class);
    target.txCountdownTime = Utils.findRequiredViewAsType(source, R.id.parking_payment_countdown, "field 'txCountdownTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parking_payment_ok_btn, "method 'onClick'");
    okBtnView = view;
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
    ParkingPaymentTimeActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAmount = null;
    target.txAmount = null;
    target.txCountdownTime = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
