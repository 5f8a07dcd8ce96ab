/*
 * Drives the apply screen in two steps: getBindCarList fills the plate choices, then
 * getAvaliableStation is called with the chosen plate to fetch its stations and card types. Both
 * go through the model, RxUtils.getScheduler and a BaseSubscriber, and report to the view through
 * MonthCardSectionContract.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardSectionContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardSectionModel;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Loads the bound plates and the stations where the chosen plate can get a month card.
 */
public class MonthCardSectionPresenter extends BasePresenter<MonthCardSectionContract.IViewSub, MonthCardSectionModel> {

    public MonthCardSectionPresenter(Activity context, MonthCardSectionContract.IViewSub mView, MonthCardSectionModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 获取绑定车牌
     */
    public void getBindCarList() {
        // Subscriptions are added to rxManage without clearing it first, so each call keeps its
        // own request alive.
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.<BindCarModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel bindCarModel) {
                        // Null plate data is replaced by an empty list.
                        mView.onBindPlateData(bindCarModel.getData() != null ? bindCarModel.getData() : new ArrayList<BindCarInfo>());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 获取该车牌可办理月卡的站点
     */
    public void getAvaliableStation(String carnumber) {
        Subscription subscribe = mModel.getAvaliableStation(carnumber)
                .compose(RxUtils.<ResCardSectionModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCardSectionModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCardSectionModel res) {
                        // The reply is passed on whole; data and typelist may still be null, and
                        // the view must allow for that.
                        mView.onSectionData(res);
                    }
                });
        rxManage.add(subscribe);
    }
}
