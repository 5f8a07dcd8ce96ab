/*
 * When its button becomes checked, writes colour "2" into the activity's carType, clears the plate
 * input's checked state and then calls readCarNumber. This keeps the same order as the other
 * colour listeners, so the number is read with the new colour.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;

/**
 * 选中时设置车牌颜色 "2"
 */

public class AddCarYellowPlateListener implements CompoundButton.OnCheckedChangeListener {

    public final AddCarActivity activity;

    public AddCarYellowPlateListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets colour "2"; unchecked events are ignored.
        if (isChecked) {
            activity.carType = "2";
            // Colour "2" sets the view's checked state to false.
            activity.carNumView.setOnChecked(false);
            activity.readCarNumber();
        }
    }
}
