/*
 * Turns an accepted order-list HTTP reply into a MyOrderFragment in the order screen's content
 * area. It uses the attributes of the first data entry of the parsed body, and a rejected response
 * leaves the screen unchanged.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.MyOrderActivity;
import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderListModel;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

import java.util.List;

public class OrderListCallback implements ResultCallback<HttpResponse> {
    public final MyOrderActivity activity;

    public OrderListCallback(MyOrderActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void callback(HttpResponse response) {
        // Drops the reply once the activity is destroyed, because replacing a fragment then would
        // fail.
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(response)){
            OrderListModel orderListmodel = JsonUtils.fromJson(response.body,OrderListModel.class);
            // Only the first data element is read, so an empty data list throws
            // IndexOutOfBoundsException.
            List<OrderModel> orderModels=orderListmodel.getData().get(0).getAttributes();
            // Each accepted reply replaces the current fragment in content_layout instead of
            // stacking a new one.
            activity.replaceFragment(R.id.content_layout, MyOrderFragment.newInstance(orderModels));

        }
    }
}
