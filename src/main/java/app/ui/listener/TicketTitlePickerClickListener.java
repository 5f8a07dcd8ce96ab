/*
 * Builds the bottom popup in which a temporary-card buyer picks an invoice title. It stores a new
 * BottomPopup in the fragment's mBottomPopup2, loads the wheel with every title name from tickets,
 * and wires OK to TicketTitleConfirmListener and cancel to TempCardCancelListener. Wheel
 * selections go into slot 0 of the shared selectedIndex array, which the confirm listener reads
 * through this picker.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;

import app.grid.dialog.BottomPopup;

import java.util.ArrayList;
import java.util.List;

public class TicketTitlePickerClickListener implements View.OnClickListener {
    public final TicketTitleCallback holder;
    public final ArrayList tickets;
    public final int[] selectedIndex;
    public final TextView textView;
    public TicketTitlePickerClickListener(TicketTitleCallback holder, ArrayList tickets, int[] selectedIndex, TextView textView){
        this.holder = holder;
        this.tickets = tickets;
        this.selectedIndex = selectedIndex;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // A new popup overwrites mBottomPopup2 on every click, and both button listeners act on
        // the current field value rather than on a captured popup.
        holder.parent.fragment.mBottomPopup2 = new BottomPopup(holder.parent.fragment.activity, R.style.BottomScheme, R.layout.pop_ticket_pay);
        holder.parent.fragment.mBottomPopup2.setAnimationStyle(R.style.AnimationBottomFade);
        holder.parent.fragment.mBottomPopup2.setOutsideTouchable(true);
        TextView tvCancel = holder.parent.fragment.mBottomPopup2.getContentView().findViewById(R.id.tvCancel);
        TextView tvOK = holder.parent.fragment.mBottomPopup2.getContentView().findViewById(R.id.tvOK);
        MyWheelView titleWheel = holder.parent.fragment.mBottomPopup2.getContentView().findViewById(R.id.wheelview);
        titleWheel.setItemsVisibleCount(tickets.size());
        titleWheel.setCyclic(false);
        List<String> titles = new ArrayList<>();
        // The raw tickets list is cast for the loop, so every element must be a TicketTitleModel
        // or the loop throws ClassCastException.
        for (TicketTitleModel item:
        (ArrayList<TicketTitleModel>) tickets) {
            titles.add(item.getTitleName());
        }
        titleWheel.setItems(titles);
        titleWheel.setTextSize(16);
        // Only a reported selection updates selectedIndex[0]; if the user confirms without moving
        // the wheel, the caller's initial value is used.
        titleWheel.setOnItemSelectedListener(position -> selectedIndex[0] =position);
        tvOK.setOnClickListener(new TicketTitleConfirmListener(this));
        tvCancel.setOnClickListener(new TempCardCancelListener(this));
    }
}
