/*
 * Click handler for the delete icon on a ParkingImageAdapter image tile. It sends the
 * CLICK_DEL_IMG event with the tile's file and position through EventCenter, so the adapter's
 * images are not changed here.
 */
package app.arrears.ui;

import android.view.View;

import app.event.EventCenter;
import app.util.BaseClickHandler;

import java.io.File;

public class DeleteImageClickListener extends BaseClickHandler {

    public final ParkingImageAdapter adapter;
    public final File file;
    public final int position;

    public DeleteImageClickListener(ParkingImageAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        EventCenter.instance.send("CLICK_DEL_IMG", file, position);
    }
}
