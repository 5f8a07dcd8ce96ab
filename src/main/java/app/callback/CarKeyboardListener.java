/*
 * Forwards key, confirm and clear events from the custom car keyboard to AddCarActivity. Each
 * event edits the plate view or closes the keyboard and then calls readCarNumber, so the activity
 * rereads the plate after every change.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.AddCarActivity;
import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

/**
 * 键盘回调
 */

public class CarKeyboardListener implements CarKeyboardView.KeyboardListener {
    public final AddCarActivity activity;

    public CarKeyboardListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String key) {
        activity.carNumView.setContent(key);
        activity.readCarNumber();
    }

    @Override
    public void onConfirm() {
        activity.dismissKeyboard();
        activity.readCarNumber();
    }

    @Override
    public void onClear() {
        activity.carNumView.deleteChar();
        activity.readCarNumber();
    }
}
