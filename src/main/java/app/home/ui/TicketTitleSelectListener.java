/*
 * On a tap, cancels the dialog and submits the title at selectedIndex[0] for the holder's arrear
 * record through ArrearRecordViewHolder.submitTicketTitle, passing the fixed argument "1".
 */
package app.home.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import java.util.ArrayList;

public class TicketTitleSelectListener implements View.OnClickListener {
    public final TicketTitleCallback owner;
    public final ArrayList titles;
    public final int[] selectedIndex;
    public final AlertDialog dialog;

    public TicketTitleSelectListener(TicketTitleCallback owner, AlertDialog dialog, ArrayList titles, int[] selectedIndex) {

        this.titles = titles;
        this.selectedIndex = selectedIndex;

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first, so it closes even if the title lookup or the submit
        // throws.
        dialog.cancel();
        ArrearRecordViewHolder.submitTicketTitle(owner.payListener.holder, owner.payListener.arrearData, "1", ((TicketTitleModel) titles.get(selectedIndex[0])).getTitleName());
    }
}
