/*
 * OK button of the title picker popup. It rewrites the hint in the invoice dialog with the title
 * at the shared selected index, then dismisses the popup. Payment waits for the dialog's confirm
 * button.
 */
package app.arrears.ui;

import android.text.Html;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

/**
 * 点击确定发票提示
 */
public class TicketHintClickListener implements View.OnClickListener {
    public final TicketTitlePickerClickListener picker;

    public TicketHintClickListener(TicketTitlePickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.contentView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">"
                + ((TicketTitleModel) picker.titles.get(picker.selectedIndex[0])).getTitleName() + "</font>为发票抬头，自动开具发票"));
        ArrearsAdapter.getTicketPopup(picker.owner.owner.host).dismiss();
    }
}
