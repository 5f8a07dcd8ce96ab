/*
 * Sends a CarSubmitInfo through BindCarModel.bindInfoCheck and reports the server's msg to the
 * view on success; all failures are left to BaseSubscriber's default handling.
 */
package com.lanlatro.epark.plates.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.plates.entity.CarSubmitInfo;
import com.lanlatro.epark.plates.interfaces.BindCheckContract;
import com.lanlatro.epark.plates.model.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BindCarPresenter extends BasePresenter<BindCheckContract.IViewSub, BindCarModel> {

    public BindCarPresenter(Activity context, BindCheckContract.IViewSub iView, BindCarModel iModel) {
        super(context, iView, iModel);
    }

    public void bindInfoCheck(CarSubmitInfo submitInfo) {
        // getScheduler gets true and mView, and the subscriber gets mContext and mView, so the
        // base classes can drive the view.
        Subscription subscription = mModel.bindInfoCheck(submitInfo).compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase response) {
                        mView.onBindSuccess(response.msg);
                    }

                });
        // Tracking the subscription in rxManage lets the presenter cancel it later.
        rxManage.add(subscription);
    }
}
