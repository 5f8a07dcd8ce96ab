/*
 * Binds the nine voucher TextViews of MonthlyRecordDetailsActivity to their fields and clears them
 * again. The constructor resolves each view by resource id under a root view. unbind nulls the
 * same fields and rejects a second call. No click listeners are attached.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * 月卡缴费凭证
 */
public class MonthlyRecordDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by the first unbind. A later call then throws.
     */
    private MonthlyRecordDetailsActivity target;

    @UiThread
    public MonthlyRecordDetailsActivity_ViewBinding(MonthlyRecordDetailsActivity target) {
        // Searches the whole window through its decor view, so the layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyRecordDetailsActivity_ViewBinding(MonthlyRecordDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextView, and the quoted field name
        // appears in that message.
        target.txRechargeTime = Utils.findRequiredViewAsType(source, R.id.monthly_record_recharge_time, "field 'txRechargeTime'", TextView.class);
        target.txRechargeNo = Utils.findRequiredViewAsType(source, R.id.monthly_record_recharge_no, "field 'txRechargeNo'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.monthly_record_recharge_plate, "field 'txPlate'", TextView.class);
        target.txArea = Utils.findRequiredViewAsType(source, R.id.monthly_record_area, "field 'txArea'", TextView.class);
        target.txCarType = Utils.findRequiredViewAsType(source, R.id.monthly_record_car_type, "field 'txCarType'", TextView.class);
        target.txCharge = Utils.findRequiredViewAsType(source, R.id.monthly_record_charge, "field 'txCharge'", TextView.class);
        target.txDate = Utils.findRequiredViewAsType(source, R.id.monthly_record_date, "field 'txDate'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.monthly_record_amount, "field 'txAmount'", TextView.class);
        target.txPayee = Utils.findRequiredViewAsType(source, R.id.monthly_record_payee, "field 'txPayee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthlyRecordDetailsActivity target = this.target;
        // Guards against a double unbind, which would otherwise silently null the fields of a
        // target that no longer belongs to this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after it is unbound.
        target.txRechargeTime = null;
        target.txRechargeNo = null;
        target.txPlate = null;
        target.txArea = null;
        target.txCarType = null;
        target.txCharge = null;
        target.txDate = null;
        target.txAmount = null;
        target.txPayee = null;
    }
}
