package app.home.ui;

import android.view.View;

/**
 * Selects pay type 1 on the host controller.
 */
public class PayChannelOneClickListener implements View.OnClickListener {
    public final PayController host;

    public PayChannelOneClickListener(PayController host) { this.host = host; }

    @Override
    public void onClick(View view) {
        PayController.selectPayType(this.host, 1);
    }
}
