/*
 * Fetches one electronic invoice's detail through ElectronicInvoiceDetailModel and hands the
 * parsed entity to the view, keeping the Subscription in rxManage.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.interfaces.ElectronicInvoiceDetailContract;
import com.lanlatro.epark.mine.model.ElectronicInvoiceDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述：电子发票详情
 */
public class ElectronicInvoiceDetailPresenter extends BasePresenter<ElectronicInvoiceDetailContract.IViewSub, ElectronicInvoiceDetailModel> {

    public ElectronicInvoiceDetailPresenter(Activity context, ElectronicInvoiceDetailContract.IViewSub iView, ElectronicInvoiceDetailModel model) {
        super(context, iView, model);
    }

    /**
     * Only the success path is overridden: the ResInvoiceDetailEntity goes to setSuccData
     * unchanged, and errors are left to BaseSubscriber's default handling. The true passed to
     * RxUtils.getScheduler is fixed here, unlike SettingPresenter's reqAutoPayInfo.
     */
    public void reqMebInvoiceDetail(String invoiceid) {
        Subscription s = mModel.reqMebInvoiceDetail(invoiceid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResInvoiceDetailEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResInvoiceDetailEntity res) {
                        mView.setSuccData(res);
                    }
                });
        rxManage.add(s);
    }
}
