/*
 * Click handler that only cancels the AlertDialog it was given; the DeleteOrderClick holder is
 * stored but not read in onClick.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class OrderDialogCancelListener implements View.OnClickListener {

    public final DeleteOrderClick holder;
    public final AlertDialog dialog;

    public OrderDialogCancelListener(DeleteOrderClick holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
