/*
 * Closes the parking-fee detail popup: a click on its cancel icon dismisses the popup that the
 * owning record holder currently stores.
 */
package app.home.ui;

import android.view.View;

public class CloseDetailClickListener implements View.OnClickListener {
    public final ParkingFeeDetailPopup detailPopup;

    public CloseDetailClickListener(ParkingFeeDetailPopup detailPopup) {this.detailPopup = detailPopup;}

    @Override
    public void onClick(View v) {
        ArrearRecordViewHolder.getDetailPopup(detailPopup.holder).dismiss();
    }
}
