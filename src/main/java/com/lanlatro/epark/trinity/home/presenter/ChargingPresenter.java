/*
 * Queries the member's current charging order and ends a charging session, passing each outcome to
 * the view. parkingSubscription tracks only the latest order query, so calling reqParking again
 * cancels an earlier query still running. End-charging requests are not tracked that way, so two
 * can run at once. reqEndCharging's subscriber makes sure the view gets exactly one end result per
 * request.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;

import rx.Subscription;

public class ChargingPresenter extends BasePresenter<ChargingContract.IViewSub, ChargingModel> {

    /**
     * The newest order query. It is also held in rxManage, so it can be cancelled from either
     * place.
     */
    private Subscription parkingSubscription;

    public ChargingPresenter(Activity context, ChargingContract.IViewSub mView, ChargingModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * Cancels the previous charging-order query so only one is active at a time.
     */
    public void reqParking() {
        if (parkingSubscription != null && !parkingSubscription.isUnsubscribed()) {
            parkingSubscription.unsubscribe();
        }
        Subscription subscribe = getPubModel().getMebChargingOrder()
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ChargingOrderInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ChargingOrderInfo info) {
                        // The second argument is true while charging, the inverse of
                        // info.isNotCharging().
                        mView.onCharging(info, !info.isNotCharging());
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                    // Left empty, so this query shows nothing on the unified error path, while
                    // user errors still show their message.
                    @Override
                    protected void onUnifiedError(CommonException e) {

                    }
                });
        parkingSubscription = subscribe;
        rxManage.add(subscribe);
    }

    /**
     * 结束充电
     *
     * @param orderId
     */
    public void reqEndCharging(String orderId, boolean isshowLayer) {
        // isshowLayer is passed straight to getScheduler. The field target ensures a single end
        // result: the first success or failure sets it, and every later error or completion path
        // checks it first.
        Subscription subscribe = getPubModel().endCharging(orderId)
                .compose(RxUtils.getScheduler(isshowLayer, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    boolean target;

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The view hears that ending has started before any network result
                        // arrives.
                        mView.onChargeEndStart();
                    }

                    @Override
                    protected void onUserSuccess(ResBase base) {
                        target = true;
                        // Status 1 or 4 means charging has ended. Any other status, for example 2,
                        // is reported as still ending, together with the server message.
                        if (base.status == 1 ||
                                base.status == 4) {
                            //结束充电成功
                            mView.onChargeEndSucceed(base.msg);
                        } else {
                            //结束充电中
                            mView.onChargeEnding(base.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        if (!target) {
                            target = true;
                            // An empty error message is replaced by a fixed fallback text.
                            mView.onChargeEndFailure(
                                    TextUtils.isEmpty(e.getMsg()) ?
                                            "结束充电异常，请重新尝试" : e.getMsg());
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure(
                                    TextUtils.isEmpty(e.getMsg()) ?
                                            "结束充电异常，请重新尝试" : e.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If super.onError has already led to onUserError or onUnifiedError,
                        // target is set and the fallback below is skipped.
                        super.onError(e);
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completing without any success or failure having been seen is reported
                        // as a failure with the fallback text.
                        if (!target) {
                            target = true;
                            mView.onChargeEndFailure("结束充电异常，请重新尝试");
                        }
                    }
                });
        rxManage.add(subscribe);
    }

}
