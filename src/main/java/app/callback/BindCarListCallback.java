/*
 * Fills MyCarListActivity's car list after a pull-to-refresh started by CarListLoader. The refresh
 * is ended with a success or failure flag, and then the reply decides the page. A non-empty car
 * list gets the header and footer views, the adapter items, and either a bind button or a limit
 * notice. An empty list or a rejected request shows an inflated empty view, and its button gets a
 * listener that holds this callback.
 */
package app.callback;

import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class BindCarListCallback implements ResultCallback<HttpResponse> {
    public final CarListLoader loader;
    public final RefreshLayout refreshLayout;

    public BindCarListCallback(CarListLoader loader, RefreshLayout refreshLayout) {
        this.loader = loader;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void callback(HttpResponse response) {
        // This check comes before finishRefresh, so a refresh that outlives the activity leaves
        // the layout untouched.
        if (loader.activity.isDestroy)
            return;

        // 请求车辆列表成功
        if (HttpHelper.isRequestAllowed(response)) {
            refreshLayout.finishRefresh(true);

            BoundCarListModel baseModel = JsonUtils.fromJson(response.body, BoundCarListModel.class);
            List<BoundCarListModel.DataBeanX> responseList = baseModel.getData();

            // Only the first data entry is read; a null or empty data list yields null, which
            // leads to the empty view.
            ArrayList<CarModel> carList = responseList == null || responseList.isEmpty() ? null : responseList.get(0).getAttributes().getData();
            // Clears any earlier status view before the list or the empty view is shown.
            loader.activity.multiplestatusview.reset();

            if (carList != null && carList.size() > 0) {
                loader.activity.recyclerView.addHeaderView(loader.activity.headView);

                int size = carList.size();
                // Five cars is the cutoff. With 5 or more, the bind button is hidden and the limit
                // text is shown; with 3 cars, the button stays visible.
                if (size >= 5) {
                    loader.activity.bindCarButton.setVisibility(View.GONE);
                    loader.activity.maxBindCarText.setVisibility(View.VISIBLE);
                } else {
                    loader.activity.bindCarButton.setVisibility(View.VISIBLE);
                    loader.activity.maxBindCarText.setVisibility(View.GONE);
                }

                loader.activity.recyclerView.addFooterView(loader.activity.bottomView);
                loader.activity.adapter.setItems(carList);
            } else {
                View emptyView = View.inflate(loader.activity.context, R.layout.bind_car_empty_view, null);
                Button btBindCar = emptyView.findViewById(R.id.btBindCar);
                btBindCar.setOnClickListener(new BindCarNavigateClickListener(this));
                loader.activity.multiplestatusview.setEmptyView(emptyView);
            }
        } else {
            // A failed request reports an unsuccessful refresh and shows the same empty layout,
            // but its button gets a different listener class than in the empty-list case.
            refreshLayout.finishRefresh(false);
            View bindCarPage = View.inflate(loader.activity.context, R.layout.bind_car_empty_view, null);
            Button btBindCar = bindCarPage.findViewById(R.id.btBindCar);
            btBindCar.setOnClickListener(new BindCarAddClickListener(this));
            loader.activity.multiplestatusview.setEmptyView(bindCarPage);
        }
    }
}
