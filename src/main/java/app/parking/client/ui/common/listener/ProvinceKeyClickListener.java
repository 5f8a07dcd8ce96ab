/*
 * Bridges the province grid adapter's callback to the plate keyboard, handing the tapped view to
 * setIText unchanged.
 */
package app.parking.client.ui.common.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

import app.arrears.ui.ProvinceGridAdapter;

/**
 * 车牌键盘的省份键：把按键文字交给键盘的监听（空文字为清除）
 */
public class ProvinceKeyClickListener implements ProvinceGridAdapter.OnProvinceClickListener {
    public final CarKeyboardView keyboard;

    public ProvinceKeyClickListener(CarKeyboardView keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onProvinceClick(View v) {
        // Province, letter and digit keys all end in this same keyboard call.
        keyboard.setIText(v);
    }
}
