package app.home.ui;

import android.view.View;

/**
 * Selects pay type 2 on the host controller.
 */
public class PayChannelTwoClickListener implements View.OnClickListener {
    public final PayController host;

    public PayChannelTwoClickListener(PayController host) { this.host = host; }

    @Override
    public void onClick(View view) {
        PayController.selectPayType(this.host, 2);
    }
}
