/*
 * When its plate-colour button becomes checked, records car type "3" on the bind-car activity,
 * sets the plate view's checked state to true and re-reads the plate number.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;

public class BindCarGreenPlateListener implements CompoundButton.OnCheckedChangeListener {
    public final BindCarActivity activity;

    public BindCarGreenPlateListener(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // An uncheck event changes nothing. carType is set before readCarNum runs, so the read
        // happens with the new type in place.
        if (checked) {
            activity.carType = "3";
            activity.carNumView.setOnChecked(true);
            activity.readCarNum();
        }
    }
}
