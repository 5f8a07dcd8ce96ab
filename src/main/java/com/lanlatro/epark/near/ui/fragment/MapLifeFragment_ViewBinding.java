/*
 * Binds the fragment's mViewPager to the frag_viewpager view in the given root and clears it again
 * on unbind; ButterKnife's findRequiredViewAsType throws when that view is absent or has another
 * type.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MapLifeFragment_ViewBinding implements Unbinder {
    private MapLifeFragment target;

    @UiThread
    public MapLifeFragment_ViewBinding(MapLifeFragment target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    public void unbind() {
        MapLifeFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws, so unbind may be called only
            // once per binding.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
        }
    }
}
