/*
 * Fetches web links for three features from the model and passes each link to the view through the
 * same success callback, onIdentificationSuccess. Each request runs its observable through
 * RxUtils.getScheduler with the view and subscribes with a BaseSubscriber bound to the context and
 * view. The subscription is then registered in rxManage, inherited from BasePresenter.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.util.Log;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.IdentificationLink;
import com.lanlatro.epark.main.interfaces.IdentificationContract;
import com.lanlatro.epark.main.model.IdentificationModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class IdentificationPresenter extends BasePresenter<IdentificationContract.IViewSub,IdentificationModel> {

    public IdentificationPresenter(Activity context, IdentificationContract.IViewSub mView, IdentificationModel model) {
        super(context, mView, model);
    }

    /**
     * Requests the share link; on success only the link field of the returned IdentificationLink
     * reaches the view, and error handling is left to BaseSubscriber.
     */
    public void getRetyrnShareUrl() {
        Subscription subscribe = mModel.getRetyrnShareUrl()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<IdentificationLink>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(IdentificationLink info) {
                         mView.onIdentificationSuccess(info.link);
                    }
                });

        // Adding the subscription to rxManage lets the base presenter track it along with the
        // other requests of this class.
        rxManage.add(subscribe);
    }

    public void getChargindUrl() {
        Subscription subscribe = mModel.getChargingUrl()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<IdentificationLink>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(IdentificationLink info) {
                        // Logs the charging link under the tag zpc before handing it to the view.
                        Log.i("zpc",info.link);
                        mView.onIdentificationSuccess(info.link);
                    }
                });

        rxManage.add(subscribe);
    }

    public void getReservedParkingUrl() {
        Subscription subscribe = mModel.getReservedParkingUrl()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<IdentificationLink>(mContext,mView) {

                    @Override
                    protected void onUserSuccess(IdentificationLink info) {
                        mView.onIdentificationSuccess(info.link);
                    }
                });
        rxManage.add(subscribe);
    }
}
