/*
 * Handles a click on the UnionPay row of the parking pay dialog. It reaches the parking-fee
 * fragment through the dialog listener it was built with and calls selectOption with 3.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;

public class ParkingFeeUnionPayOptionListener implements View.OnClickListener {
    public final ParkingPayDialogListener owner;

    public ParkingFeeUnionPayOptionListener(ParkingPayDialogListener parkingPayDialogListener) {
        this.owner = parkingPayDialogListener;
    }

    @Override
    public void onClick(View v) {
        // The WeChat and Alipay rows pass 1 and 2 to the same method.
        owner.fragment.selectOption(3);
    }
}
