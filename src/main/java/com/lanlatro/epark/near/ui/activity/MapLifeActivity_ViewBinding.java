/*
 * Binds MapLifeActivity's header text view and title view from the window's view tree, and clears
 * both on unbind. Both lookups are required, so the layout must contain head_right_tv and
 * ll_title. Calling unbind twice throws.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MapLifeActivity_ViewBinding implements Unbinder {
    private MapLifeActivity target;

    @UiThread
    public MapLifeActivity_ViewBinding(MapLifeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapLifeActivity_ViewBinding(MapLifeActivity target, View source) {
        this.target = target;

        // The typed lookup casts to TextView. The title field only needs a plain View, so no cast
        // is made for it.
        target.headRightTv=Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
        target.title=Utils.findRequiredView(source,R.id.ll_title,"field 'title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MapLifeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headRightTv = null;
        target.title=null;
    }
}
