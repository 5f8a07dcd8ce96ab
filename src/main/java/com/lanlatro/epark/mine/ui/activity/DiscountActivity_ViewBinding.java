/*
 * Binds the six view fields of DiscountActivity to views found by id and clears them again on
 * unbind. Required lookups fail with an exception naming the field when the id is absent. Only
 * tx_discount_rate uses the optional lookup and may stay null.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * 我的折扣活动
 */
public class DiscountActivity_ViewBinding implements Unbinder {
    private DiscountActivity target;

    @UiThread
    public DiscountActivity_ViewBinding(DiscountActivity target) {
        // Uses the window's decor view as the root for every id lookup, so views anywhere in the
        // activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
        this.target = target;

        target.list_no_data = Utils.findRequiredView(source, R.id.list_no_data, "field 'list_no_data'");
        target.layout_discount_panel = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'layout_discount_panel'");
        target.iv_discount_valid = Utils.findRequiredView(source, R.id.iv_discount_valid, "field 'iv_discount_valid'");
        target.tx_discount_rate = Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'tx_discount_rate'", TextView.class);
        target.tx_discount_name = Utils.findRequiredViewAsType(source, R.id.tx_discount_name, "field 'tx_discount_name'", TextView.class);
        target.tx_discount_time = Utils.findRequiredViewAsType(source, R.id.tx_discount_time, "field 'tx_discount_time'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        DiscountActivity target = this.target;
        // target is nulled at the end of unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields drops the activity's references to its views.
        target.list_no_data = null;
        target.layout_discount_panel = null;
        target.iv_discount_valid = null;
        target.tx_discount_rate = null;
        target.tx_discount_name = null;
        target.tx_discount_time = null;

        this.target = null;
    }
}
