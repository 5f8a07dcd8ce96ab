package app.home.ui;

import android.view.View;

/**
 * Selects pay type 2 on the host controller.
 */
public class PayChannelTwoClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;

    public PayChannelTwoClickListener(ArrearRecordViewHolder host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearRecordViewHolder.selectPayType(this.host, 2);
    }
}
