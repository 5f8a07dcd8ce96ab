/*
 * Drives the parking payment screen: it loads the user's bound plates, requests free exit for an
 * order and turns the returned final time into a countdown, and fetches unified payment
 * parameters. Each request is composed with RxUtils.getScheduler(true, mView) and answered through
 * a BaseSubscriber whose onUserSuccess calls back into the ParkingPaymentContract view. The
 * bound-plate and free-exit subscriptions are stored in rxManage.
 */
package com.lanlatro.epark.payment.persenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.entity.ParkingPaymentTimeInfo;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.payment.interfaces.ParkingPaymentContract;
import com.lanlatro.epark.payment.model.ParkingPaymentListModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class ParkingPaymentPresenter extends BasePresenter<ParkingPaymentContract.IViewSub, ParkingPaymentListModel> {

    public ParkingPaymentPresenter(Activity context, ParkingPaymentContract.IViewSub view, ParkingPaymentListModel model) {
        super(context, view, model);
    }

    /**
     * 获取绑定的车辆
     */
    public void reqCarList() {
        // Bound plates come from the shared public model, not from ParkingPaymentListModel. Unlike
        // the other two requests, this subscriber gets no context or view.
        Subscription subscription =
                getPubModel().reqBindCarList()
                        .compose(RxUtils.<BindCarModel>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<BindCarModel>(null, null) {
                            @Override
                            protected void onUserSuccess(BindCarModel model) {
                                mView.onBindPlatesData(model.getData());
                            }
                        });

        rxManage.add(subscription);
    }


    /**
     * p is passed back unchanged with the countdown so the view can tie the result to that order.
     */
    public void reqDoFreePackOut(final ParkingPaymentInfo p, final String orderid) {
        Subscription subscription = mModel.reqDoFreePackOut(orderid).compose(RxUtils.<ParkingPaymentTimeInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingPaymentTimeInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingPaymentTimeInfo base) {

                        String finalTime = base.getFinalTime();
                        if (finalTime == null || finalTime.isEmpty()) {
                            mView.showMsg("请求数据异常");
                        } else {
                            try {
                                // The value is divided by 1000 with long division before it goes
                                // to the view: "90000" gives 90 and "1999" gives 1. Non-numeric
                                // text throws NumberFormatException, which is caught below and
                                // shown with its message.
                                long expire = Long.parseLong(finalTime);
                                mView.onCountdownData(p, expire / 1000);
                            } catch (Exception e) {
                                mView.showMsg("请求数据异常" + ":" + e.getMessage());
                            }
                        }
                    }
                });

        rxManage.add(subscription);
    }
    //统一支付
    public void getPaymentInfo(String carnum, String orderid, String paytype, String totalfee, final String payScene) {
        getPubModel().getAppPayRequest(carnum, orderid, paytype, totalfee, payScene)
                .compose(RxUtils.<AppPayRequest>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<AppPayRequest>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(AppPayRequest appPayRequest) {
                        // A response without data counts as a failure, so the view never receives
                        // an empty payment request.
                        if (appPayRequest == null || appPayRequest.data == null) {
                            mView.showMsg("网络错误，支付失败:appPayRequest为空");
                        } else {
                            mView.onUnifyPayData(appPayRequest);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber's own error handling
                        // happens before the payment failure message.
                        super.onError(e);
                        if(e!=null) {
                            mView.showMsg("网络错误，支付失败：" + e.getMessage());
                        }
                    }
                });
    }
}
