/*
 * Keeps only the adapter, and on any click writes way 1 through ArrearsAdapter.setPayWayOf; the
 * clicked view is not read.
 */
package app.arrears.ui;

import android.view.View;

/**
 * Selects payment way 1, WeChat Pay, on the adapter.
 */
public class WeChatPayWayListener implements View.OnClickListener {

    public final ArrearsAdapter host;

    public WeChatPayWayListener(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.setPayWayOf(host, 1);
    }
}
