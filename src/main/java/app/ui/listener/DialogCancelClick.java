/*
 * Cancel button for a dialog opened through SharedCardRenewHandler; pressing it only cancels the
 * dialog and sends no request.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogCancelClick implements View.OnClickListener {

    public final AlertDialog dialog;
    public final SharedCardRenewHandler owner;

    public DialogCancelClick(SharedCardRenewHandler owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
