/*
 * Click handler for a CarNoAdapter delete icon. When clicked, it looks up the plate at its stored
 * position and passes it to the adapter's delete listener; it does nothing when no listener is
 * set.
 */
package app.arrears.ui;

import android.view.View;

public class CarNoDeleteClickListener implements View.OnClickListener {

    public final CarNoAdapter adapter;
    public final int position;

    public CarNoDeleteClickListener(CarNoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CarNoAdapter.getListener(adapter) != null)
            CarNoAdapter.getListener(adapter).onCarNoDelete((String) adapter.getItem(position));
    }
}
