/*
 * Forwards a tap on the UnionPay tab to the holder's static pay-type selection with type 3; the
 * tapped view is not used.
 */
package app.home.ui;

import android.view.View;

/**
 * Pay-type tab button that selects type 3, UnionPay.
 */
public class SelectUnionPayListener implements View.OnClickListener {

    public final ParkFeeViewHolder owner;

    public SelectUnionPayListener(ParkFeeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ParkFeeViewHolder.selectPayTypeOf(owner,3);
    }

}
