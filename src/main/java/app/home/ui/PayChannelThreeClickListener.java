package app.home.ui;

import android.view.View;

/**
 * Selects pay type 3 on the host controller.
 */
public class PayChannelThreeClickListener implements View.OnClickListener {
    public final ArrearsViewHolder3 host;

    public PayChannelThreeClickListener(ArrearsViewHolder3 host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearsViewHolder3.selectPayType(this.host, 3);
    }
}
