/*
 * Binds the tab strip and view pager of ElectronicInvoiceAreaActivity by id and clears them on
 * unbind. Both lookups are required and fail with an exception naming the field if the layout
 * lacks the id.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 电子发票 -> 区域Activity
 */
public class ElectronicInvoiceAreaActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceAreaActivity target;

    @UiThread
    public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target) {
        // Uses the window's decor view as the lookup root for the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_electronic, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_electronic, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ElectronicInvoiceAreaActivity target = this.target;
        // Throws on a second unbind because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields releases the activity's hold on these views.
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
