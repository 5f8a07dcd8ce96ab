/*
 * When its button is checked, writes colour "3" into the activity's carType, turns on the plate
 * input's checked state and calls readCarNumber. carNumView must already be set on the activity
 * when a check happens.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;

/**
 * 选中时设置车牌颜色 "3"
 */

public class AddCarGreenPlateListener implements CompoundButton.OnCheckedChangeListener {

    public final AddCarActivity activity;

    public AddCarGreenPlateListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Colour "3" is the only one of the four that sets the view's checked state to true.
        if (isChecked) {
            activity.carType = "3";
            // The other colours pass false here.
            activity.carNumView.setOnChecked(true);
            activity.readCarNumber();
        }
    }
}
