/*
 * Handles a click on the WeChat Pay row. It reaches the parking-fee fragment through the dialog
 * listener it was built with and calls selectOption with 1.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;

/**
 * WeChat Pay row of the parking pay dialog, selecting option 1.
 */
public class ParkingFeeWxPayOptionListener implements View.OnClickListener {
    /**
     * Held only to reach its fragment field; no other member of it is used.
     */
    public final ParkingPayDialogListener owner;

    public ParkingFeeWxPayOptionListener(ParkingPayDialogListener parkingPayDialogListener) {
        this.owner = parkingPayDialogListener;
    }

    @Override
    public void onClick(View v) {
        // The option number 1 must match what selectOption expects for this tab.
        owner.fragment.selectOption(1);
    }
}
