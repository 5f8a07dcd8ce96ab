/*
 * Binds the invoice list, its empty view and the header's right text view of
 * ElectronicInvoiceActivity by id, and clears those fields on unbind. Each lookup is required, so
 * a layout lacking any of the three ids fails at bind time with an exception naming the field.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * 电子发票
 */
public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceActivity target;

    @UiThread
    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
        // Looks views up from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
        this.target = target;

        target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
        target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        ElectronicInvoiceActivity target = this.target;
        // A repeated unbind throws, since target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ptrInvoice = null;
        target.emptyView = null;
        target.txHeadRight=null;

        this.target = null;
    }
}
