/*
 * Click handler that cancels the AlertDialog given at construction, which also fires any cancel
 * listener set on that dialog.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class RoadPayDialogCancelListener implements View.OnClickListener {

    public final RoadRenewClickListener holder;
    public final AlertDialog dialog;

    public RoadPayDialogCancelListener(RoadRenewClickListener holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
