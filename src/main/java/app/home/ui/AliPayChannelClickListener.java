/*
 * Click handler for one channel row of the pay dialog. It forwards to the holder's selectPayType,
 * which stores the type and updates the three radio icons.
 */
package app.home.ui;

import android.view.View;

/**
 * Selects pay type 2, Alipay, on the host controller.
 */
public class AliPayChannelClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;

    public AliPayChannelClickListener(ArrearRecordViewHolder host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearRecordViewHolder.selectPayType(this.host, 2);
    }
}
