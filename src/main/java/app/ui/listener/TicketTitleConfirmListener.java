/*
 * OK button of the temporary-card invoice-title picker. It writes an HTML notice into the picker's
 * TextView naming the title at selectedIndex[0], in blue, as the invoice title to be issued
 * automatically after payment succeeds. It then dismisses mBottomPopup2.
 */
package app.ui.listener;

import android.text.Html;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

public class TicketTitleConfirmListener implements View.OnClickListener {
    public final TicketTitlePickerClickListener picker;
    public TicketTitleConfirmListener(TicketTitlePickerClickListener picker){
        this.picker = picker;
    }
    @Override
    public void onClick(View view) {
        this.picker.textView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + ((TicketTitleModel) this.picker.tickets.get(this.picker.selectedIndex[0])).getTitleName() + "</font>为发票抬头，自动开具发票"));
        picker.holder.parent.fragment.mBottomPopup2.dismiss();
    }
}
