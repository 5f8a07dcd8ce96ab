/*
 * Sends a tap on the UnionPay channel to the arrears record holder's static pay-type selector with
 * type 3.
 */
package app.home.ui;

import android.view.View;

/**
 * Selects pay type 3, UnionPay, on the host controller.
 */
public class UnionPayChannelClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;

    public UnionPayChannelClickListener(ArrearRecordViewHolder host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearRecordViewHolder.selectPayType(this.host, 3);
    }
}
