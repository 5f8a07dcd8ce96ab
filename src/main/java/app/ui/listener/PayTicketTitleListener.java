package app.ui.listener;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.TicketTitleModel;

/**
 * Confirms the invoice title: shows the selected title highlighted in the hint text, then closes
 * the title popup.
 */
public class PayTicketTitleListener implements View.OnClickListener {

    public final TicketWheelClickListener holder;

    public PayTicketTitleListener(TicketWheelClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TextView titleView = holder.titleView;
        // selectedIndex is an array so the wheel listener can change the chosen position after
        // this listener is built.
        titleView.setText(Html.fromHtml("当前支付成功之后，以<font color=\"#007ac8\">" + ((TicketTitleModel) holder.tickets.get(holder.selectedIndex[0])).getTitleName
                () + "</font>为发票抬头，自动开具发票"));
        holder.parent.parent.fragment.payPopup.dismiss();
    }
}
