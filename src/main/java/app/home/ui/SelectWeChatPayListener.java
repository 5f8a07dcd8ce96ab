/*
 * Forwards a tap on the WeChat Pay tab to the holder's static pay-type selection with type 1; the
 * tapped view is not used.
 */
package app.home.ui;

import android.view.View;

/**
 * Pay-type tab button that selects type 1, WeChat Pay.
 */
public class SelectWeChatPayListener implements View.OnClickListener {

    public final ParkFeeViewHolder owner;

    public SelectWeChatPayListener(ParkFeeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ParkFeeViewHolder.selectPayTypeOf(owner,1);
    }

}
