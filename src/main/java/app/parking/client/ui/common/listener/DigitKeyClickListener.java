/*
 * Bridges the digit grid adapter's callback to the plate keyboard by passing the tapped view to
 * setIText.
 */
package app.parking.client.ui.common.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

import app.arrears.ui.DigitGridAdapter;

/**
 * 车牌键盘的数字键：把按键文字交给键盘的监听（空文字为清除）
 */
public class DigitKeyClickListener implements DigitGridAdapter.OnDigitClickListener {
    public final CarKeyboardView keyboard;

    public DigitKeyClickListener(CarKeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onDigitClick(View v) {
        // The same setIText entry also serves the letter and province keys.
        keyboard.setIText(v);
    }
}
