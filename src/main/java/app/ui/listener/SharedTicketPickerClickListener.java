/*
 * Builds the bottom popup in which a shared-card buyer picks an invoice title. It stores a new
 * BottomPopup in the fragment's buyPopup, fills its wheel with the title names from tickets, and
 * hooks the OK and cancel buttons to SharedTicketConfirmListener and SharedTicketCancelListener.
 * The one-element selectedIndex array is shared with the wheel, so the position written into slot
 * 0 is what confirm reads.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;

import app.grid.dialog.BottomPopup;

import java.util.ArrayList;
import java.util.List;

public class SharedTicketPickerClickListener implements View.OnClickListener {
    public final TicketTitleQueryCallback owner;
    public final ArrayList tickets;
    public final int[] selectedIndex;
    public final TextView textView;
    public SharedTicketPickerClickListener(TicketTitleQueryCallback holder, ArrayList tickets, int[] selectedIndex, TextView textView){
        this.owner = holder;
        this.tickets = tickets;
        this.selectedIndex = selectedIndex;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Each click replaces the fragment's buyPopup with a fresh one; the cancel and confirm
        // listeners dismiss whatever buyPopup holds when they are clicked.
        owner.parent.fragment.buyPopup = new BottomPopup(owner.parent.fragment.activity, R.style.BottomScheme, R.layout.pop_ticket_pay);
        owner.parent.fragment.buyPopup.setAnimationStyle(R.style.AnimationBottomFade);
        owner.parent.fragment.buyPopup.setOutsideTouchable(true);
        TextView cancel = owner.parent.fragment.buyPopup.getContentView().findViewById(R.id.tvCancel);
        TextView tvOK = owner.parent.fragment.buyPopup.getContentView().findViewById(R.id.tvOK);
        MyWheelView titleWheel = owner.parent.fragment.buyPopup.getContentView().findViewById(R.id.wheelview);
        // Visible rows equal the ticket count, so three titles give three rows.
        titleWheel.setItemsVisibleCount(this.tickets.size());
        titleWheel.setCyclic(false);
        List<String> titles = new ArrayList<>();
        for (TicketTitleModel item:
                (ArrayList<TicketTitleModel>) tickets) {
            titles.add(item.getTitleName());
        }
        titleWheel.setItems(titles);
        titleWheel.setTextSize(16);
        // selectedIndex[0] changes only when the wheel reports a selection; until then it keeps
        // whatever value the caller stored.
        titleWheel.setOnItemSelectedListener(position -> selectedIndex[0] =position);
        tvOK.setOnClickListener(new SharedTicketConfirmListener(this));
        cancel.setOnClickListener(new SharedTicketCancelListener(this));
    }
}
