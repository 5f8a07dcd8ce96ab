/*
 * Looks up the 23 views of the violation-detail layout, stores them in fields of
 * ViolationInquiryDetailActivity, and sets them back to null on unbind. There are three section
 * containers kept as plain View, because the activity only changes their visibility, and twenty
 * TextViews, which it fills with text or click listeners. Every lookup is required, so the layout
 * must hold all three sections even though the activity shows at most one of them.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ViolationInquiryDetailActivity_ViewBinding implements Unbinder {
  private ViolationInquiryDetailActivity target;

  @UiThread
  public ViolationInquiryDetailActivity_ViewBinding(
      ViolationInquiryDetailActivity target) {
    // The lookup root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationInquiryDetailActivity_ViewBinding(
      ViolationInquiryDetailActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields.
    this.target = target;

    // A required lookup throws if the id is not in the layout, and the quoted text names the field
    // in that error message.
    target.ll_time_out = Utils.findRequiredView(source, R.id.sc_time_out_query, "field 'll_time_out'");
    // Typed lookups also cast to TextView, and fail if the layout puts another kind of view at
    // that id.
    target.txPlaceTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_path_name, "field 'txPlaceTimeOut'", TextView.class);
    target.txBerthTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_berth, "field 'txBerthTimeOut'", TextView.class);
    target.txInTimeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_create_time, "field 'txInTimeTimeOut'", TextView.class);
    target.txGetTimeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_get_time, "field 'txGetTimeTimeOut'", TextView.class);
    target.txCarNumTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_car_plate, "field 'txCarNumTimeOut'", TextView.class);
    target.txCarTypeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_car_type, "field 'txCarTypeTimeOut'", TextView.class);
    target.txCarPhotoTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_tx_record_details_car_photo, "field 'txCarPhotoTimeOut'", TextView.class);
    // Violation section container and its six text views.
    target.ll_ill_query = Utils.findRequiredView(source, R.id.sc_ill_query, "field 'll_ill_query'");
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_path_name, "field 'txPlace'", TextView.class);
    target.txGetTime = Utils.findRequiredViewAsType(source, R.id.record_details_get_time, "field 'txGetTime'", TextView.class);
    target.txCarNum = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarNum'", TextView.class);
    target.txCarType = Utils.findRequiredViewAsType(source, R.id.record_details_car_type, "field 'txCarType'", TextView.class);
    target.txCarColor = Utils.findRequiredViewAsType(source, R.id.tx_record_details_car_color, "field 'txCarColor'", TextView.class);
    target.txCarPhoto = Utils.findRequiredViewAsType(source, R.id.tx_record_details_car_photo, "field 'txCarPhoto'", TextView.class);
    // Arrear section container and its seven text views.
    target.ll_arrear = Utils.findRequiredView(source, R.id.sc_arrear_query, "field 'll_arrear'");
    target.txPlaceArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_path_name, "field 'txPlaceArrear'", TextView.class);
    target.txPlaceArrearId = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_id, "field 'txPlaceArrearId'", TextView.class);
    target.txCarNumArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_car_plate, "field 'txCarNumArrear'", TextView.class);
    target.txInTimeArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_in_time, "field 'txInTimeArrear'", TextView.class);
    target.txOutTimeArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_out_time, "field 'txOutTimeArrear'", TextView.class);
    target.txDurationArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_duration, "field 'txDurationArrear'", TextView.class);
    target.txPay = Utils.findRequiredViewAsType(source, R.id.arrear_tx_record_details_pay, "field 'txPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationInquiryDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails fast at the check above.
    this.target = null;

    // Each field is set to null so the activity no longer holds the views after unbind. Any access
    // to these fields after this point finds null.
    target.ll_time_out = null;
    target.txPlaceTimeOut = null;
    target.txBerthTimeOut = null;
    target.txInTimeTimeOut = null;
    target.txGetTimeTimeOut = null;
    target.txCarNumTimeOut = null;
    target.txCarTypeTimeOut = null;
    target.txCarPhotoTimeOut = null;
    target.ll_ill_query = null;
    target.txPlace = null;
    target.txGetTime = null;
    target.txCarNum = null;
    target.txCarType = null;
    target.txCarColor = null;
    target.txCarPhoto = null;
    target.ll_arrear = null;
    target.txPlaceArrear = null;
    target.txPlaceArrearId = null;
    target.txCarNumArrear = null;
    target.txInTimeArrear = null;
    target.txOutTimeArrear = null;
    target.txDurationArrear = null;
    target.txPay = null;
  }
}
