package app.home.ui;

import android.view.View;

/**
 * Selects pay type 2 on the host controller.
 */
public class PayChannelTwoClickListener implements View.OnClickListener {
    public final ArrearsViewHolder3 host;

    public PayChannelTwoClickListener(ArrearsViewHolder3 host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearsViewHolder3.selectPayType(this.host, 2);
    }
}
