/*
 * Drives the logoff screen through LogoffModel. Both methods request getLogoffInfo, apply
 * RxUtils.getScheduler(true, mView) and add the subscription to rxManage. They differ only in the
 * phone they pass and the view callback they call, so the condition texts and the eligibility
 * result arrive on separate view methods.
 */
package com.lanlatro.epark.loginoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffContract;
import com.lanlatro.epark.loginoff.model.LogoffModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 账号注销页：先取注销条件说明，点击注销时按手机号检查能否注销
 */
public class LogoffPresenter extends BasePresenter<LogoffContract.IViewSub, LogoffModel> {

    public LogoffPresenter(Activity context, LogoffContract.IViewSub view, LogoffModel model) {
        super(context, view, model);
    }

    public void reqLogoffParamInfo() {
        // Passing null leaves out the phone key, so this reply is used only for the condition
        // texts.
        Subscription s = mModel.reqLogoffInfo(null)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo info) {
                        mView.onLogoffConditions(info.conditions, info.cancelcopywriting, info);
                    }
                });
        // Added to rxManage alongside every other request this presenter makes.
        rxManage.add(s);
    }

    public void reqLogoffParamInfo(final String phone) {
        Subscription s = mModel.reqLogoffInfo(phone)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo info) {
                        // phone is final so this callback can hand back the exact number that was
                        // checked.
                        mView.onLogoff(info, phone);
                    }
                });
        rxManage.add(s);
    }
}
