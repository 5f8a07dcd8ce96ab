/*
 * Assigns the fragment's view pager from the layout, failing fast if it is absent or of the wrong
 * type, and clears it again on unbind.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkNearViewFragment_ViewBinding implements Unbinder {
    private ParkNearViewFragment target;

    @UiThread
    public ParkNearViewFragment_ViewBinding(ParkNearViewFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * A repeated unbind throws IllegalStateException; clearing the field lets the old view tree be
     * collected.
     */
    @Override
    @CallSuper
    public void unbind() {
        ParkNearViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
