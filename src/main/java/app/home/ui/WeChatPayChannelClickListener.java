/*
 * Sends a tap on the WeChat Pay channel to the arrears record holder's static pay-type selector
 * with type 1.
 */
package app.home.ui;

import android.view.View;

/**
 * Selects pay type 1, WeChat Pay, on the host controller.
 */
public class WeChatPayChannelClickListener implements View.OnClickListener {
    public final ArrearRecordViewHolder host;

    public WeChatPayChannelClickListener(ArrearRecordViewHolder host) { this.host = host; }

    @Override
    public void onClick(View view) {
        ArrearRecordViewHolder.selectPayType(this.host, 1);
    }
}
