/*
 * Click handler that opens the bind-car screen through the Navigator singleton, using the Context
 * captured when BannerPagerAdapter bound the page's add button.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.View;

import app.dialog.Navigator;

/**
 * 添加车辆
 */
public class BindCarClickListener implements View.OnClickListener {
    public final BannerPagerAdapter adapter;
    public final Context context;

    public BindCarClickListener(BannerPagerAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openBindCar(context);
    }
}
