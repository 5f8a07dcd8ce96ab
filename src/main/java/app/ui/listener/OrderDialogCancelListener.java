package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Cancels the order dialog. The holder is stored but not used here.
 */
public class OrderDialogCancelListener implements View.OnClickListener {

    public final OrderDialogHolder holder;
    public final AlertDialog dialog;

    public OrderDialogCancelListener(OrderDialogHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
