/*
 * Connects BerthRoadDetailsActivity's view fields to views in its layout, and later clears them.
 * The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each id under that root and stores the result in the matching field of the
 * activity. unbind() then nulls the same fields. The binding must be built after the layout is
 * set, because every lookup is required, and it can be unbound only once.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.BenthFlowLayout;

public class BerthRoadDetailsActivity_ViewBinding implements Unbinder {
    private BerthRoadDetailsActivity target;

    @UiThread
    public BerthRoadDetailsActivity_ViewBinding(BerthRoadDetailsActivity target) {
        // Using the decor view as the root means each id is searched across the whole window's
        // view tree, not inside one sub-view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthRoadDetailsActivity_ViewBinding(BerthRoadDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent, and the message names the quoted field.
        // The typed variant also casts the view to the given class, so a layout element of another
        // type fails here rather than at first use.
        target.ptrBerthDetail = Utils.findRequiredViewAsType(source, R.id.ptr_berth_detail, "field 'ptrBerthDetail'", RecyclerView.class);
        target.llMonitor = Utils.findRequiredView(source, R.id.ll_monitor, "field 'llMonitor'");
        target.berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'berth_name'", TextView.class);
        target.benth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'benth_deaddress'", TextView.class);
        target.benth_delookmap = Utils.findRequiredView(source, R.id.berth_delookmap, "field 'benth_delookmap'");
        target.benth_destartnavegation=Utils.findRequiredView(source, R.id.berth_destart_navegation, "field 'benth_destartnavegation'");


        target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
        target.benthTimeView = Utils.findRequiredView(source, R.id.berth_time_view, "field 'benthTimeView'");
        target.benthNav=Utils.findRequiredView(source, R.id.berth_nav,"field 'benthNav'");

        target.mTv_road_distance = Utils.findRequiredViewAsType(source, R.id.tv_road_distance, "field 'mTv_road_distance'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.berth_content, "field 'mLlContent'", LinearLayout.class);
        target.tv_benth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_benth_vacantnum'", TextView.class);
        target.tv_benth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_benth_totalnum'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BerthRoadDetailsActivity target = this.target;
        // Because target is set to null just below, a second call to unbind() reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every view field lets the activity live on without holding references to its
        // views after unbinding.
        target.ptrBerthDetail = null;
        target.llMonitor = null;
        target.berth_name = null;
        target.benth_deaddress = null;
        target.benth_delookmap = null;
        target.benth_destartnavegation = null;
        target.viewBenthFlow = null;
        target.benthTimeView = null;
        target.benthNav=null;
        target.mTv_road_distance = null;
        target.mLlContent = null;
        target.tv_benth_vacantnum = null;
        target.tv_benth_totalnum = null;
    }
}
