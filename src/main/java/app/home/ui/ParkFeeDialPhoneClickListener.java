/*
 * Click handler that opens the phone dialer with the number on the record held by a
 * ParkingDetailClickListener, using the context of that listener's outer ParkFeeViewHolder.
 */
package app.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util2.StringUtils;

/**
 * Opens the dialer for the record's phone number; nothing happens when it is empty.
 */
public class ParkFeeDialPhoneClickListener implements View.OnClickListener {
    /**
     * Supplies both the record model and the outer holder. Both are read at click time, so the
     * dialer gets whatever number the model holds at that moment.
     */
    public final ParkingDetailClickListener phoneHolder;

    public ParkFeeDialPhoneClickListener(ParkingDetailClickListener phoneHolder) {
        this.phoneHolder = phoneHolder;
    }

    @Override
    public void onClick(View view) {
        if (!StringUtils.isNullOrEmpty(phoneHolder.model.getStrTel())) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneHolder.model.getStrTel()));
            // NEW_TASK is needed when starting from a context that may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ParkFeeViewHolder.getContext(phoneHolder.outer).startActivity(intent);
        }
    }
}
