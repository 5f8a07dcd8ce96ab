/*
 * Each click creates a new BottomPopup from pop_ticket_pay, stores it on the ParkFeeViewHolder,
 * and fills its wheel with the names of the TicketTitleModel items in titles. Scrolling writes
 * into selectedIndex, an array passed in from outside, and the OK and cancel buttons get listeners
 * built with this object.
 */
package app.home.ui;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;
import com.lanlatro.epark.pub.nanjing.mywheelview.MyWheelView;

import app.grid.dialog.BottomPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the bottom wheel picker that selects an invoice title from titles and writes the choice to
 * the shared selectedIndex.
 */
public class ParkFeeTicketPickerClickListener implements View.OnClickListener {
    public final InvoiceTitleDialogCallback parent;
    /**
     * The raw list holds TicketTitleModel items; any other item type fails the cast below.
     */
    public final ArrayList titles;
    /**
     * A one-element array passed in from outside, so the index written here is seen by the creator
     * and by the confirm listener; only element 0 is used.
     */
    public final int[] selectedIndex;
    /**
     * The text view in the invoice dialog that the confirm listener writes the chosen title into.
     */
    public final TextView titleView;

    public ParkFeeTicketPickerClickListener(InvoiceTitleDialogCallback parent, ArrayList titles, int[] selectedIndex, TextView textView) {
        this.parent = parent;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        this.titleView = textView;
    }

    @Override
    public void onClick(View v) {
        // The page is looked up through the parent's clickHandler on every click.
        ParkFeeViewHolder page = parent.clickHandler.page;
        // The new popup is stored under the ticketPopup slot, and the confirm and close
        // listeners dismiss whatever is stored there.
        ParkFeeViewHolder.setTicketPopup(page, new BottomPopup(ParkFeeViewHolder.getContext(page), R.style.BottomScheme, R.layout.pop_ticket_pay));
        ParkFeeViewHolder.getTicketPopup(page).setAnimationStyle(R.style.AnimationBottomFade);
        ParkFeeViewHolder.getTicketPopup(page).setOutsideCancelable(true);
        // pop_ticket_pay must contain tvCancel and tvOK; a missing id gives null, and the
        // setOnClickListener calls below then throw.
        TextView tvCancel = (TextView) ParkFeeViewHolder.getTicketPopup(page).getContentView().findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) ParkFeeViewHolder.getTicketPopup(page).getContentView().findViewById(R.id.tvOK);
        MyWheelView wheelView = (MyWheelView) ParkFeeViewHolder.getTicketPopup(page).getContentView().findViewById(R.id.wheelview);
        // All items are shown at once; a long list sets a large visible count.
        wheelView.setItemsVisibleCount(titles.size());
        // Cyclic is turned off so the wheel stops at the first and last title.
        wheelView.setCyclic(false);
        // Names are added in titles order, so wheel index i maps back to titles.get(i) in the
        // confirm listener; for example, index 2 picks the third title.
        List<String> titleNames = new ArrayList<>();
        for (Object title : titles) {
            TicketTitleModel ttm = (TicketTitleModel) title;
            titleNames.add(ttm.getTitleName());
        }
        wheelView.setItems(titleNames);
        wheelView.setTextSize(16.0F);
        // Each scroll writes its index at once, so a later cancel still leaves the index that was
        // last scrolled to.
        wheelView.setOnItemSelectedListener(index -> this.selectedIndex[0] = index);
        tvConfirm.setOnClickListener(new ParkFeeTicketConfirmClickListener(this));
        // The cancel button gets a CloseTicketClickListener built with this listener.
        tvCancel.setOnClickListener(new CloseTicketClickListener(this));
    }
}
