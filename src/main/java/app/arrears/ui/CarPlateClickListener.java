/*
 * Pay-button handler for one bound car. It opens the parking fee result screen with the car's
 * plate number and card color, using the Context captured when the page was bound.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.dialog.Navigator;
import app.util2.StringUtils;

/**
 * 点击去缴费
 */
public class CarPlateClickListener implements View.OnClickListener {
    public final CarModel model;
    public final Context context;
    public final BannerPagerAdapter adapter;

    public CarPlateClickListener(BannerPagerAdapter adapter, CarModel model, Context context) {
        this.adapter = adapter;
        this.model = model;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This is the same price-and-entry-time test that bindPlateItem uses to show the parking
        // block. For a car shown as not parked, the tap does nothing.
        if (!StringUtils.isNullOrEmpty("" + model.getPayPrice()) && !StringUtils.isNullOrEmpty(model.getInTime())) {
            Navigator.openParkingFeeResult(context, model.getCarnumber(), model.getCardColor());
        }
    }
}
