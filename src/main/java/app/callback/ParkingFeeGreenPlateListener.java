/*
 * Checked-change listener for the colour "3" button. Among the ParkingFee colour listeners, it is
 * the only one that sets the plate view's checked state to true.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;

/**
 * 选中时设置车牌颜色 "3"
 */

public class ParkingFeeGreenPlateListener implements CompoundButton.OnCheckedChangeListener {

    public final ParkingFeeActivity activity;

    public ParkingFeeGreenPlateListener(ParkingFeeActivity activity) {
        this.activity = activity;
    }


    /**
     * Sets colour "3" on the parking fee page and sets the view's checked state to true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ParkingFeeActivity.setCardColor(activity, "3");
            ParkingFeeActivity.getCarNumView(activity).setOnChecked(true);
            // The save comes after the view state changes, in the same order as the other colour
            // listeners.
            ParkingFeeActivity.saveCarNum(activity);
        }
    }

}
