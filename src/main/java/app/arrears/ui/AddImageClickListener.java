/*
 * Sends the ADD_PARKING_IMG event with argument 0 through the shared EventCenter when the add tile
 * of ParkingImageAdapter is clicked, so the image choice is made outside the adapter.
 */
package app.arrears.ui;

import android.view.View;

import app.event.EventCenter;
import app.util.BaseClickHandler;

public class AddImageClickListener extends BaseClickHandler {

    public final ParkingImageAdapter adapter;

    public AddImageClickListener(ParkingImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSafeClick(View v) {
        EventCenter.instance.send("ADD_PARKING_IMG", 0);
    }
}
