/*
 * Connects BerthChargeDetailsActivity's @BindView fields to their views and releases them: each
 * constructor looks up every field's id under the given root, the window's decor view by default,
 * and unbind sets the same fields back to null. Each @BindView field in the activity needs a
 * matching lookup and null-out here, and a lookup whose id is missing from the layout fails with a
 * message that names the field.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;

public class BerthChargeDetailsActivity_ViewBinding implements Unbinder {
    private BerthChargeDetailsActivity target;

    @UiThread
    public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target) {
        // The root defaults to the decor view, so the content layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target, View source) {
        this.target = target;

        target.mFlowLineDiscount = Utils.findRequiredView(source, R.id.line_discount, "field 'mFlowLineDiscount'");
        // The typed lookups also check the view's class, so changing the widget type for one of
        // these ids fails here instead of at first use.
        target.mFlowBubbleView = Utils.findRequiredViewAsType(source, R.id.charge_berth_detail_bubble, "field 'mFlowBubbleView'", FlowBubbleView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'mName'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'mAddress'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mDistance'", TextView.class);
        target.mStationType = Utils.findRequiredViewAsType(source, R.id.tv_berth_station_type, "field 'mStationType'", TextView.class);

        target.mUsersLayout = Utils.findRequiredView(source, R.id.charge_berth_users_layout, "field 'mUsersLayout'");
        target.mUsers = Utils.findRequiredViewAsType(source, R.id.tv_charge_berth_users, "field 'mUsers'", TextView.class);
        target.mRestNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'mRestNum'", TextView.class);
        target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'mTotalNum'", TextView.class);

        target.mRuleName = Utils.findRequiredViewAsType(source, R.id.tv_charge_berth_rule_name, "field 'mRuleName'", TextView.class);
        target.mElectricityPanel = Utils.findRequiredView(source, R.id.charge_berth_electricity_panel, "field 'mElectricityPanel'");
        target.mElectricityLayout = Utils.findRequiredViewAsType(source, R.id.charge_berth_electricity_layout, "field 'mElectricityLayout'", LinearLayout.class);

        target.benth_delookmap= Utils.findRequiredView(source, R.id.ll_berth_delookmap, "field 'benth_delookmap'");
        target.benth_destartnavegation= Utils.findRequiredView(source, R.id.ll_berth_destartnavegation, "field 'benth_destartnavegation'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BerthChargeDetailsActivity target = this.target;
        // Unbinding twice is an error; clearing target first makes any later call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected even if the activity object is
        // still referenced.
        target.mFlowLineDiscount = null;
        target.mFlowBubbleView = null;
        target.mName = null;
        target.mAddress = null;
        target.mDistance = null;
        target.mStationType = null;

        target.mUsersLayout = null;
        target.mUsers = null;
        target.mRestNum = null;
        target.mTotalNum = null;

        target.mRuleName = null;
        target.mElectricityPanel = null;
        target.mElectricityLayout = null;

        target.benth_delookmap=null;

        target.benth_destartnavegation=null;
    }
}
