/*
 * Passes each key tap from KeyboardAdapter straight to CarKeyboardView.setIText with the tapped
 * view; any handling of the key happens inside setIText.
 */
package app.ui.listener2;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

import app.arrears.ui.KeyboardAdapter;

public class KeyboardKeyListener implements KeyboardAdapter.KeyListener {
    public final CarKeyboardView keyboardView;

    public KeyboardKeyListener(CarKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onKeyClick(View v) {
        keyboardView.setIText(v);
    }
}
