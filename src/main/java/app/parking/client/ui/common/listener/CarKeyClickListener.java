/*
 * Forwards a letter-key tap on the plate keyboard to the keyboard's setIText, passing the tapped
 * view itself.
 */
package app.parking.client.ui.common.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

import app.arrears.ui.KeyboardAdapter;

/**
 * 车牌键盘的字母键：把按键文字交给键盘的监听（空文字为清除）
 */
public class CarKeyClickListener implements KeyboardAdapter.KeyListener {
    public final CarKeyboardView keyboard;

    public CarKeyClickListener(CarKeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKeyClick(View v) {
        // The view is passed rather than its text; reading the text is left to setIText.
        keyboard.setIText(v);
    }
}
