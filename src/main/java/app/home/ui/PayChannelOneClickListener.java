package app.home.ui;

import android.view.View;

/**
 * Selects pay type 1 on the host controller.
 */
public class PayChannelOneClickListener implements View.OnClickListener {
    public final ArrearsViewHolder3 host;

    public PayChannelOneClickListener(ArrearsViewHolder3 host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearsViewHolder3.selectPayType(this.host, 1);
    }
}
