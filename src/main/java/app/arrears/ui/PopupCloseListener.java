/*
 * When tapped, dismisses whichever detail popup the host adapter currently stores.
 */
package app.arrears.ui;

import android.view.View;

public class PopupCloseListener implements View.OnClickListener {

    public final ParkingFeePopup popup;

    public PopupCloseListener(ParkingFeePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ArrearsAdapter.getDetailPopup(popup.host).dismiss();
    }
}
