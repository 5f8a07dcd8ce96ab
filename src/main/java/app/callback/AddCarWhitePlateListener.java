/*
 * When its button becomes checked, writes colour "4" into the activity's carType, resets the plate
 * input's checked state and then calls readCarNumber. The number is read last, after the colour
 * and input state are both in place.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;

/**
 * 选中时设置车牌颜色 "4"
 */

public class AddCarWhitePlateListener implements CompoundButton.OnCheckedChangeListener {

    public final AddCarActivity activity;

    public AddCarWhitePlateListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets colour "4"; unchecked events are ignored.
        if (isChecked) {
            activity.carType = "4";
            // Colour "4" sets the view's checked state to false.
            activity.carNumView.setOnChecked(false);
            activity.readCarNumber();
        }
    }
}
