/*
 * Payment button for a month-card order: passes the order id, amount and time, together with the
 * fixed values "2" and "0", to Navigator's openFeedbackWithOrder from the fragment's activity.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.MyMonthCardOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import app.dialog.Navigator;

public class OrderPayClick implements View.OnClickListener {

    public final MyMonthCardOrderFragment fragment;
    public final OrderModel model;

    public OrderPayClick(final MyMonthCardOrderFragment fragment, OrderModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openFeedbackWithOrder(fragment.activity, "2", model.getOrderId(), model.getParkAmt(), model.getOrderTime(), "0");
    }
}
