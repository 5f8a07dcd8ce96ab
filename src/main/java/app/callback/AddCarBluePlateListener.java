/*
 * When its button is checked, records plate colour "1" on the AddCarActivity, sets the plate
 * input's checked state to false, and has the activity read the plate number again. The listener
 * writes straight into the activity's public carType and carNumView fields, so carNumView must
 * exist before the button can be checked.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;

/**
 * 选中时设置车牌颜色 "1"
 */

public class AddCarBluePlateListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * This listener and the yellow, green and white plate listeners set plate colours "1" to "4".
     */
    public final AddCarActivity activity;

    public AddCarBluePlateListener(AddCarActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the checked event acts; unchecking does nothing, since the newly checked button handles
     * it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.carType = "1";
            activity.carNumView.setOnChecked(false);
            // Saved after the colour and view state change, so the stored value has both.
            activity.readCarNumber();
        }
    }
}
