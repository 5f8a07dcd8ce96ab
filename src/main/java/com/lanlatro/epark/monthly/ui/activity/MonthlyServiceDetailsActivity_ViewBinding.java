/*
 * Binds the seven detail views of MonthlyServiceDetailsActivity, including its action button, to
 * their fields and clears them on unbind. The button is bound as a TextView, and its click
 * listener is set by the activity itself, not here. A second unbind call throws.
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
 * 我的包月详情
 */
public class MonthlyServiceDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared on the first unbind. That cleared state is what makes a repeat call fail.
     */
    private MonthlyServiceDetailsActivity target;

    @UiThread
    public MonthlyServiceDetailsActivity_ViewBinding(MonthlyServiceDetailsActivity target) {
        // Uses the decor view as the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyServiceDetailsActivity_ViewBinding(MonthlyServiceDetailsActivity target, View source) {
        this.target = target;

        target.txArea = Utils.findRequiredViewAsType(source, R.id.monthly_details_area, "field 'txArea'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.monthly_details_plate, "field 'txPlate'", TextView.class);
        target.txType = Utils.findRequiredViewAsType(source, R.id.monthly_details_type, "field 'txType'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.monthly_details_amount, "field 'txAmount'", TextView.class);
        target.txValidity = Utils.findRequiredViewAsType(source, R.id.monthly_details_validity, "field 'txValidity'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.monthly_details_status, "field 'txStatus'", TextView.class);
        // The button is looked up as a TextView, so the layout view only needs to be a TextView or
        // a subclass of it.
        target.mButton = Utils.findRequiredViewAsType(source, R.id.monthly_apply_ok, "field 'mButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthlyServiceDetailsActivity target = this.target;
        // Rejects a second unbind, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txArea = null;
        target.txPlate = null;
        target.txType = null;
        target.txAmount = null;
        target.txValidity = null;
        target.txStatus = null;
        target.mButton = null;
    }
}
