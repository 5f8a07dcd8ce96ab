/*
 * Handles the order-list HTTP reply for the order screen. If the response passes the helper's
 * check, its body is parsed as JSON, and the attributes of the first data entry become the list
 * placed in the content area. Any other response changes nothing on screen.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.MyOrderActivity;
import com.lanlatro.epark.pub.nanjing.fragment.MyMonthCardOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderListModel;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

import java.util.List;

/**
 * Same as OrderListCallback, but it shows MyMonthCardOrderFragment.
 */
public class OrderListAltCallback implements ResultCallback<HttpResponse> {
    public final MyOrderActivity activity;

    public OrderListAltCallback(MyOrderActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void callback(HttpResponse response) {
        // A reply that arrives after the activity is destroyed is dropped, so no fragment
        // transaction runs on a dead screen.
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)){
            OrderListModel orderListmodel = JsonUtils.fromJson(response.body,OrderListModel.class);
            // Only data index 0 is read, so an empty data list throws IndexOutOfBoundsException.
            List<OrderModel> orderModels=orderListmodel.getData().get(0).getAttributes();
            // Replacing rather than adding swaps out whatever fragment the content layout already
            // holds.
            activity.replaceFragment(R.id.content_layout, MyMonthCardOrderFragment.newInstance(orderModels));

        }
    }
}
