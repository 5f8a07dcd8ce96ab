/*
 * Attaches the views of the charge record detail layout to the matching fields of
 * RecordChargeDetailActivity by id and detaches them again. The one-argument constructor searches
 * from the window's decor view, and the two-argument one searches from any given root. Each lookup
 * is required: Butter Knife's Utils throws if an id is missing from the layout or has the wrong
 * type. unbind first clears the stored target, so calling it a second time throws
 * IllegalStateException. It then sets every bound field back to null, which releases the
 * activity's references to its views.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordChargeDetailActivity_ViewBinding implements Unbinder {
  private RecordChargeDetailActivity target;

  @UiThread
  public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target) {
    // Uses the whole window as the search root, so getWindow must already have a content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target, View source) {
    this.target = target;

    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
    target.txChargeCode = Utils.findRequiredViewAsType(source, R.id.record_details_charge_code, "field 'txChargeCode'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
    target.txChargeTime = Utils.findRequiredViewAsType(source, R.id.record_details_charge_duration, "field 'txChargeTime'", TextView.class);
    target.txChargePower = Utils.findRequiredViewAsType(source, R.id.record_details_charge_power, "field 'txChargePower'", TextView.class);
    target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
    target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
    target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
    // The two panels are bound as plain View objects because only their visibility is changed.
    target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
    target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordChargeDetailActivity target = this.target;
    // A cleared target means unbind has already run; the exception reports that double call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPlace = null;
    target.txStatus = null;
    target.txChargeCode = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txChargeTime = null;
    target.txChargePower = null;
    target.txPayAmount = null;
    target.txDiscount = null;
    target.txCoupon = null;
    target.txActuallyAmount = null;
    target.panelDiscount = null;
    target.panelCoupon = null;
  }
}
