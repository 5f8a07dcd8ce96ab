/*
 * Asks BerthChargeModel for one charging station's details and passes the data to the view through
 * onReqCharge. The request runs with RxUtils.getScheduler's scheduling, and BaseSubscriber routes
 * the outcome to the two callbacks. Each call starts its own subscription, and nothing cancels an
 * earlier one, so repeated calls can all deliver.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.near.interfaces.BerthChargeContract;
import com.lanlatro.epark.near.model.BerthChargeModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Loads a charging station's details for its details screen.
 */
public class BerthChargePresenter extends BasePresenter<BerthChargeContract.IViewSub, BerthChargeModel> {

    public BerthChargePresenter(Activity context, BerthChargeContract.IViewSub mView, BerthChargeModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 请求充电站详情；没有数据时界面不变
     */
    public void reqChargeDetails(String id) {
        Subscription subscribe = mModel.reqChargeDetails(id)
                .compose(RxUtils.<ChargeBerthModel>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ChargeBerthModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ChargeBerthModel res) {
                        // A finishing or missing activity stops the update, so a closed screen is
                        // never touched. A null res.data is dropped quietly without any message.
                        if (mContext == null || mContext.isFinishing() || res.data == null) {
                            return;
                        }
                        mView.onReqCharge(res.data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A failure only shows the exception's message. Whatever the view last
                        // displayed stays as it was.
                        mView.showMsg(ex.getMsg());
                    }
                });
        // The subscription is added to rxManage next to any earlier ones from this presenter.
        rxManage.add(subscribe);
    }
}
