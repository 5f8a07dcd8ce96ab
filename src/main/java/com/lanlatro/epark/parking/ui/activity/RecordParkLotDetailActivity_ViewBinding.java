/*
 * Connects the view fields of RecordParkLotDetailActivity to views in its layout and later
 * releases them. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor takes any root view. Each view is looked up by resource id and cast to
 * its field type. The activity's fields stay filled until unbind runs, which nulls them all and
 * clears the stored target, so a second unbind throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordParkLotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private RecordParkLotDetailActivity target;

  @UiThread
  public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target) {
    // Searches the whole window content, so the activity's layout must already be set before this
    // constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // under source or the view is not the expected type, so a layout missing any of these ids
    // fails here rather than later.
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
    target.txCarPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarPlate'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
    target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
    target.txPayWay = Utils.findRequiredViewAsType(source, R.id.record_details_pay_way, "field 'txPayWay'", TextView.class);
    target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
    target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
    target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
    // The two panels are bound as plain View, so any view type under these ids is accepted.
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordParkLotDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any use of these fields
    // after unbind throws NullPointerException.
    target.txPlace = null;
    target.txStatus = null;
    target.txCarPlate = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txBillDuration = null;
    target.txPayWay = null;
    target.txPayAmount = null;
    target.txDiscount = null;
    target.txCoupon = null;
    target.txActuallyAmount = null;
    target.panelDiscount = null;
    target.panelCoupon = null;
    target.txDiscountRate = null;
  }
}
