/*
 * Checked-change listener for one plate-colour button on ParkingFeeActivity. It reaches the
 * activity only through the activity's static helpers.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;

/**
 * 选中时设置车牌颜色 "1"
 */

public class ParkingFeeBluePlateListener implements CompoundButton.OnCheckedChangeListener {

    public final ParkingFeeActivity activity;

    public ParkingFeeBluePlateListener(ParkingFeeActivity activity) {
        this.activity = activity;
    }


    /**
     * Sets colour "1" on the parking fee page; unchecked events are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The colour is stored first, so saveCarNum runs after both the colour and the view
            // state are set.
            ParkingFeeActivity.setCardColor(activity, "1");
            // Colour "1" sets the view's checked state to false, like colours "2" and "4".
            ParkingFeeActivity.getCarNumView(activity).setOnChecked(false);
            // Runs last on every check, so each colour switch ends with a save.
            ParkingFeeActivity.saveCarNum(activity);
        }
    }
}
