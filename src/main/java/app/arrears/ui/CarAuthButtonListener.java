/*
 * Click listener for one row of CarListAdapter. It reads the adapter's current auth listener and
 * car list through the static accessors at click time, not at bind time, so a listener set after
 * binding still receives the click.
 */
package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.CarModel;

/**
 * Passes the car at the bound position to the auth listener, if one is set.
 */
public class CarAuthButtonListener implements View.OnClickListener {

    public final CarListAdapter adapter;
    public final int position;

    public CarAuthButtonListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position comes from bind time; the car list must still hold it when the click
        // happens.
        if (CarListAdapter.getAuthListener(adapter) != null)
            CarListAdapter.getAuthListener(adapter).checkCarAuth((CarModel) CarListAdapter.getCarModels(adapter).get(position));
    }
}
