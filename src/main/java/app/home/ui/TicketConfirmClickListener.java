/*
 * On an OK tap, shows the chosen title in the picker's title view as HTML text, with the name in a
 * coloured font, then dismisses the popup.
 */
package app.home.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

public class TicketConfirmClickListener implements View.OnClickListener {
    public final TicketPickerClickListener picker;


    public TicketConfirmClickListener(TicketPickerClickListener ticketPickerClickListener) {
        this.picker = ticketPickerClickListener;
    }

    @Override
    public void onClick(View v) {
        //确定
        picker.titleView.setText(Html.fromHtml("当前支付成功之后，" + "以<font color=\"#007ac8\">"
                + ((TicketTitleModel) picker.titles.get(picker.selectedIndex[0])).getTitleName() + "</font>为发票抬头，自动开具发票"));
        // The title is read from titles at selectedIndex[0], the position the wheel last reported.
        ArrearRecordViewHolder.getPopup(picker.owner.payListener.holder).dismiss();
    }
}
