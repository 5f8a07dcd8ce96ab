/*
 * Relays a tap on a ProvinceGridAdapter cell to CarKeyboardView.setIText, handing over the tapped
 * view; it holds no state beyond the keyboard view given at construction.
 */
package app.ui.listener2;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.ui.CarKeyboardView;

import app.arrears.ui.ProvinceGridAdapter;

public class ProvinceKeyListener implements ProvinceGridAdapter.OnProvinceClickListener {
    public final CarKeyboardView keyboardView;

    public ProvinceKeyListener(CarKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onProvinceClick(View v) {
        keyboardView.setIText(v);
    }
}
