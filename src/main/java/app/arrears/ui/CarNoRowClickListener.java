/*
 * Click handler for a CarNoAdapter row that opens the parking-fee result screen for the captured
 * plate, passing "1" as the third argument and using the adapter's context to start it.
 */
package app.arrears.ui;

import android.view.View;

import app.dialog.Navigator;
import app.util2.StringUtils;

public class CarNoRowClickListener implements View.OnClickListener {

    public final CarNoAdapter adapter;
    public final String carNo;

    public CarNoRowClickListener(CarNoAdapter adapter, String carNo) {
        this.adapter = adapter;
        this.carNo = carNo;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isNullOrEmpty(carNo + ""))
            Navigator.openParkingFeeResult(CarNoAdapter.getContext(adapter), carNo, "1");
    }
}
