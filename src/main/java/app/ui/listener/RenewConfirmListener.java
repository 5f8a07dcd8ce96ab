/*
 * Confirm button of the renewal dialog. It sends renewConfirm through BaseModel3 with the holder
 * card's month card id, with RenewResultCallback handling the reply. It then cancels the dialog
 * right after making the call.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

public class RenewConfirmListener implements View.OnClickListener {

    public final RenewMonthCardClick holder;
    public final AlertDialog dialog;

    public RenewConfirmListener(RenewMonthCardClick holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new BaseModel3(new RenewResultCallback(this)).renewConfirm(holder.card
                .getMonthcardid());
        dialog.cancel();
    }
}
