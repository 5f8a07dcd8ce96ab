/*
 * When the plate input view reports a newly selected character index, this shows the parking fee
 * screen's car keyboard. The keyboard is shown first, then setKeyboard switches it to the layout
 * for that index.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.ui.GroupCarNumView;

/**
 * 打开键盘回调
 */

public class ParkingFeeKeyboardListener implements GroupCarNumView.CarNumListener {

    public final ParkingFeeActivity activity;

    public ParkingFeeKeyboardListener(ParkingFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        ParkingFeeActivity.showCarKeyboard(activity);
        ParkingFeeActivity.getCarKeyboard(activity).setKeyboard(index);
    }
}
