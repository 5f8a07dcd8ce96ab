/*
 * Click handler that cancels the dialog and reopens the fragment's pay dialog for the parent's
 * roadCardModel with an empty title. TicketTitleSelectConfirmListener makes the same call with a
 * chosen title.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

public class TicketTitleClearListener implements View.OnClickListener {
    public final TicketTitleCallback holder;
    public final AlertDialog dialog;
    public TicketTitleClearListener(TicketTitleCallback holder, AlertDialog dialog){
        this.holder  = holder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
        holder.parent.fragment.showPayDialog(holder.parent.roadCardModel, "");

    }
}
