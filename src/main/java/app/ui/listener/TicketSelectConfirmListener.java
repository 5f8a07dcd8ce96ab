/*
 * Confirm button of the invoice-title dialog: it closes the dialog and opens the pay dialog with
 * the currently selected title.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import java.util.ArrayList;

/**
 *我的包月服务。月度订购： 选择发票抬头确认监听
 */

public class TicketSelectConfirmListener implements View.OnClickListener{

    /**
     * Shared with the wheel picker, so this holds whatever position was last picked there, or 0 if
     * the wheel was never used.
     */
    public final int[] selectedIndex;
    public final AlertDialog dialog;
    public final ArrayList tickets;
    public final TicketDialogCallback parent;

    public TicketSelectConfirmListener(TicketDialogCallback parent, AlertDialog dialog, ArrayList tickets, int[] selectedIndex){

        this.parent = parent;
        this.dialog = dialog;
        this.tickets = tickets;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // Example: with selectedIndex[0] still 0, the first sorted title is used, which is the one
        // the dialog text names.
        parent.parent.fragment.showPayDialog(parent.parent.monthCardModel, ((TicketTitleModel)tickets.get(selectedIndex[0])).getTitleName());
    }
}
