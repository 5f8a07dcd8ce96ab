/*
 * Binds the tab bar and the ViewPager of MonthlyRecordListActivity to their fields, and nulls them
 * on unbind. A second unbind call throws.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 月卡缴费记录
 */
public class MonthlyRecordListActivity_ViewBinding implements Unbinder {

    private MonthlyRecordListActivity target;

    @UiThread
    public MonthlyRecordListActivity_ViewBinding(MonthlyRecordListActivity target) {
        // Looks up views under the window's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyRecordListActivity_ViewBinding(MonthlyRecordListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_card, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_card, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthlyRecordListActivity target = this.target;
        // The first unbind clears the target reference, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
