package app.arrears.ui;

import android.view.View;

/**
 * Selects payment way 1 on the adapter.
 */
public class ModeOneListener implements View.OnClickListener {

    public final ArrearsAdapter host;

    public ModeOneListener(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.setPayWayOf(host, 1);
    }
}
