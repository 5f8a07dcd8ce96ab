/*
 * Dismisses the holder's bottom popup on a cancel tap, reaching the holder through picker, owner
 * and payListener.
 */
package app.home.ui;

import android.view.View;

public class TicketCancelClickListener implements View.OnClickListener {
    public final TicketPickerClickListener picker;

    public TicketCancelClickListener(TicketPickerClickListener ticketPickerClickListener) {
        this.picker = ticketPickerClickListener;

    }

    @Override
    public void onClick(View v) {
        //取消
        ArrearRecordViewHolder.getPopup(picker.owner.payListener.holder).dismiss();
    }
}
