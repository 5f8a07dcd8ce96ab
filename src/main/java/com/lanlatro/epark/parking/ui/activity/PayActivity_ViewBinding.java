/*
 * Connects PayActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup uses ButterKnife's required-view helpers, which throw if an id is missing or
 * has the wrong type, naming the field in the message. unbind nulls every field it set and may run
 * only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mBalanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'mBalanceMoneyTv'", TextView.class);
        // These two lookups do no type cast, so the fields only need to accept a plain View.
        target.mBalanceRl = Utils.findRequiredView(source, R.id.balance_layout_rl, "field 'mBalanceRl'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
        target.llPyaCoundDown = Utils.findRequiredView(source, R.id.ll_pay_countdown, "field 'llPyaCoundDown'");
        target.cvPay = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest, "field 'cvPay'", CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayMoneyTv = null;
        target.mAddressTv = null;
        target.mBalanceMoneyTv = null;
        target.mBalanceRl = null;
        target.mRecyclerView = null;
        target.mPayBtn = null;
        target.llPyaCoundDown = null;
        target.cvPay = null;
    }
}
