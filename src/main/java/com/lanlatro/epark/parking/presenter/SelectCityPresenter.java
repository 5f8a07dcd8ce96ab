/*
 * Requests the selectable city list from CityListModel and gives it to the view's
 * setCurrentAdapter, and shows request errors with showMsg. The response type SelectCityEntity
 * carries its own list of SelectCityEntity items in data. The Subscription is added to rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.interfaces.SelectCityContract;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 城市选择：请求可选城市列表
 */
public class SelectCityPresenter extends BasePresenter<SelectCityContract.View, CityListModel> {

    public SelectCityPresenter(Activity context, SelectCityContract.View view, CityListModel model) {
        super(context, view, model);
    }

    public void getCityList() {
        Subscription subscription = mModel.reqCityList()
                .compose(RxUtils.<SelectCityEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<SelectCityEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(SelectCityEntity res) {
                        // A null data list becomes a new empty ArrayList, so setCurrentAdapter
                        // never receives null and simply shows no cities.
                        mView.setCurrentAdapter(res.data == null ? new ArrayList<SelectCityEntity>() : res.data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }
}
