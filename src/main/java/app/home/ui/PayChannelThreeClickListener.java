package app.home.ui;

import android.view.View;

/**
 * Selects pay type 3 on the host controller.
 */
public class PayChannelThreeClickListener implements View.OnClickListener {
    public final PayController host;

    public PayChannelThreeClickListener(PayController host) { this.host = host; }

    @Override
    public void onClick(View view) {
        PayController.selectPayType(this.host, 3);
    }
}
