/*
 * Opens OrderDetailActivity for one order of MyOrderFragment when its view is clicked. The order
 * model is put into a Bundle as a Serializable under the key "model", which requires OrderModel to
 * be Serializable.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.OrderDetailActivity;
import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

public class OrderDetailClickListener implements View.OnClickListener {

    public final MyOrderFragment fragment;
    public final OrderModel model;

    public OrderDetailClickListener(MyOrderFragment fragment, OrderModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.startActivityWithBundle(OrderDetailActivity.class, bundle);
    }
}
