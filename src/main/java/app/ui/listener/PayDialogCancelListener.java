/*
 * Cancel button of the invoice-title wheel popup: it dismisses the popup stored on the fragment,
 * reached through TicketWheelClickListener, TicketDialogCallback and its parent.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 *  标题确认自定义底部弹出窗口：支付取消监听
 */

public class PayDialogCancelListener implements View.OnClickListener{

    public final TicketWheelClickListener parent;

    public PayDialogCancelListener(TicketWheelClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
            // Only the popup is dismissed; any position the wheel already wrote into selectedIndex
            // is left as it is.
            parent.parent.parent.fragment.payPopup.dismiss();
    }
}
