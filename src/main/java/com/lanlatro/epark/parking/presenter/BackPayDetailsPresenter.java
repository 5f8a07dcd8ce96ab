/*
 * Loads one arrears record and drives the detail screen from the result. reqBackDetails subscribes
 * to BackPayDetailsModel.reqBackDetails through RxUtils.getScheduler(true, mView) and a
 * BaseSubscriber. Success shows and fills the views, and both error callbacks hide them first.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.BackPayDetailsContract;
import com.lanlatro.epark.parking.model.BackPayDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 欠费详情
 */
public class BackPayDetailsPresenter extends BasePresenter<BackPayDetailsContract.IViewSub, BackPayDetailsModel> {

    public BackPayDetailsPresenter(Activity context, BackPayDetailsContract.IViewSub view, BackPayDetailsModel model) {
        super(context, view, model);
    }

    /**
     * 请求欠费详情，成功显示详情，失败显示无数据
     */
    public void reqBackDetails(String arrearsId) {
        Subscription subscription = mModel.reqBackDetails(arrearsId)
                .compose(RxUtils.<ResBackDetail>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBackDetail>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBackDetail res) {
                        // showViews(true) runs on every success, so views hidden by an earlier
                        // failure come back before setData fills them.
                        mView.showViews(true);
                        mView.setData(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A user-level error hides the details and shows the exception's message
                        // directly, without calling the base class handler.
                        mView.showViews(false);
                        mView.showMsg(ex.getMsg());
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // The views are hidden before super.onUnifiedError runs, so no earlier
                        // details stay visible while the base handler deals with the error.
                        mView.showViews(false);
                        super.onUnifiedError(ex);
                    }
                });
        // The subscription goes to the inherited rxManage, not a field, so each repeated call adds
        // its own entry.
        rxManage.add(subscription);
    }
}
