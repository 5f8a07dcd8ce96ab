package app.home.ui;

import android.view.View;

/**
 * Selects pay type 1 on the host controller.
 */
public class PayChannelOneClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;

    public PayChannelOneClickListener(ArrearRecordViewHolder host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearRecordViewHolder.selectPayType(this.host, 1);
    }
}
