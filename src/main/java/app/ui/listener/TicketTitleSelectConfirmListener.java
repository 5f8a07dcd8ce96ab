/*
 * Confirm button of a title-selection AlertDialog: it cancels the dialog and reopens the
 * fragment's pay dialog for the parent's roadCardModel with the name of the TicketTitleModel at
 * selectedIndex[0].
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

import java.util.ArrayList;

public class TicketTitleSelectConfirmListener implements View.OnClickListener {
    public final TicketTitleCallback holder;
    public final AlertDialog dialog;
    public final ArrayList tickets;
    public final int[] selectedIndex;
    public TicketTitleSelectConfirmListener(TicketTitleCallback holder, AlertDialog dialog, ArrayList tickets,int[] selectedIndex){
        this.holder = holder;
        this.dialog = dialog;
        this.tickets = tickets;
        this.selectedIndex = selectedIndex;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
        // selectedIndex[0] must be a valid position in tickets; an index outside it throws
        // IndexOutOfBoundsException.
        holder.parent.fragment.showPayDialog(holder.parent.roadCardModel, ((TicketTitleModel) this.tickets.get(selectedIndex[0])).getTitleName());
    }
}
