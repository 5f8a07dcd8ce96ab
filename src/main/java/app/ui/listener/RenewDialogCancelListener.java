/*
 * Click handler that only cancels the AlertDialog it was given; the RenewMonthCardClick holder is
 * stored but not read in onClick.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class RenewDialogCancelListener implements View.OnClickListener {

    public final RenewMonthCardClick holder;
    public final AlertDialog dialog;

    public RenewDialogCancelListener(RenewMonthCardClick holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
