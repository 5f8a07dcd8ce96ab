/*
 * Forwards a tap on the Alipay tab to the holder's static pay-type selection with type 2.
 */
package app.home.ui;

import android.view.View;

/**
 * Pay-type tab button that selects type 2, Alipay.
 */
public class SelectAliPayListener implements View.OnClickListener {

    public final ParkFeeViewHolder owner;

    public SelectAliPayListener(ParkFeeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ParkFeeViewHolder.selectPayTypeOf(owner,2);
    }

}
