/*
 * Dismisses the ticket popup kept on the parking-fee page when clicked, reaching that page through
 * the picker listener's parent click handler.
 */
package app.home.ui;

import android.view.View;

public class CloseTicketClickListener implements View.OnClickListener {
    public final ParkFeeTicketPickerClickListener ticketPopup;

    public CloseTicketClickListener(ParkFeeTicketPickerClickListener ticketPopup) {this.ticketPopup = ticketPopup;}

    @Override
    public void onClick(View v) {
        ParkFeeViewHolder.getTicketPopup(ticketPopup.parent.clickHandler.page).dismiss();
    }
}
