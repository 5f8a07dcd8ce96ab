/*
 * Runs registration as three chained requests. checkPhoneExist looks up the number's status and,
 * for status 0, 1 or 3, requests a type "1" SMS code. checkMsgCode validates the inputs and
 * verifies the code. reqRegister then hashes the password, registers, and passes the result to
 * registerSuccess. The fields code, phoneNum and userPwd carry state between the steps, so
 * reqRegister depends on checkMsgCode having stored them. reqRegisterModel is the protected hook
 * that subclasses override to change the registration request.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Observable;
import rx.Subscription;

public class RegisterPresenter extends LoginRegisterPresenter<RegiseterContract.IViewSub, RegisterModel> {
    public RegisterPresenter(Activity context, RegiseterContract.IViewSub view, RegisterModel model) {
        super(context, view, model);
    }

    /**
     * Optional countdown control, null-checked at every use.
     */
    private MsgTimerPresenter msgTimer;
    /**
     * code is set by reqMsgCode, phoneNum and userPwd are set by checkMsgCode, and all three are
     * read by reqRegister.
     */
    private String code, phoneNum,userPwd;

    public void addMsgTimer(MsgTimerPresenter msgTimerPresenter){
        msgTimer=msgTimerPresenter;
    }

    public void checkPhoneExist(final String phoneNum){
        // The number gets no format check here and is sent exactly as given.
        Subscription subscribe= getPubModel().reqPhoneExist(phoneNum)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CheckPhoneEntity>(mContext,mView) {
            @Override
            protected void onUserSuccess(CheckPhoneEntity checkPhone) {

                // Statuses 0, 1 and 3 may register. Any other status, including 2, shows the
                // server's message and stops.
                if (checkPhone.getRegstatus() == 0 || checkPhone.getRegstatus() == 1||checkPhone.getRegstatus()==3) {
                    reqMsgCode(phoneNum);
                } else {
                    mView.showMsg(checkPhone.msg);
                }
            }
        });
        rxManage.add(subscribe);
    }


    private void reqMsgCode(String phoneNum){
        Subscription subscribe = getPubModel().reqMsgCode(phoneNum, "1")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<GetSecurityCodeModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(GetSecurityCodeModel codeModel) {
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(true);
                        // Stored so checkMsgCode can send it, and so checkMsgCode can tell whether
                        // a code was ever requested.
                        code = codeModel.getSecuritycodeid();
                        mView.showMsg("系统成功将验证码发送到输入的手机号上,请注意查收");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Unlike the recovery presenter, this keeps the base error handling before
                        // turning the timer state off.
                        super.onUserError(ex);
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        if (msgTimer!=null)
                            msgTimer.setTimeTaskState(false);
                    }
                });
        rxManage.add(subscribe);
    }

    public void checkMsgCode(String phoneNum,String userPwd,String userCode){
        // The public entry always runs with bypass off.
        checkMsgCode(phoneNum,userPwd,userCode,false);
    }

    /**
     * When bypass is true, a missing code id is allowed and a user error from verification still
     * proceeds to registration.
     */
    private void checkMsgCode(final String phoneNum, final String userPwd, String userCode, final boolean bypass){
        // Both fields are written before validation, so even a rejected attempt overwrites the
        // previous values.
        this.userPwd = userPwd;
        this.phoneNum= StringsUtil.deleterTrim(phoneNum);

        // Checks the untrimmed argument. A whitespace-only number passes this check, although the
        // stored copy is trimmed.
        if (TextUtils.isEmpty(phoneNum)) {
            mView.showMsg("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)&&!bypass) {
            mView.showMsg("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(userCode)) {
            mView.showMsg("请输入验证码");
            return;
        }
        // Only the character-mix rule applies here. There is no minimum-length check, unlike the
        // password-setting presenters.
        if(!MathsUtil.regatRegax(userPwd)){
            mView.showMsg("密码至少包含字母、数字或符号中的两种字符");
            return;
        }
        // Sends the trimmed number and the stored code id together with the user's input.
        Subscription subscribe = getPubModel().checkMsgCode("1", this.phoneNum, code, userCode)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        reqRegister();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // With bypass on, a verification error still leads to registration, and
                        // the base error handling is skipped.
                        if (bypass){
                            reqRegister();
                        }else {
                            super.onUserError(ex);
                        }
                    }
                });

        rxManage.add(subscribe);
    }

    /**
     * The default sends only the phone number and password hash through RegisterModel.reqRegister.
     */
    protected Observable<LoginRegisterInfo> reqRegisterModel(String phoneNum, String md5Code){
        return mModel.reqRegister(phoneNum,md5Code);
    }

    /**
     * 注册
     */
    private void reqRegister() {
        // Hashes the password that checkMsgCode stored, so this must run after that method.
        String md5Code = MathsUtil.getMD5Code(userPwd);
        Subscription subscribe =reqRegisterModel(phoneNum,md5Code)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo info) {
                        UMAnalyzer.onEvent(mContext,"Register_success");
                        String userPhoneNum = info.getUserPhoneNum();
                        // If the server returns no phone number, the trimmed number from this flow
                        // is filled in before registerSuccess.
                        if(userPhoneNum == null || userPhoneNum.isEmpty()){
                            info.setUserPhoneNum(phoneNum);
                        }
                        registerSuccess(info);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Both error paths keep the base handling and then log the failure event.
                        super.onUserError(ex);
                        UMAnalyzer.onEvent(mContext,"Register_fail");
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        UMAnalyzer.onEvent(mContext,"Register_fail");
                    }
                });
        rxManage.add(subscribe);

    }
}
