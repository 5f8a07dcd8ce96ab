/*
 * Drives account logoff: reqMsgCode asks the model for an SMS code for a phone number and keeps
 * the returned security code id, which reqLogoff later sends with the typed code. When SMS is
 * required, reqLogoff does nothing until a code request has succeeded, so the calls must run in
 * that order. Both requests run through RxUtils' scheduler with the view and register their
 * subscriptions in rxManage. An optional message timer is told whether sending succeeded.
 */
package com.lanlatro.epark.loginoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.loginoff.model.LogoffApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;

import rx.Subscription;

public class LogoffApplyPresenter extends BasePresenter<LogoffApplyContract.IViewSub, LogoffApplyModel> {

    private String mSecurityCodeId;
    /**
     * Optional; set through addMsgTimer and null-checked at each use.
     */
    private MsgTimerPresenter mMsgTimer;

    public LogoffApplyPresenter(Activity ctx, LogoffApplyContract.IViewSub view, LogoffApplyModel logoffApplyModel) {
        super(ctx, view, logoffApplyModel);
    }

    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter) {
        mMsgTimer = msgTimerPresenter;
    }

    public void reqMsgCode(String phoneNum) {
        Subscription s = mModel.reqMsgCode(phoneNum, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel model) {
                        if (mMsgTimer != null) {
                            mMsgTimer.setTimeTaskState(true);
                        }
                        // Stored for reqLogoff; a later successful request replaces it.
                        mSecurityCodeId = model.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Base error handling runs first, then the timer gets false, the opposite
                        // of the true passed on success.
                        super.onUserError(ex);
                        if (mMsgTimer != null) {
                            mMsgTimer.setTimeTaskState(false);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (mMsgTimer != null) {
                            mMsgTimer.setTimeTaskState(false);
                        }
                    }
                });
        rxManage.add(s);
    }

    /**
     * 注销账号
     */
    public void reqLogoff(String phoneNum, String reason, String verificationCode, boolean needsms) {
        // With needsms true and no code id yet, the call returns with no request and no message;
        // with needsms false the id is sent as it stands, possibly null.
        if ((mSecurityCodeId == null || mSecurityCodeId.isEmpty()) && needsms) {
            return;
        }
        Subscription s = mModel.reqLogoff(phoneNum, reason, "1", mSecurityCodeId, verificationCode)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LogoffInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LogoffInfo base) {
                        // A non-null messageArr means only the message is shown and
                        // onLogoffSuccess is not called.
                        if (base.messageArr != null) {
                            mView.showMsg(base.msg);
                        } else {
                            mView.onLogoffSuccess(base.msg, base.approveMessage);
                        }
                    }
                });
        rxManage.add(s);
    }

}
