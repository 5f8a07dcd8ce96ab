/*
 * Confirm button of the invoice-title dialog: it cancels the dialog and opens the payment options
 * for the owner's host and arrears with "1" and the chosen title name.
 */
package app.arrears.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import java.util.ArrayList;

/**
 * 点击确定选定的发票抬头
 */
public class TicketTitleConfirmListener implements View.OnClickListener {
    /**
     * Holds TicketTitleModel items; the list is raw, so onClick casts the entry it reads.
     */
    public final ArrayList titles;
    public final AlertDialog dialog;
    public final int[] selectedIndex;
    public final TicketDialogCallback owner;

    public TicketTitleConfirmListener(TicketDialogCallback owner, AlertDialog dialog, ArrayList titles, int[] selectedIndex) {
        this.owner = owner;
        this.dialog = dialog;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // selectedIndex is shared with the picker. It holds the last index the wheel reported, or
        // 0 if the picker was never opened.
        ArrearsAdapter.showPayOptionsFor(owner.owner.host, owner.owner.arrears, "1", ((TicketTitleModel) titles.get(selectedIndex[0])).getTitleName());
    }
}
