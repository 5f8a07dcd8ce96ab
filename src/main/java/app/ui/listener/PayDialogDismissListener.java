/*
 * "Decline" button of the add-invoice-title dialog: it closes that dialog and goes straight on to
 * the pay dialog for the same month card with no title.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 *  标题选择自定义对话框：支付拒绝监听
 */

public class PayDialogDismissListener implements View.OnClickListener{

    public final AlertDialog dialog;
    public final TicketDialogCallback parent;

    public PayDialogDismissListener(TicketDialogCallback parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // Passes an empty string where TicketSelectConfirmListener passes the chosen title name.
        parent.parent.fragment.showPayDialog(parent.parent.monthCardModel, "");
    }
}
