/*
 * Butter Knife binding for ParkUserFragment: the constructor looks up the nine @BindView views in
 * the source view and stores them on the fragment, and unbind drops the same fields again.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkUserFragment_ViewBinding implements Unbinder {
  private ParkUserFragment target;

  @UiThread
  public ParkUserFragment_ViewBinding(ParkUserFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing and put the quoted
    // field name in the message. The AsType form also checks that the view is a TextView.
    target.txCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'txCouponCount'", TextView.class);
    target.txDiscountCount = Utils.findRequiredViewAsType(source, R.id.tx_discount_count, "field 'txDiscountCount'", TextView.class);
    target.txIntegralCount = Utils.findRequiredViewAsType(source, R.id.tx_intergral_count, "field 'txIntegralCount'", TextView.class);
    target.coupon_item = Utils.findRequiredView(source, R.id.coupon_item, "field 'coupon_item'");
    target.integral_item = Utils.findRequiredView(source, R.id.integral_item, "field 'integral_item'");
    target.discount_item = Utils.findRequiredView(source, R.id.discount_item, "field 'discount_item'");
    target.line_coupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'line_coupon'");
    target.line_discount = Utils.findRequiredView(source, R.id.line_discount, "field 'line_discount'");
    target.line_integer = Utils.findRequiredView(source, R.id.line_integer, "field 'line_integer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkUserFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so handleCouponView or the count setters would throw
    // if called after unbind.
    target.txCouponCount = null;
    target.txDiscountCount = null;
    target.txIntegralCount = null;
    target.coupon_item = null;
    target.integral_item = null;
    target.discount_item = null;
    target.line_coupon = null;
    target.line_discount = null;
    target.line_integer = null;
  }
}
