/*
 * Runs the first step of password recovery. reqPhoneExist checks the number's registration status
 * and, only for status 2, asks for a type "3" SMS code. checkMsgCode then verifies the user's code
 * against the stored code id and opens Forget_TwoStepActivity for the next step. The phone number
 * and the code id live in fields that these calls share. An optional MsgTimerPresenter is switched
 * on when a code is sent and switched off on failure or after a successful check. Every
 * subscription is added to rxManage.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.ui.activity.Forget_TwoStepActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

public class ForgetPwdPresenter extends BasePresenter<IView, IModel> {
    public ForgetPwdPresenter(Activity context, IView view, IModel model) {
        super(context, view, model);
    }

    private MsgTimerPresenter msgTimer;
    private String phoneNum;
    /**
     * Holds the security-code id from the last successful reqMsgCode. Until one arrives it keeps
     * this initial value, and checkMsgCode sends it anyway.
     */
    private String reCode="***";

    /**
     * The timer is optional. Every use below checks it for null first.
     */
    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter){
        msgTimer=msgTimerPresenter;
    }

    public void reqPhoneExist(final String phoneNum){
        // Rejects input that is not exactly 11 characters or does not start with '1'. For example,
        // "1381234567" (10 characters) fails. A null argument throws here. The check runs before
        // any trimming.
        if (phoneNum.length()!=11||!"1".equals(phoneNum.substring(0,1))){
            mView.showMsg("手机号码格式错误");
            return;
        }
        // The trimmed number is stored for reqMsgCode. The lookup below still uses the parameter
        // as passed.
        this.phoneNum= StringsUtil.deleterTrim(phoneNum);
        Subscription subscribe = getPubModel().reqPhoneExist(phoneNum)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckPhoneEntity>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(CheckPhoneEntity res) {
                        // Status 0 means not registered and 1 means not activated. Only 2 moves on
                        // to sending a code. Any other value is reported as cancelled.
                        if (res.getRegstatus() == 0) {
                            mView.showMsg("号码没有注册");
                        } else if (res.getRegstatus() ==1) {
                            mView.showMsg("号码没有激活");
                        } else if (res.getRegstatus() ==2){
                            reqMsgCode();
                        }else {
                            mView.showMsg("号码已经注销");
                        }
                    }
                });
        rxManage.add(subscribe);
    }


    /**
     * Called only from the status-2 branch, so the phoneNum field has already been set. It
     * requests code type "3", while registration uses "1".
     */
    private void reqMsgCode() {
        Subscription subscribe = getPubModel().reqMsgCode(phoneNum, "3")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel res) {
                        // The countdown starts only after the server confirms that the code was
                        // sent.
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(true);
                        // This id is what checkMsgCode sends alongside the user's input.
                        reCode = res.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Shows the server message directly instead of calling the base handler,
                        // then turns the timer state off.
                        mView.showMsg(ex.getMsg());
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // Unified errors keep the base handling and also turn the timer state off.
                        super.onUnifiedError(ex);
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscribe);
    }


    public void checkMsgCode(final String phoneNum,String userCode){
        if(phoneNum.length()!=11||!"1".equals(phoneNum.substring(0,1))){
            mView.showMsg("手机号码格式错误");
            return;
        }
        this.phoneNum= StringsUtil.deleterTrim(phoneNum);
        // Uses the reCode from the last successful send. If none has succeeded yet, the initial
        // value is sent.
        Subscription subscribe = getPubModel().checkMsgCode("3", phoneNum, reCode, userCode)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(false);
                        Intent intent = new Intent(mContext, Forget_TwoStepActivity.class);
                        // The receiving activity must read the same "phonenun" key. The value is
                        // the untrimmed parameter.
                        intent.putExtra("phonenun",phoneNum);
                        // Started for a result with request code 1, so the caller's
                        // onActivityResult can react when step two finishes.
                        mContext.startActivityForResult(intent,1);
                    }
                });
        rxManage.add(subscribe);
    }
}
