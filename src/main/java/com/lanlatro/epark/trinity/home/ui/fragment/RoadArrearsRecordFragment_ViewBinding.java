/*
 * Connects the fragment's two view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fills the fields, and unbind sets them and its own target
 * reference to null, so the fragment no longer holds those views.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RoadArrearsRecordFragment_ViewBinding implements Unbinder {
    private RoadArrearsRecordFragment target;

    @UiThread
    public RoadArrearsRecordFragment_ViewBinding(RoadArrearsRecordFragment target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view has a different type; the quoted
        // string names the field in that error.
        target.ptrRv = Utils.findRequiredViewAsType(source, R.id.ptr_rv, "field 'ptrRv'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadArrearsRecordFragment target = this.target;
        // Because target was set to null on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrRv = null;
        target.emptyView = null;
    }
}
