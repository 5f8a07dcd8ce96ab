/*
 * Keeps only the adapter, and on any click writes way 3 through ArrearsAdapter.setPayWayOf; the
 * view argument is unused.
 */
package app.arrears.ui;

import android.view.View;

/**
 * Selects payment way 3, UnionPay, on the adapter.
 */
public class UnionPayWayListener implements View.OnClickListener {

    public final ArrearsAdapter host;

    public UnionPayWayListener(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.setPayWayOf(host, 3);
    }
}
