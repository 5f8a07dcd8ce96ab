/*
 * Binds and releases the view fields of RecordRoadDetailActivity. The constructors look up each
 * field under a root view, which is the decor view unless one is given, and unbind later nulls the
 * fields and the stored activity. All lookups are required except txDiscountRate, which is
 * optional to match its @Nullable field, so this layout may omit that id.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordRoadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private RecordRoadDetailActivity target;

  @UiThread
  public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target) {
    // Needs the content view to be in place, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrongly typed view among these required lookups throws
    // IllegalStateException naming the field.
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
    target.panelPlate = Utils.findRequiredView(source, R.id.record_details_car_plate_panel, "field 'panelPlate'");
    target.txPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txPlate'", TextView.class);
    target.txBerthCode = Utils.findRequiredViewAsType(source, R.id.record_details_berth_code, "field 'txBerthCode'", TextView.class);
    target.txContact = Utils.findRequiredViewAsType(source, R.id.record_details_contact, "field 'txContact'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
    target.txBillTime = Utils.findRequiredViewAsType(source, R.id.record_details_bill_time, "field 'txBillTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
    target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
    target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
    target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
    target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    // The optional lookup returns null when the id is absent instead of throwing, so code that
    // uses txDiscountRate can find it null.
    target.txDiscountRate = Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRoadDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPlace = null;
    target.txStatus = null;
    target.panelPlate = null;
    target.txPlate = null;
    target.txBerthCode = null;
    target.txContact = null;
    target.txStartTime = null;
    target.txBillTime = null;
    target.txEndTime = null;
    target.txBillDuration = null;
    target.txPayAmount = null;
    target.txDiscount = null;
    target.txCoupon = null;
    target.txActuallyAmount = null;
    target.panelDiscount = null;
    target.panelCoupon = null;
    // txDiscountRate is reset like the other fields, even when it was never found.
    target.txDiscountRate = null;
  }
}
