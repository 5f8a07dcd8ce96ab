/*
 * Opens the phone dialer prefilled with the arrears record's service number when that number is
 * tapped in the detail popup.
 */
package app.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util2.StringUtils;

public class DialPhoneClickListener implements View.OnClickListener {
    public final ParkingFeeDetailPopup detailPopup;

    public DialPhoneClickListener(ParkingFeeDetailPopup detailPopup) {this.detailPopup = detailPopup;}

    @Override
    public void onClick(View view) {
        // A null or empty number makes the tap do nothing, so no dial screen opens without a
        // number.
        if (!StringUtils.isNullOrEmpty(detailPopup.arrearData.getStrTel())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailPopup.arrearData.getStrTel()));
            // FLAG_ACTIVITY_NEW_TASK lets the dial intent start even when the holder's context is
            // not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ArrearRecordViewHolder.getContext(detailPopup.holder).startActivity(intent);
        }
    }
}
