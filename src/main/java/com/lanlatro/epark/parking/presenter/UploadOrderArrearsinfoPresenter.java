/*
 * Sends two order-payment requests from the view, each through the model with the scheduler tied
 * to the view, and tracks each subscription in rxManage. One uploads the arrears info of an order.
 * The other requests a payment page URL for a QR code and an order.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.UploadOrderArrearsInfo;
import com.lanlatro.epark.parking.interfaces.UploadOrderArrearsinfoContract;
import com.lanlatro.epark.parking.model.UploadOrderArrearsinfoModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import rx.Subscription;

public class UploadOrderArrearsinfoPresenter extends BasePresenter<UploadOrderArrearsinfoContract.IViewSub,UploadOrderArrearsinfoModel> {


    public UploadOrderArrearsinfoPresenter(Activity context, UploadOrderArrearsinfoContract.IViewSub view, UploadOrderArrearsinfoModel model) {
        super(context, view, model);
    }

    /**
     * On success the view gets passWay, orderId and orderCode back unchanged, together with the
     * dockingpay value from the response. On a user error the base handling runs first, then the
     * view's failure callback.
     */
    public void uploadOrderArrearsinfo(String orderCode,String orderId, String useraccountsid, String passWay, String orderType){
        Subscription subscribe = mModel.uploadOrderArrearsinfo(orderCode, orderId, useraccountsid, passWay, orderType)
                                       .compose(RxUtils.getScheduler(true, mView))
                                       .subscribe(new BaseSubscriberEx<UploadOrderArrearsInfo>(mContext,mView) {
                                           @Override
                                           protected void onUserSuccess(UploadOrderArrearsInfo resBase) {
                                               mView.onUploadOrderArrearsinfoSuccess(passWay, orderId, orderCode, resBase.dockingpay);
                                           }



                                           @Override
                                           protected void onUserError(CommonException ex) {
                                                super.onUserError(ex);
                                               mView.onUploadOrderArrearsinfoFail();
                                           }
                                       });
        rxManage.add(subscribe);
    }





    /**
     * On success the view receives the orderUrl from the response. Errors get only the base
     * handling, and the view gets no failure callback.
     */
    public void ccbPayment(String qrcode,String orderid){
        Subscription subscribe  = mModel.ccbPayment(qrcode,orderid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<UploadOrderArrearsInfo>(mContext,mView) {
                               @Override
                               protected void onUserSuccess(UploadOrderArrearsInfo uploadOrderArrearsInfo) {
                                   mView.CCBPaySuccess(uploadOrderArrearsInfo.orderUrl);
                               }

                               @Override
                               protected void onUserError(CommonException ex) {
                                   super.onUserError(ex);
                               }
                           });

        rxManage.add(subscribe);
    }

}
