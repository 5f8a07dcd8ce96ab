/*
 * Relays car-keyboard events to BindCarActivity. Typed text replaces the plate view's content,
 * clear deletes a character, and confirm hides the keyboard; each of the three events then calls
 * readCarNum.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.BindCarActivity;
import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

public class BindCarKeyboardListener implements CarKeyboardView.KeyboardListener {

    public final BindCarActivity activity;

    public BindCarKeyboardListener(BindCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String text) {
        activity.carNumView.setContent(text);
        activity.readCarNum();
    }

    @Override
    public void onConfirm() {
        activity.hideKeyboard();
        activity.readCarNum();
    }

    @Override
    public void onClear() {
        activity.carNumView.deleteChar();
        activity.readCarNum();
    }
}
