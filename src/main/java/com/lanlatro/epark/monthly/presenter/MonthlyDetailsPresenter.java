/*
 * Fetches a monthly-pass order's details and submits a renewal confirmation for a month card, then
 * passes each result to the view. Both methods follow one pattern. They take an Observable from
 * the model, apply the RxUtils scheduler transformer with the view, and subscribe a BaseSubscriber
 * whose onUserSuccess calls back into the view.
 */
package com.lanlatro.epark.monthly.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.monthly.interfaces.MonthlyDetailsContract;
import com.lanlatro.epark.monthly.model.MonthlyDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class MonthlyDetailsPresenter extends BasePresenter<MonthlyDetailsContract.IViewSub
        , MonthlyDetailsModel> {
    public MonthlyDetailsPresenter(Activity context, MonthlyDetailsContract.IViewSub iView, MonthlyDetailsModel mModel) {
        super(context, iView, mModel);
    }

    /**
     * @describe 请求包月详情
     */
    public void reqMonthlyInfo(String orderid) {
        // Unlike the apply presenter, this does not clear rxManage first, so a repeated call adds
        // another subscription alongside any earlier one.
        Subscription rxSubscription = mModel.reqMonthlyInfo(orderid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<MonthlyInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(MonthlyInfo monthlyInfo) {
                        mView.onMonthlyInfo(monthlyInfo);
                    }
                });
        rxManage.add(rxSubscription);
    }


    /**
     * @describe 请求续费确认单
     */
    public void reqRenewConfirm(String monthcardid) {
        Subscription rxSubscription = mModel.reqRenewConfirm(monthcardid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // Only the response message reaches the view; the rest of the ResBase is
                        // dropped.
                        mView.onRenewSuccess(resBase.msg);
                    }
                });
        rxManage.add(rxSubscription);
    }
}
