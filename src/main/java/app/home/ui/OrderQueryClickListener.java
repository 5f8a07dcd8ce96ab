/*
 * Opens the complaint screen for one parking order when clicked, passing the host view holder's
 * context, a fixed type code and the order id.
 */
package app.home.ui;

import android.view.View;

import app.dialog.Navigator;

import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;

public class OrderQueryClickListener implements View.OnClickListener {
    public final ParkFeeViewHolder host;
    public final BaseParkDataModel parkData;

    public OrderQueryClickListener(ParkFeeViewHolder host, BaseParkDataModel parkData) {
        this.host = host;
        this.parkData = parkData;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openComplaint(ParkFeeViewHolder.getContext(this.host), "3", parkData.getOrderId());
    }
}
