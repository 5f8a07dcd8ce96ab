/*
 * Finds each view of the fast charge layout and stores it in the matching FastChargeFragment
 * field, and routes apply button clicks to onClickEvent. unbind reverses this by clearing those
 * fields and removing the click listener; after that, the binding cannot be used again.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

public class FastChargeFragment_ViewBinding implements Unbinder {
    private FastChargeFragment target;

    private View applyChargeBtnView;

    @UiThread
    public FastChargeFragment_ViewBinding(final FastChargeFragment target, View source) {
        this.target = target;

        // A required lookup fails with an exception if the id is missing from the layout or has
        // the wrong view type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_fast_charge, "field 'scrollView'", ScrollView.class);
        View view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'btnParkApply' and method 'onClickEvent'");
        target.btnParkApply = Utils.castView(view, R.id.apply_charge_btn, "field 'btnParkApply'", Button.class);
        // Kept here so unbind can still reach the button after the fragment's field has been
        // cleared.
        applyChargeBtnView = view;
        // Butterknife's debouncing listener drops extra clicks that arrive before the current one
        // finishes posting, which keeps a double tap from opening the apply page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.groupEdit = Utils.findRequiredViewAsType(source, R.id.charge_group_edit_text, "field 'groupEdit'", GroupEditTextViewNew.class);
        target.txTimeAllow = Utils.findRequiredViewAsType(source, R.id.tx_charge_time_allow, "field 'txTimeAllow'", TextView.class);
        target.cbLight = Utils.findRequiredViewAsType(source, R.id.charge_cb_light, "field 'cbLight'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastChargeFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.btnParkApply = null;
        target.groupEdit = null;
        target.txTimeAllow = null;
        target.cbLight = null;

        // Removing the listener stops the button from holding a reference to the fragment through
        // the anonymous class.
        applyChargeBtnView.setOnClickListener(null);
        applyChargeBtnView = null;
    }
}
