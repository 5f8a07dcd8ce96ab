/*
 * Connects RechargeFragment's @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source, and Butter Knife's Utils throws if an id is
 * missing or has the wrong type. unbind nulls the same eight fields and may be called only once.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditTextForWallet;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  @UiThread
  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that Butter Knife uses in its error message when the
    // view is missing.
    target.mTipsLayout = Utils.findRequiredView(source, R.id.recharge_tips_layout, "field 'mTipsLayout'");
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.recharge_tips, "field 'mTipsTv'", TextView.class);
    target.mTipsClose = Utils.findRequiredView(source, R.id.recharge_tips_close, "field 'mTipsClose'");
    target.mAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler_view, "field 'mAmountRecyclerView'", RecyclerView.class);
    target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.recharge_amount_input, "field 'mAmountEdit'", ClearEditTextForWallet.class);
    target.mAmountClose = Utils.findRequiredView(source, R.id.recharge_amount_close, "field 'mAmountClose'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the fragment is released even though each field is
    // then nulled through the local copy.
    this.target = null;

    target.mTipsLayout = null;
    target.mTipsTv = null;
    target.mTipsClose = null;
    target.mAmountRecyclerView = null;
    target.mAmountEdit = null;
    target.mAmountClose = null;
    target.mRecyclerView = null;
    target.mRechargeBtn = null;
  }
}
