/*
 * Handles the OK button of the invoice title picker. It reads the chosen title through the picker
 * listener and writes a sentence naming it into the picker's title view; Html.fromHtml renders the
 * font tag, so the name shows in color.
 */
package app.home.ui;

import android.text.Html;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

/**
 * The OK button of the title picker shows the chosen title in the dialog and closes the picker.
 */
public class ParkFeeTicketConfirmClickListener implements View.OnClickListener {
    /**
     * Supplies titles, selectedIndex and titleView, all of which are read at click time.
     */
    public final ParkFeeTicketPickerClickListener ticketPopup;

    public ParkFeeTicketConfirmClickListener(ParkFeeTicketPickerClickListener ticketPopup) {
        this.ticketPopup = ticketPopup;
    }

    @Override
    public void onClick(View v) {
        // The index comes from the shared array that the wheel updates; with no scroll it stays at
        // its initial value.
        ticketPopup.titleView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">"
                + ((TicketTitleModel) ticketPopup.titles.get(ticketPopup.selectedIndex[0])).getTitleName()
                + "</font>为发票抬头，自动开具发票"));
        // The popup is reached through parent.clickHandler.page, which is the same slot the picker
        // listener filled when it created the popup.
        ParkFeeViewHolder.getTicketPopup(ticketPopup.parent.clickHandler.page).dismiss();
    }
}
