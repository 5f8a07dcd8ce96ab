/*
 * Fills MyCarListActivity's car list from a bound-car reply, following the same steps as
 * BindCarListCallback but with no refresh layout to end. A non-empty list gets the header and
 * footer views, the adapter items, and either the bind button or the limit notice. Otherwise an
 * empty layout is shown, and its button opens BindCarActivity through BindCarClickListener or
 * UnbindCarClickListener, which reach the activity through this callback.
 */
package app.callback;

import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MyCarListCallback implements ResultCallback<HttpResponse> {
    public final MyCarListActivity activity;

    public MyCarListCallback(MyCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy)
            return;

        // 请求车辆列表成功
        if (HttpHelper.isRequestAllowed(response)) {
            BoundCarListModel baseModel = JsonUtils.fromJson(response.body, BoundCarListModel.class);
            List<BoundCarListModel.DataBeanX> responseList = baseModel.getData();

            // Reads only the first data entry's car list; a null or empty data list leads to the
            // empty view.
            ArrayList<CarModel> carList = responseList == null || responseList.isEmpty() ? null : responseList.get(0).getAttributes().getData();

            // Reset before choosing, so an earlier empty view does not stay over a filled list.
            activity.multiplestatusview.reset();

            if (carList != null && carList.size() > 0) {
                activity.recyclerView.addHeaderView(activity.headView);

                int size = carList.size();
                // With 5 or more bound cars, the bind button is hidden and the limit text is
                // shown; with 4 cars, the button stays visible.
                if (size >= 5) {
                    activity.bindCarButton.setVisibility(View.GONE);
                    activity.maxBindCarText.setVisibility(View.VISIBLE);
                } else {
                    activity.bindCarButton.setVisibility(View.VISIBLE);
                    activity.maxBindCarText.setVisibility(View.GONE);
                }

                activity.recyclerView.addFooterView(activity.bottomView);
                activity.adapter.setItems(carList);
            } else {
                View emptyView = View.inflate(activity.context, R.layout.bind_car_empty_view, null);
                Button btBindCar = emptyView.findViewById(R.id.btBindCar);
                btBindCar.setOnClickListener(new BindCarClickListener(this));
                activity.multiplestatusview.setEmptyView(emptyView);
            }
        } else {
            // A failure reuses the empty layout, and its button's listener opens the same screen
            // as in the empty-list case.
            View bindCarPage = View.inflate(activity.context, R.layout.bind_car_empty_view, null);
            Button btBindCar = bindCarPage.findViewById(R.id.btBindCar);
            btBindCar.setOnClickListener(new UnbindCarClickListener(this));
            activity.multiplestatusview.setEmptyView(bindCarPage);
        }
    }
}
