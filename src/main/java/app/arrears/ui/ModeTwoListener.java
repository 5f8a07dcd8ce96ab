package app.arrears.ui;

import android.view.View;

/**
 * Selects payment way 2 on the adapter.
 */
public class ModeTwoListener implements View.OnClickListener {

    public final ArrearsAdapter host;

    public ModeTwoListener(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.setPayWayOf(host, 2);
    }
}
