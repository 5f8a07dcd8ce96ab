package app.home.ui;

import android.view.View;

/**
 * Pay-type tab button that selects type 2.
 */
public class SelectTypeTwoListener implements View.OnClickListener {

    public final ParkFeeViewHolder owner;

    public SelectTypeTwoListener(ParkFeeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ParkFeeViewHolder.selectPayTypeOf(owner,2);
    }

}
