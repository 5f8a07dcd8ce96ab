/*
 * Sends the login request through LoginModel, runs it with RxUtils.getScheduler, and on success
 * hands the result to the shared loginSuccess in LoginRegisterPresenter, which saves it, notifies
 * other screens and closes this Activity. On error the presenter only shows the message and saves
 * nothing.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.login.interfaces.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

/**
 * 登录
 */
public class LoginPresenter extends LoginRegisterPresenter<LoginContract.IViewSub, LoginModel> {

    public LoginPresenter(Activity context, LoginContract.IViewSub view, LoginModel model) {
        super(context, view, model);
    }

    /**
     * @param pwMD5 已MD5的密码，登录成功后记住，下次可直接登录
     */
    public void reqLogin(final String phoneNum, final String pwMD5) {
        Subscription subscribe = mModel.reqLogin(phoneNum, pwMD5)
                .compose(RxUtils.<LoginRegisterInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<LoginRegisterInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo info) {
                        UMAnalyzer.onEvent(mContext, "Login_success");
                        String userPhoneNum = info.getUserPhoneNum();
                        // Falls back to the typed phone number when the response has none, so
                        // saveUserInfo stores that number instead of a missing one.
                        if (userPhoneNum == null || userPhoneNum.isEmpty()) {
                            info.setUserPhoneNum(phoneNum);
                        }
                        // Stored before loginSuccess runs, so the password is already saved when
                        // the login event goes out and the Activity finishes.
                        SettingPreferences.getInstance().setUserPassword(pwMD5);
                        loginSuccess(info);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        // Kept with the presenter's other subscriptions rather than dropped.
        rxManage.add(subscribe);
    }
}
