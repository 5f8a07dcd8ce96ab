/*
 * Attaches the view fields of RecordRoadDetailActivity2 to views in its layout and detaches them
 * again. Construction stores the activity and looks up every field by id under a root view, which
 * is the window's decor view by default. unbind nulls the same fields and clears the stored
 * activity, so it may run only once per binding.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordRoadDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private RecordRoadDetailActivity2 target;

  @UiThread
  public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another type throws
    // IllegalStateException whose message names the field. The layout must therefore define all of
    // these ids, including ones initView never touches, such as stop_listview.
    target.stop_deinfo = Utils.findRequiredViewAsType(source, R.id.stop_deinfo, "field 'stop_deinfo'", TextView.class);
    target.stop_parklenth = Utils.findRequiredViewAsType(source, R.id.stop_parklenth, "field 'stop_parklenth'", TextView.class);
    target.stop_parktime = Utils.findRequiredViewAsType(source, R.id.stop_parktime, "field 'stop_parktime'", TextView.class);
    target.parkStartTime = Utils.findRequiredViewAsType(source, R.id.park_start_time, "field 'parkStartTime'", TextView.class);
    target.stop_parktext = Utils.findRequiredViewAsType(source, R.id.stop_parktext, "field 'stop_parktext'", Button.class);
    target.stop_listview = Utils.findRequiredViewAsType(source, R.id.stop_listview, "field 'stop_listview'", ListView.class);
    // bottomView and layoutDiscountPanel are typed as View, so no cast check applies to them.
    target.bottomView = Utils.findRequiredView(source, R.id.stop_liner, "field 'bottomView'");
    target.parkEndTime = Utils.findRequiredViewAsType(source, R.id.park_end_time, "field 'parkEndTime'", TextView.class);
    target.stopChildStatus = Utils.findRequiredViewAsType(source, R.id.stopchild_status, "field 'stopChildStatus'", TextView.class);
    target.payedStopMoney = Utils.findRequiredViewAsType(source, R.id.item_stop_money, "field 'payedStopMoney'", TextView.class);
    // The view under stop_one_paying must be a LinearLayout to match the field type in the
    // activity.
    target.payingMoneyView = Utils.findRequiredViewAsType(source, R.id.stop_one_paying, "field 'payingMoneyView'", LinearLayout.class);
    target.payingMoneyTx = Utils.findRequiredViewAsType(source, R.id.stop_one_money_paying, "field 'payingMoneyTx'", TextView.class);
    target.txPlateNumDesc = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx_count_desc, "field 'txPlateNumDesc'", TextView.class);
    target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx, "field 'txPlateNum'", TextView.class);
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.txline_discount_tips, "field 'txDiscount'", TextView.class);
    target.layoutDiscountPanel = Utils.findRequiredView(source, R.id.stop_discount_panel, "field 'layoutDiscountPanel'");
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.stop_price, "field 'txPrice'", TextView.class);
    target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.stop_discount_price, "field 'txDiscountPrice'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.stop_discount_rate, "field 'txDiscountRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRoadDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated call hit the guard
    // above.
    this.target = null;

    // Every field set in the constructor is reset here, so the activity holds no view references
    // afterwards, and using them then throws NullPointerException.
    target.stop_deinfo = null;
    target.stop_parklenth = null;
    target.stop_parktime = null;
    target.parkStartTime = null;
    target.stop_parktext = null;
    target.stop_listview = null;
    target.bottomView = null;
    target.parkEndTime = null;
    target.stopChildStatus = null;
    target.payedStopMoney = null;
    target.payingMoneyView = null;
    target.payingMoneyTx = null;
    target.txPlateNumDesc = null;
    target.txPlateNum = null;
    target.txDiscount = null;
    target.layoutDiscountPanel = null;
    target.txPrice = null;
    target.txDiscountPrice = null;
    target.txDiscountRate = null;
  }
}
