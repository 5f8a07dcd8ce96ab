package app.home.ui;

import android.view.View;

/**
 * Selects pay type 3 on the host controller.
 */
public class PayChannelThreeClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;

    public PayChannelThreeClickListener(ArrearRecordViewHolder host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearRecordViewHolder.selectPayType(this.host, 3);
    }
}
