/*
 * Forwards a digit tap from DigitGridAdapter to CarKeyboardView.setIText, passing the tapped view
 * unchanged, just as the province and keyboard listeners do.
 */
package app.ui.listener2;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

import app.arrears.ui.DigitGridAdapter;

public class DigitKeyListener implements DigitGridAdapter.OnDigitClickListener {
    public final CarKeyboardView keyboardView;

    public DigitKeyListener(CarKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onDigitClick(View v) {
        keyboardView.setIText(v);
    }
}
