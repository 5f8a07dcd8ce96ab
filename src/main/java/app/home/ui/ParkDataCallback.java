/*
 * Handles the parking-data reply for the bound cars and merges ongoing parking sessions into the
 * car list held in carList. A record with an empty canton id starts a separate fee query, and its
 * ParkFeeCallback fills in the fee later; any other record is merged at once by plate number. When
 * there are no parking records, the car list is sorted and the plate pager, its indicator and its
 * adapter are wired up on the holder reached through parent.holder.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.CarParkFeeModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;

import app.arrears.ui.BannerPagerAdapter;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

public class ParkDataCallback implements ResultCallback<HttpResponse> {
    public final BindedCarCallback parent;
    public final ArrayList carList;

    public ParkDataCallback(BindedCarCallback parent, ArrayList carList) {
        this.parent = parent;
        this.carList = carList;
    }

    @Override
    public void callback(HttpResponse response) {
        // Returns without touching the view when HttpHelper rejects the response.
        if (!HttpHelper.isRequestAllowed(response)) return;
        BaseModel10 model = JsonUtils.fromJson(response.body, BaseModel10.class);
        // Only the first data element is read, so an empty data list would throw here.
        BaseModel10.DataBean.AttributesBean attributes = model.getData().get(0).getAttributes();
        if (attributes != null) {
            ArrayList<ParkDataModel> parks = attributes.getParkData();
            if (parks != null && parks.size() > 0) {
                //正在停车的数据
                for (ParkDataModel p : parks) {
                    // getCantonId must be non-null here; an empty id sends this plate to the fee
                    // query instead of using the record's own inTime and payPrice.
                    if (p.getCantonId().equals("")) {
                        //查询停车费用
                        CarParkFeeModel carParkFeeModel = new CarParkFeeModel(new ParkFeeCallback(this, p));
                        carParkFeeModel.carParkFee(p.getCarNumber());
                    } else {
                        // Every car whose plate equals the record's plate gets the values, so
                        // duplicate plates are all updated.
                        for (CarModel carModel : (ArrayList<CarModel>) carList) {
                            if (p.getCarNumber().equals(carModel.getCarnumber())) {
                                carModel.setInTime(p.getInTime()); //停车时间
                                carModel.setPayPrice(p.getPayPrice());  //停车费用
                            }
                        }
                        // Refreshes the plates after each merged record, not once after the loop.
                        HomeMyCarViewHolder.setPlates(parent.holder, carList);
                    }
                }
            } else {
                // Sorting the raw list relies on the cars being Comparable; otherwise it throws
                // ClassCastException.
                Collections.sort(carList);
                HomeMyCarViewHolder.getShowCarLayout(parent.holder).setVisibility(View.VISIBLE);
                HomeMyCarViewHolder.getHideCarLayout(parent.holder).setVisibility(View.GONE);
                HomeMyCarViewHolder.getPlatesIndicator(parent.holder).setSize(carList.size());
                HomeMyCarViewHolder.setPlatesAdapter(parent.holder,  new BannerPagerAdapter(HomeMyCarViewHolder.getPlatesPager(parent.holder)));
                HomeMyCarViewHolder.getPlatesPager(parent.holder).setAdapter(HomeMyCarViewHolder.getPlatesAdapter(parent.holder));
                HomeMyCarViewHolder.getPlatesIndicator(parent.holder).setOnIndicatorSelectedListener(parent.holder);
                HomeMyCarViewHolder.getPlatesIndicator(parent.holder).setViewPager(HomeMyCarViewHolder.getPlatesPager(parent.holder));
                HomeMyCarViewHolder.getPlatesAdapter(parent.holder).setCarModels(carList);
                // Calls the selection handler directly for the pager's current item once the
                // adapter holds the cars, then the indicator is refreshed.
                parent.holder.onIndicatorSelected(HomeMyCarViewHolder.getPlatesIndicator(parent.holder), HomeMyCarViewHolder.getPlatesPager(parent.holder).getCurrentItem());
                HomeMyCarViewHolder.getPlatesIndicator(parent.holder).refresh();
            }
        }
    }
}
