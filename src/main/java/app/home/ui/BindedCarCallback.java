/*
 * Handles the reply to the bound-plate query that HomeMyCarViewHolder.loadBindedCars starts,
 * parsing the body as BoundCarListModel and reading the cars from its first data entry. With no
 * cars the card switches to its empty layout. With cars it starts a second request,
 * BaseModel10.getInParkPayment, whose reply goes to a ParkDataCallback holding this callback and
 * the list.
 */
package app.home.ui;

import android.view.View;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import java.util.ArrayList;

/**
 * Description:查询绑定车牌-回调
 */

public class BindedCarCallback implements ResultCallback<HttpResponse> {
    public final HomeMyCarViewHolder holder;

    public BindedCarCallback(HomeMyCarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            BoundCarListModel baseModel = JsonUtils.fromJson(response.body, BoundCarListModel.class);
            // A null model, a null code, or missing or empty data all count as no bound cars; the
            // value of the code itself is not checked.
            if (baseModel != null && baseModel.getCode() != null
                    && baseModel.getData() != null && !baseModel.getData().isEmpty()) {
                ArrayList<CarModel> cars = baseModel.getData().get(0).getAttributes().getData();
                if (cars != null && cars.size() > 0) {
                    new BaseModel10(new ParkDataCallback(this, cars)).getInParkPayment(HomeMyCarViewHolder.getContext(holder));
                } else {
                    HomeMyCarViewHolder.getShowCarLayout(holder).setVisibility(View.GONE);
                    HomeMyCarViewHolder.getHideCarLayout(holder).setVisibility(View.VISIBLE);
                }
            } else {
                HomeMyCarViewHolder.getShowCarLayout(holder).setVisibility(View.GONE);
                HomeMyCarViewHolder.getHideCarLayout(holder).setVisibility(View.VISIBLE);
            }
        }
    }
}
