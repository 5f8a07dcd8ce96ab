package app.home.ui;

import android.view.View;

/**
 * Pay-type tab button that selects type 3.
 */
public class SelectTypeThreeListener implements View.OnClickListener {

    public final ParkFeeViewHolder owner;

    public SelectTypeThreeListener(ParkFeeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ParkFeeViewHolder.selectPayTypeOf(owner,3);
    }

}
