package app.arrears.ui;

import android.view.View;

/**
 * Selects payment way 3 on the adapter.
 */
public class ModeThreeListener implements View.OnClickListener {

    public final ArrearsAdapter host;

    public ModeThreeListener(ArrearsAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.setPayWayOf(host, 3);
    }
}
