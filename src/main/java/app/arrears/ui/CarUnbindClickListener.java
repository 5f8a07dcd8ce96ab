/*
 * Click listener for one car row. On click it fetches the adapter's unbind listener and car list,
 * and if the listener is non-null it passes on the car at the stored position together with that
 * position.
 */
package app.arrears.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.CarModel;

/**
 * Forwards the car at the bound position, and the position itself, to the unbind listener, if one
 * is set.
 */
public class CarUnbindClickListener implements View.OnClickListener {

    public final CarListAdapter adapter;
    public final int position;

    public CarUnbindClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CarListAdapter.getUnbindListener(adapter) != null)
            CarListAdapter.getUnbindListener(adapter).showUnbindDialog((CarModel) CarListAdapter.getCarModels(adapter).get(position), position);
    }
}
