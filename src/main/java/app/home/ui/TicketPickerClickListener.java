/*
 * Opens a bottom popup with a wheel that lists ticket title names and wires its OK and cancel
 * views. The popup is stored on the holder through ArrearRecordViewHolder.setPopup, and the
 * confirm and cancel listeners read it back from there to dismiss it. The wheel writes the user's
 * choice into the shared selectedIndex array, which the confirm listener reads.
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

public class TicketPickerClickListener implements View.OnClickListener {
    public final TicketTitleCallback owner;
    public final TextView titleView;
    public final ArrayList titles;
    /**
     * Holds one element so the lambda and the other listeners can share a mutable index; element 0
     * is the selected position.
     */
    public final int[] selectedIndex;

    public TicketPickerClickListener(TicketTitleCallback owner, ArrayList titles, int[] selectedIndex, TextView titleView) {
        this.owner = owner;
        this.titles = titles;
        this.selectedIndex = selectedIndex;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        // Each tap creates a new popup and replaces the one stored on the holder.
        ArrearRecordViewHolder.setPopup(owner.payListener.holder, new BottomPopup(ArrearRecordViewHolder.getContext(owner.payListener.holder), R.style.BottomScheme,
                R.layout.pop_ticket_pay));
        ArrearRecordViewHolder.getPopup(owner.payListener.holder).setAnimationStyle(R.style.AnimationBottomFade);
        ArrearRecordViewHolder.getPopup(owner.payListener.holder).setCanceledOnTouchOutside(true);

        TextView tvCancel = (TextView) ArrearRecordViewHolder.getPopup(owner.payListener.holder).getContentView().findViewById(R.id.tvCancel);
        TextView tvOK = (TextView) ArrearRecordViewHolder.getPopup(owner.payListener.holder).getContentView().findViewById(R.id.tvOK);
        final MyWheelView wheelView = (MyWheelView) ArrearRecordViewHolder.getPopup(owner.payListener.holder).getContentView().findViewById(R.id.wheelview);
        // The visible row count equals the number of titles, so three titles show three rows.
        wheelView.setItemsVisibleCount(titles.size());
        wheelView.setCyclic(false);

        List<String> titleList = new ArrayList<>();
        // This is an unchecked cast, and every element must be a TicketTitleModel or the loop
        // throws ClassCastException.
        for (TicketTitleModel titleModel : (ArrayList<TicketTitleModel>) titles) {
            titleList.add(titleModel.getTitleName());
        }
        wheelView.setItems(titleList);

        //设置选择字体大小
        wheelView.setTextSize(16);

        // selectedIndex[0] changes only when the wheel reports a selection; until then it keeps
        // the value the caller passed in.
        wheelView.setOnItemSelectedListener(index -> selectedIndex[0] = index);

        tvOK.setOnClickListener(new TicketConfirmClickListener(this));
        tvCancel.setOnClickListener(new TicketCancelClickListener(this));
    }
}
