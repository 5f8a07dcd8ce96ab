/*
 * Shows the user's bound cars as a swipeable pager of plates with a page indicator, or a
 * placeholder inviting the user to bind a car. setData first fetches the bound-car list; with
 * none, only the placeholder is shown. Otherwise it fetches in-park records and copies each
 * record's entry time and price onto the car with the same plate number. Records with one fixed
 * canton id instead get their price from a further per-car request, whose reply updates the car
 * and refreshes the pager. The list is then sorted, a fresh adapter is attached, and the indicator
 * is sized and bound to the pager; the indicator hides itself on the last page.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.adapter.BindPlatesPagerAdapter;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.ComplaintSubmitModel;
import com.lanlatro.epark.pub.nanjing.model.CarParkFeeModel;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;
import com.lanlatro.epark.pub.nanjing.model.ParkDataModel;
import com.lanlatro.epark.pub.nanjing.ui.ViewPagerIndicator;

import app.callback.ResultCallback;
import app.util2.JsonUtils;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the indicator listener so the indicator can hide itself on the final page.
 */
public class HomeMyCarViewHolder extends RecycleviewViewHolder implements ViewPagerIndicator.OnIndicatorSelectedListener {
    private RelativeLayout rlShowCar;
    private ViewPager pager;
    private ViewPagerIndicator indicator;
    private LinearLayout llHideCar;
    /**
     * Replaced by a new adapter on each successful load; fee replies use whichever adapter this
     * field holds when they run.
     */
    private BindPlatesPagerAdapter mBindPlatesPagerAdapter;
    private String TAG = "HomeMyCarViewHolder";
    private Context mContext;

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator indicator, int lastPosition) {
        if (indicator != null) {
            if (indicator.getCount() - 1 <= lastPosition) {
                indicator.setVisibility(View.GONE);
                return true;
            }
            indicator.setVisibility(View.VISIBLE);
        }
        return false;
    }

    public HomeMyCarViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        // Views must be looked up before setData, which uses them without null checks.
        initView();
    }

    private void initView() {
        rlShowCar = findViewById(R.id.rlShowCar);
        pager = findViewById(R.id.item_home_bind_plates_pager);
        indicator = findViewById(R.id.item_home_bind_plates_indicator);
        llHideCar = findViewById(R.id.llHideCar);
    }

    @Override
    public void setData(Object o) {
        // A null item leaves the views as the previous bind left them.
        if (o != null) {
            // Placeholder tap: logged-out users go to login, logged-in users go to the car-binding
            // screen.
            llHideCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppContext.getInstance().isLoggedIn()) {
                        JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                    } else {
                        JumpActivityManager.getInstance().jumpBindCarActivity(mContext);
                    }
                }
            });
            // This request runs on every bind with no login check of its own.
            new BoundCarListModel(new ResultCallback<BaseRestApi>() {
                @Override
                public void callback(BaseRestApi data) {
                    if (ApiHelper.filterError(data)) {
                        BoundCarListModel bean = JsonUtils.fromJsonObject(data.responseData, BoundCarListModel.class);
                        ArrayList<CarModel> carModelList = bean.getData().get(0).getAttributes().getData();
                        // A null or empty car list shows the placeholder and skips the in-park
                        // request entirely.
                        if (carModelList != null && carModelList.size() > 0) {
                            new BaseModel10(new ResultCallback<BaseRestApi>() {
                                @Override
                                public void callback(BaseRestApi data) {
                                    if (ApiHelper.filterError(data)) {
                                        BaseModel10 tempBean = JsonUtils.fromJsonObject(data.responseData, BaseModel10.class);
                                        // In-park data comes from the attributes of the first data
                                        // entry. If those attributes are null, neither the pager
                                        // nor the placeholder changes visibility.
                                        BaseModel10.DataBean.AttributesBean dataBean = tempBean.getData().get(0).getAttributes();
                                        if (dataBean != null) {
                                            ArrayList<ParkDataModel> list = dataBean.getParkData();
                                            // Both branches build the same display; this branch
                                            // first merges in-park data into the cars.
                                            if (list != null && list.size() > 0) {//判断是否有在停记录
                                                for (ParkDataModel infoModel : list) {
                                                    // Records with this canton id get their price from a
                                                    // separate request; all other records use the price
                                                    // already in the record.
                                                    if (infoModel.getCantonId().equals("320111")) {//该区域的停车费去接口查询
                                                        new CarParkFeeModel(new ResultCallback<BaseRestApi>() {
                                                            @Override
                                                            public void callback(BaseRestApi data) {
                                                                if (ApiHelper.filterError(data)) {
                                                                    // A missing "code" reads as 0, so it takes the
                                                                    // non-200 branch.
                                                                    int code = Integer.valueOf(JsonUtils.optInt(data.responseData, "code", 0));//错误码

                                                                    if (code == 200) {
                                                                        // The fee is taken from the "result" object, using
                                                                        // the total amount of the first parking-fee entry
                                                                        // only.
                                                                        CarParkFeeModel feeModel = JsonUtils.fromJsonObject(JsonUtils.optJSONObject(data.responseData, "result", null), CarParkFeeModel.class);
                                                                        if (feeModel.getParkingFee() != null && feeModel.getParkingFee().size() > 0) {
                                                                            Double payPrice = feeModel.getParkingFee().get(0).getFee().getTotalAmount();
                                                                            // The record's price is set first and then copied,
                                                                            // so the record and its matching car carry the same
                                                                            // value.
                                                                            infoModel.setPayPrice(payPrice);
                                                                            for (CarModel carModel : carModelList) {
                                                                                // Plates match by exact string equality. A record
                                                                                // with no matching car changes nothing, and every
                                                                                // car with the same plate is updated.
                                                                                if (infoModel.getCarNumber().equals(carModel.getCarnumber())) {
                                                                                    carModel.setInTime(infoModel.getInTime());
                                                                                    carModel.setPayPrice(infoModel.getPayPrice());
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // An empty or null fee list means the car shows a
                                                                            // price of 0.0 while its entry time is still copied.
                                                                            infoModel.setPayPrice(0.0);
                                                                            for (CarModel carModel : carModelList) {
                                                                                if (infoModel.getCarNumber().equals(carModel.getCarnumber())) {
                                                                                    carModel.setInTime(infoModel.getInTime());
                                                                                    carModel.setPayPrice(infoModel.getPayPrice());
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Any non-200 code likewise sets the price to 0.0
                                                                        // and still copies the entry time.
                                                                        ComplaintSubmitModel errorModel = JsonUtils.fromJsonObject(data.responseData, ComplaintSubmitModel.class);
                                                                        infoModel.setPayPrice(0.0);
                                                                        for (CarModel carModel : carModelList) {
                                                                            if (infoModel.getCarNumber().equals(carModel.getCarnumber())) {
                                                                                carModel.setInTime(infoModel.getInTime());
                                                                                carModel.setPayPrice(infoModel.getPayPrice());
                                                                            }
                                                                        }
                                                                    }
                                                                    // The pager is refreshed so that a fee arriving
                                                                    // after the cars were first shown can appear on
                                                                    // screen.
                                                                    mBindPlatesPagerAdapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }).carParkFee(infoModel.getCarNumber());
                                                    } else {
                                                        // Cars for records outside that canton take both
                                                        // entry time and price straight from the record.
                                                        for (CarModel carModel : carModelList) {
                                                            if (infoModel.getCarNumber().equals(carModel.getCarnumber())) {
                                                                carModel.setInTime(infoModel.getInTime());
                                                                carModel.setPayPrice(infoModel.getPayPrice());
                                                            }
                                                        }
                                                    }
                                                }
                                                // Sorting uses CarModel's own ordering and runs
                                                // after the synchronous merge. Prices fetched by the
                                                // separate request arrive later and do not re-sort
                                                // the list.
                                                Collections.sort(carModelList);
                                                rlShowCar.setVisibility(View.VISIBLE);
                                                llHideCar.setVisibility(View.GONE);
                                                // The indicator is sized from the car count before
                                                // the pager gets its adapter.
                                                indicator.setSize(carModelList.size());
                                                // A new adapter on every load discards cars added by
                                                // any earlier bind.
                                                mBindPlatesPagerAdapter = new BindPlatesPagerAdapter(pager);
                                                pager.setAdapter(mBindPlatesPagerAdapter);
                                                indicator.setOnIndicatorSelectedListener(HomeMyCarViewHolder.this);
                                                indicator.setViewPager(pager);

                                                mBindPlatesPagerAdapter.addAll(carModelList);
                                                // Called directly so the hide-on-last-page rule
                                                // applies to the starting page too, not only after a
                                                // selection.
                                                onIndicatorSelected(indicator, pager.getCurrentItem());
                                                indicator.refresh();
                                            } else {
                                                // No in-park records: the pager is built the same
                                                // way, and the cars keep whatever entry time and
                                                // price they came with.
                                                Collections.sort(carModelList);
                                                rlShowCar.setVisibility(View.VISIBLE);
                                                llHideCar.setVisibility(View.GONE);
                                                indicator.setSize(carModelList.size());
                                                mBindPlatesPagerAdapter = new BindPlatesPagerAdapter(pager);
                                                pager.setAdapter(mBindPlatesPagerAdapter);
                                                indicator.setOnIndicatorSelectedListener(HomeMyCarViewHolder.this);
                                                indicator.setViewPager(pager);

                                                mBindPlatesPagerAdapter.addAll(carModelList);
                                                onIndicatorSelected(indicator, pager.getCurrentItem());
                                                indicator.refresh();
                                            }
                                        }
                                    }
                                }
                            }).getInParkPayment(mContext);
                        } else {
                            // Bound-car list is empty or null: the pager is hidden and the
                            // bind-car placeholder is shown.
                            rlShowCar.setVisibility(View.GONE);
                            llHideCar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }).getBindedCarnumList(mContext);
        }
    }
}
