/*
 * Opens the order detail screen for one month-card order by placing the whole order model in a
 * bundle and starting OrderDetailActivity1 with it.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.OrderDetailActivity1;
import com.lanlatro.epark.pub.nanjing.fragment.MyMonthCardOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

public class OrderDetailClick implements View.OnClickListener {

    public final MyMonthCardOrderFragment fragment;
    public final OrderModel model;

    public OrderDetailClick(final MyMonthCardOrderFragment fragment, OrderModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // putSerializable requires OrderModel to be Serializable; the model is stored under the
        // key "model".
        bundle.putSerializable("model", model);
        fragment.startActivityWithBundle(OrderDetailActivity1.class, bundle);
    }
}
