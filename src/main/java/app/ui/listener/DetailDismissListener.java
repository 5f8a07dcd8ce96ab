/*
 * Closes the parking-fee detail popup when its close icon is tapped, reaching the popup through
 * the ParkingDetailListener that built it and stored it in fragment.presenter.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;

public class DetailDismissListener implements View.OnClickListener {
    public final ParkingDetailListener owner;

    public DetailDismissListener(ParkingDetailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.presenter.dismiss();
    }
}
