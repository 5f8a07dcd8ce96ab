/*
 * Opens a bottom popup with a wheel listing every invoice title, so the user can pick the title
 * for a monthly-card payment. Each click builds a new popup and stores it on the fragment, where
 * PayDialogCancelListener later dismisses it. Scrolling the wheel writes the position into the
 * shared selectedIndex array that TicketSelectConfirmListener reads. OK goes to
 * PayTicketTitleListener and Cancel to PayDialogCancelListener; both receive this object so they
 * can reach the titles, the selection and the dialog text view.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;

import app.grid.dialog.BottomPopup;

import java.util.ArrayList;
import java.util.List;

/**
 *  底部弹出窗口具有滑轮的扩展组件：对话框取消选中的监听器
 */

public class TicketWheelClickListener implements View.OnClickListener{

    public final ArrayList tickets;
    public final int[] selectedIndex;
    /**
     * The text view of the title dialog, passed from TicketDialogCallback and kept here for the
     * listeners that receive this object.
     */
    public final TextView titleView;
    public final TicketDialogCallback parent;

    public TicketWheelClickListener(TicketDialogCallback parent, ArrayList tickets, int[] selectedIndex, TextView titleView){

        this.parent = parent;
        this.tickets = tickets;
        this.selectedIndex = selectedIndex;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        // A new popup replaces fragment.payPopup on each click, so the cancel listener always
        // dismisses the latest one.
        parent.parent.fragment.payPopup = new BottomPopup(parent.parent.fragment.activity, R.style.BottomScheme, R.layout.pop_ticket_pay);
        parent.parent.fragment.payPopup.setAnimStyle(R.style.AnimationBottomFade);
        parent.parent.fragment.payPopup.showDialog(true);
        TextView tvCancel = parent.parent.fragment.payPopup.getContentView().findViewById(R.id.tvCancel);
        TextView tvOK = parent.parent.fragment.payPopup.getContentView().findViewById(R.id.tvOK);
        MyWheelView wheelView = parent.parent.fragment.payPopup.getContentView().findViewById(R.id.wheelview);
        // The visible item count equals the number of titles, so all titles fit on the non-cyclic
        // wheel at once.
        wheelView.setItemsVisibleCount(tickets.size());
        wheelView.setCyclic(false);
        List<String> titles = new ArrayList<>();
        // Titles are added in list order, so wheel position i corresponds to tickets.get(i).
        for (TicketTitleModel ticket : (ArrayList<TicketTitleModel>)tickets) {
            titles.add(ticket.getTitleName());
        }
        wheelView.setItems(titles);
        wheelView.setTextSize(16);
        // Only the position is stored; the title itself is looked up from tickets when it is
        // needed.
        wheelView.setOnItemSelectedListener(position -> selectedIndex[0] = position);
        tvOK.setOnClickListener(new PayTicketTitleListener(this));

        tvCancel.setOnClickListener(new PayDialogCancelListener(this));
    }
}
