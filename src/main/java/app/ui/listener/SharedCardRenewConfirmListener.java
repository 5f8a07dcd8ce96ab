package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

/**
 * Confirm button of the renewal dialog. It sends the renewal for the owner's card and closes the
 * dialog.
 */
public class SharedCardRenewConfirmListener implements View.OnClickListener {
    public final SharedCardRenewHandler owner;
    public final AlertDialog dialog;

    public SharedCardRenewConfirmListener(SharedCardRenewHandler owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request is sent before the dialog closes. Its result goes to SharedCardRenewCallback,
        // which keeps a reference to this listener.
        new BaseModel3(new SharedCardRenewCallback(this))
                .renewConfirm(owner.card.getMonthcardid());
        dialog.cancel();
    }
}
