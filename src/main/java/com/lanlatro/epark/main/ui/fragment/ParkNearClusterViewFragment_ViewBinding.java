/*
 * Binds the fragment's view pager from the inflated layout and releases it on unbind. The lookup
 * throws if the view with that id is missing or has the wrong type.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkNearClusterViewFragment_ViewBinding implements Unbinder {
    private ParkNearClusterViewFragment target;

    @UiThread
    public ParkNearClusterViewFragment_ViewBinding(ParkNearClusterViewFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Can run once only; a second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ParkNearClusterViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
