/*
 * Handles the network side of a logoff application: reqMsgCode asks the public model to send a
 * verification code to a phone and keeps the returned security code id, and reqLogoff then submits
 * the logoff using that id and the code the user typed. The calls depend on this order, because
 * reqLogoff does nothing until a successful reqMsgCode has stored mSecurityCodeId. A
 * MsgTimerPresenter shared with the view, if one was given, is switched on when a code is sent and
 * off on either error path. Each subscription is added to rxManage.
 */
package com.lanlatro.epark.logoff.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.logoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.logoff.model.LogoffApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;

import rx.Subscription;

public class LogoffApplyPresenter extends BasePresenter<LogoffApplyContract.IViewSub,LogoffApplyModel> {
    /**
     * Written only in reqMsgCode's success callback, and overwritten by each later success, so
     * reqLogoff always sends the id of the newest code.
     */
    private String mSecurityCodeId;
    private MsgTimerPresenter mMsgTimer;

    public LogoffApplyPresenter(Activity context, LogoffApplyContract.IViewSub view, LogoffApplyModel model) {
        super(context, view, model);
    }

    /**
     * Optional; every use of mMsgTimer is null-checked, so the presenter also works when this is
     * never called.
     */
    public void addMsgTimer(MsgTimerPresenter msgTimer){
        mMsgTimer=msgTimer;
    }

    public void reqMsgCode(String phone) {
        Subscription subscription = getPubModel().reqMsgCode(phone,"1")
                .compose(RxUtils.<GetSecurityCodeModel>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel data) {
                        // The countdown state is set to true only after the server reports
                        // success, before the id is stored and the message shown.
                        if (mMsgTimer!=null)
                            mMsgTimer.setTimeTaskState(true);
                        mSecurityCodeId = data.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Both error overrides run the base handling first and then set the timer
                        // state to false.
                        super.onUserError(ex);
                        if (mMsgTimer!=null)
                            mMsgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (mMsgTimer!=null)
                            mMsgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscription);
    }

    public void reqLogoff(String phone,String name,String code){
        // With no stored code id the request is dropped silently, so the view gets no message or
        // error.
        if (mSecurityCodeId==null||mSecurityCodeId.isEmpty())return;
        // Goes through mModel rather than getPubModel(); the phone, name, the constant "1", the
        // stored id and the code are passed on as given.
        Subscription subscription=mModel.reqLogoff(phone,name, "1",mSecurityCodeId,code)
                .compose(RxUtils.<ResBase>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase data) {
                        mView.onLogoffSuccess(data.msg);
                    }
                });
        rxManage.add(subscription);
    }
}
