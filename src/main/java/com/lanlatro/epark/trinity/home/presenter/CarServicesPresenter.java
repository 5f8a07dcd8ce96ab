/*
 * Loads the car-services page, a banner list plus a services list, and reports item clicks to the
 * server. reqCarLifeShowList clears every subscription in rxManage before it starts, so it also
 * cancels any click report still in flight. Click reports are only added to rxManage and never
 * clear it.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.NoDataSubscriber;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.home.interfaces.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;

import java.util.List;

import rx.Subscription;

public class CarServicesPresenter extends BasePresenter<CarServicesContract.IViewSub, CarServicesModel> {

    public CarServicesPresenter(Activity context, CarServicesContract.IViewSub mView, CarServicesModel mModel) {
        super(context, mView, mModel);
    }

    public void reqCarLifeShowList() {
        rxManage.clear();
        Subscription subscribe = mModel.reqCarLifeShowList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new NoDataSubscriber<ResCarServicesData>(mContext, mView) {

                    // Set in onUserSucceed and read by isNoData. It stays null, and so counts as
                    // no data, until a success arrives. The banner list plays no part in the
                    // check.
                    private List<ResCarServicesInfo> list;

                    @Override
                    protected boolean isNoData() {
                        return list == null || list.isEmpty();
                    }

                    @Override
                    protected void onUserSucceed(ResCarServicesData resCarServicesData) {
                        // The banners are passed on before the services list is stored, so they
                        // reach the view even when the services list is empty.
                        mView.showBannerList(resCarServicesData.getAdverlist());
                        list = resCarServicesData.getCarlifelist();
                        mView.showServicesList(list);
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqUpdateClickRate(String id) {
        // A null or empty id sends nothing. The report passes false to getScheduler and ignores
        // the response body.
        if (!TextUtils.isEmpty(id)) {
            Subscription subscribe = mModel.reqUpdateClickRate(id)
                    .compose(RxUtils.getScheduler(false, mView))
                    .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResBase resBase) {

                        }
                    });
            rxManage.add(subscribe);
        }
    }

}
