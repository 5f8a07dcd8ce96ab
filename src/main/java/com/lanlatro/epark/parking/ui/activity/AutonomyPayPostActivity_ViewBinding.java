/*
 * Binds AutonomyPayPostActivity's annotated fields to their views and wires its pay button, in the
 * shape ButterKnife expects of a binding class. The constructor looks up each view by id, failing
 * with the quoted field name if one is missing or of the wrong type. It routes pay-button taps to
 * target.click through a debouncing listener. unbind nulls every bound field and removes that
 * listener, and it may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

public class AutonomyPayPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private AutonomyPayPostActivity target;

  /**
   * Kept so unbind can remove the listener set in the constructor, independent of the activity's
   * own field.
   */
  private View btnAtuoPayView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public AutonomyPayPostActivity_ViewBinding(AutonomyPayPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutonomyPayPostActivity_ViewBinding(final AutonomyPayPostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ptrAuto = Utils.findRequiredViewAsType(source, R.id.ptr_auto_scroll, "field 'ptrAuto'", PullToRefreshScrollView.class);
    target.cardView = Utils.findRequiredView(source, R.id.cardview_auto_detail, "field 'cardView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data_auto_post, "field 'emptyView'", ListNoDataView.class);
    target.txAutoPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_auto_plate_num, "field 'txAutoPlateNum'", TextView.class);
    target.txAutoMoney = Utils.findRequiredViewAsType(source, R.id.tx_auto_money, "field 'txAutoMoney'", TextView.class);
    target.autoRlMoney = Utils.findRequiredViewAsType(source, R.id.auto_rl_money, "field 'autoRlMoney'", RelativeLayout.class);
    target.txAutoLocation = Utils.findRequiredViewAsType(source, R.id.tx_auto_location, "field 'txAutoLocation'", TextView.class);
    target.txAutoBerth = Utils.findRequiredViewAsType(source, R.id.tx_auto_berth, "field 'txAutoBerth'", TextView.class);
    target.txAutoTimeIn = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_in, "field 'txAutoTimeIn'", TextView.class);
    target.lineAutoTimeIn = Utils.findRequiredView(source, R.id.line_auto_time_in, "field 'lineAutoTimeIn'");
    target.txAutoHasPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_has_pay, "field 'txAutoHasPay'", TextView.class);
    target.txAutoShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_should_pay, "field 'txAutoShouldPay'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_auto_discount_rate, "field 'txDiscountRate'", TextView.class);
    target.rlAutoResult = Utils.findRequiredView(source, R.id.rl_auto_post_btn, "field 'rlAutoResult'");
    // The pay button is looked up once as a plain View, kept for later listener removal, and then
    // cast to Button for the field.
    View view = Utils.findRequiredView(source, R.id.btn_atuo_pay, "field 'btnAtuoPay' and method 'click'");
    target.btnAtuoPay = Utils.castView(view, R.id.btn_atuo_pay, "field 'btnAtuoPay'", Button.class);
    btnAtuoPayView = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txHasPayTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txHasPayTip'", TextView.class);
    target.txPayTip = Utils.findRequiredViewAsType(source, R.id.tx_pay_tip, "field 'txPayTip'", TextView.class);
    target.tx_has_pay_tip_title = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'tx_has_pay_tip_title'", TextView.class);
    target.tx_auto_time_length = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_length, "field 'tx_auto_time_length'", TextView.class);
    target.ll_pay_tip_icon = Utils.findRequiredView(source, R.id.ll_pay_tip_icon, "field 'll_pay_tip_icon'");
    target.llCouponRoot = Utils.findRequiredView(source, R.id.item_coupon_operate_layout, "field 'llCouponRoot'");
    target.txCouponMoney = Utils.findRequiredViewAsType(source, R.id.tx_coupon_money, "field 'txCouponMoney'", TextView.class);
    target.txCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'txCouponCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutonomyPayPostActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrAuto = null;
    target.cardView = null;
    target.emptyView = null;
    target.txAutoPlateNum = null;
    target.txAutoMoney = null;
    target.autoRlMoney = null;
    target.txAutoLocation = null;
    target.txAutoBerth = null;
    target.txAutoTimeIn = null;
    target.lineAutoTimeIn = null;
    target.txAutoHasPay = null;
    target.txAutoShouldPay = null;
    target.txDiscountRate = null;
    target.rlAutoResult = null;
    target.btnAtuoPay = null;
    target.txHasPayTip = null;
    target.txPayTip = null;
    target.tx_has_pay_tip_title = null;
    target.tx_auto_time_length = null;
    target.ll_pay_tip_icon = null;
    target.llCouponRoot = null;
    target.txCouponMoney = null;
    target.txCouponCount = null;

    // Detaches the click handler so the button no longer calls into the activity after unbinding.
    btnAtuoPayView.setOnClickListener(null);
    btnAtuoPayView = null;
  }
}
