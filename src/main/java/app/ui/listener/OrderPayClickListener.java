/*
 * Click handler for an order in MyOrderFragment. It calls openFeedbackWithOrder on the Navigator
 * singleton with the order's id, park amount and order time, plus the fixed values "2" and "1".
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import app.dialog.Navigator;

public class OrderPayClickListener implements View.OnClickListener {

    public final MyOrderFragment fragment;
    public final OrderModel model;

    public OrderPayClickListener(MyOrderFragment fragment, OrderModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Navigator.getInstance().openFeedbackWithOrder(fragment.activity, "2", model
                        .getOrderId(), model.getParkAmt(), model.getOrderTime(), "1");
    }
}
