/*
 * Wires the detail activity's annotated fields to views in its layout and routes three clickable
 * views to its onClick. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the activity. For the bind label, submit button and back button it also
 * keeps its own reference and installs a debouncing listener. unbind must run once, after which
 * every field and listener it set is cleared.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.ScanDetailPointView;

public class ScanParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private ScanParkDetailActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131230831;

  private View view2131232589;

  private View view2131230934;

  @UiThread
  public ScanParkDetailActivity_ViewBinding(ScanParkDetailActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanParkDetailActivity_ViewBinding(final ScanParkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txScanDetailMoney = Utils.findRequiredViewAsType(source, R.id.tx_scan_detail_money, "field 'txScanDetailMoney'", TextView.class);
    target.txScanDetailMoneyTip = Utils.findRequiredViewAsType(source, R.id.tx_scan_detail_money_tip, "field 'txScanDetailMoneyTip'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.scan_user_money, "field 'userMoney'", LinearLayout.class);
    target.scanPonitOne = Utils.findRequiredViewAsType(source, R.id.scan_ponit_one, "field 'scanPonitOne'", ScanDetailPointView.class);
    target.scanPonitTwo = Utils.findRequiredViewAsType(source, R.id.scan_ponit_two, "field 'scanPonitTwo'", ScanDetailPointView.class);
    target.scanPonitThree = Utils.findRequiredViewAsType(source, R.id.scan_ponit_three, "field 'scanPonitThree'", ScanDetailPointView.class);
    target.scanPonitFour = Utils.findRequiredViewAsType(source, R.id.scan_ponit_four, "field 'scanPonitFour'", ScanDetailPointView.class);
    target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_plate_num, "field 'txPlateNum'", TextView.class);
    target.txPlateType = Utils.findRequiredViewAsType(source, R.id.tx_plate_type, "field 'txPlateType'", TextView.class);
    // findRequiredView fails if the id is absent; the bind label is both a field and a click
    // source, so the view is cast and also kept.
    view = Utils.findRequiredView(source, R.id.tx_plate_bind_state, "field 'txPlateBindState' and method 'onClick'");
    target.txPlateBindState = Utils.castView(view, R.id.tx_plate_bind_state, "field 'txPlateBindState'", TextView.class);
    view2131232589 = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txOrderLoc = Utils.findRequiredViewAsType(source, R.id.tx_park_order_loc, "field 'txOrderLoc'", TextView.class);
    target.txOrderEmployee = Utils.findRequiredViewAsType(source, R.id.tx_park_order_employee, "field 'txOrderEmployee'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.scan_detail_no_data, "field 'emptyView'", ListNoDataView.class);
    target.scScanDetail = Utils.findRequiredViewAsType(source, R.id.scan_detail_scroll_view, "field 'scScanDetail'", ScrollView.class);
    target.txOderGoTips = Utils.findRequiredViewAsType(source, R.id.tx_order_going_tips, "field 'txOderGoTips'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_detail_submit, "field 'btnScanDetailSubmit' and method 'onClick'");
    target.btnScanDetailSubmit = Utils.castView(view, R.id.btn_scan_detail_submit, "field 'btnScanDetailSubmit'", Button.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131230831 = view;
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
    ScanParkDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbind.
    target.txScanDetailMoney = null;
    target.txScanDetailMoneyTip = null;
    target.userMoney = null;
    target.scanPonitOne = null;
    target.scanPonitTwo = null;
    target.scanPonitThree = null;
    target.scanPonitFour = null;
    target.txPlateNum = null;
    target.txPlateType = null;
    target.txPlateBindState = null;
    target.txOrderLoc = null;
    target.txOrderEmployee = null;
    target.emptyView = null;
    target.scScanDetail = null;
    target.txOderGoTips = null;
    target.llSubmit = null;
    target.btnScanDetailSubmit = null;

    // Listeners are removed from the kept views so they no longer call back into the activity.
    view2131232589.setOnClickListener(null);
    view2131232589 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
