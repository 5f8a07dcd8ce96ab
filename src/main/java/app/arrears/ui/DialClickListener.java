/*
 * Opens the phone dialer with the number of the record shown in the detail popup when the phone
 * text is clicked.
 */
package app.arrears.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util2.StringUtils;

public class DialClickListener implements View.OnClickListener {
    public final DetailClickListener detailListener;

    public DialClickListener(DetailClickListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isNullOrEmpty(detailListener.model.getStrTel())) {
            // ACTION_DIAL only fills in the dialer without placing a call. FLAG_ACTIVITY_NEW_TASK
            // lets startActivity work even when the adapter's context is not an Activity.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + detailListener.model.getStrTel()));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SectionedArrearsAdapter.getContext(detailListener.adapter).startActivity(phoneIntent);
        }
    }
}
