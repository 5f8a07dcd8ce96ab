/*
 * Keeps only the adapter, and on any click writes way 2 through ArrearsAdapter.setPayWayOf; the
 * clicked view is never read.
 */
package app.arrears.ui;

import android.view.View;

/**
 * Selects payment way 2, Alipay, on the adapter.
 */
public class AliPayWayListener implements View.OnClickListener {

    public final ArrearsAdapter host;

    public AliPayWayListener(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.setPayWayOf(host, 2);
    }
}
