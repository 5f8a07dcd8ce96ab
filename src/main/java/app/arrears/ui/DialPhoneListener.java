/*
 * Opens the phone dialer with the popup record's phone number already filled in; a null or empty
 * number does nothing.
 */
package app.arrears.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util2.StringUtils;

public class DialPhoneListener implements View.OnClickListener {

    public final ParkingFeePopup popup;

    public DialPhoneListener(ParkingFeePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isNullOrEmpty(popup.arrears.getStrTel())) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + popup.arrears.getStrTel()));
            // Lets startActivity run from a non-Activity context.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ArrearsAdapter.getContext(popup.host).startActivity(callIntent);
        }
    }
}
