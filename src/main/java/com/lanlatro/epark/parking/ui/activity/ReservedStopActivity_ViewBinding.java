/*
 * Connects ReservedStopActivity's annotated fields to views found by id in a source view, and
 * routes clicks on the search row to viewClick. The one-argument constructor uses the activity
 * window's decor view as the source. unbind reverses this: it nulls every bound field, detaches
 * the click listener and clears target, so a second call throws IllegalStateException.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.rd.PageIndicatorView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ReservedStopActivity_ViewBinding implements Unbinder {

    private ReservedStopActivity target;
    private View llSearchView;

    @UiThread
    public ReservedStopActivity_ViewBinding(ReservedStopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReservedStopActivity_ViewBinding(final ReservedStopActivity target, View source) {
        this.target = target;
        // Each lookup fails at bind time, with the field name in its message, if the id is missing
        // from the layout or the view has a different type.
        target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon_stop, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
        target.rootPager = Utils.findRequiredView(source, R.id.rl_viewpager, "field 'rootPager'");
        target.rlIndicator = Utils.findRequiredView(source, R.id.rl_indicator, "field 'rlIndicator'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_reserved, "field 'viewPager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'indicatorView'", PageIndicatorView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_reserved_search, "field 'llSearch' and method 'viewClick'");
        target.llSearch = view;
        // Kept separately so unbind can still remove the listener after the target's fields are
        // cleared.
        llSearchView = view;
        // The debouncing listener drops repeat clicks that come in quick succession before
        // forwarding to viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReservedStopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrCoupon = null;
        target.emptyView = null;
        target.rootPager = null;
        target.rlIndicator = null;
        target.viewPager = null;
        target.indicatorView = null;
        target.llSearch = null;

        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
