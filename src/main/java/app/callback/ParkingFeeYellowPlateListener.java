/*
 * Checked-change listener for the colour "2" button on ParkingFeeActivity. It uses only the
 * activity's static helpers and saves the plate after each change.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;

/**
 * 选中时设置车牌颜色 "2"
 */

public class ParkingFeeYellowPlateListener implements CompoundButton.OnCheckedChangeListener {

    public final ParkingFeeActivity activity;

    public ParkingFeeYellowPlateListener(ParkingFeeActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets colour "2" on the parking fee page; unchecked events are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An uncheck event does nothing, so the colour changes only when a button becomes checked.
        if (isChecked) {
            ParkingFeeActivity.setCardColor(activity, "2");
            // Colour "2" sets the view's checked state to false.
            ParkingFeeActivity.getCarNumView(activity).setOnChecked(false);
            ParkingFeeActivity.saveCarNum(activity);
        }
    }
}
