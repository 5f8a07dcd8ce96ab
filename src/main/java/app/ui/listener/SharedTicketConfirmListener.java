/*
 * OK button of the shared-card invoice-title picker. It writes an HTML notice into the picker's
 * TextView saying that, after payment succeeds, an invoice is issued automatically under the
 * chosen title, shown in blue. It then dismisses buyPopup.
 */
package app.ui.listener;

import android.text.Html;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

public class SharedTicketConfirmListener implements View.OnClickListener {
    public final SharedTicketPickerClickListener picker;
    public SharedTicketConfirmListener(SharedTicketPickerClickListener picker){
        this.picker = picker;
    }
    @Override
    public void onClick(View view) {
        this.picker.textView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + ((TicketTitleModel) this.picker.tickets.get(this.picker.selectedIndex[0])).getTitleName() + "</font>为发票抬头，自动开具发票"));
        picker.owner.parent.fragment.buyPopup.dismiss();
    }
}
