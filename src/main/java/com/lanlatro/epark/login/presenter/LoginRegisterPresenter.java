/*
 * Gives the login and register presenters one success path: registerSuccess forwards any promotion
 * and then falls into loginSuccess, which stores the user fields before it signals anyone or
 * closes the screen.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 登录和注册共用：成功后保存登录凭证(u,v)和用户信息，通知各页面已登录，带RESULT_OK关闭本页
 */
public class LoginRegisterPresenter<V extends IView, M> extends BasePresenter<V, M> {

    public LoginRegisterPresenter(Activity context, V view, M model) {
        super(context, view, model);
    }

    protected void saveUserInfo(LoginRegisterInfo info) {
        SettingPreferences sp = SettingPreferences.getInstance();
        sp.setU(info.u);
        sp.setV(info.v);
        sp.setUserPhone(info.getUserPhoneNum());
        sp.setUserName(info.getNickname());
        sp.setRealname(info.realname);
        sp.setIdentitynum(info.identitynum);
    }

    /**
     * 登录状态改变，各页面按LOGIN_EXIT_FLAG刷新
     */
    protected void loginSuccess(LoginRegisterInfo info) {
        saveUserInfo(info);
        // Posted after saving, so handlers that read SettingPreferences see the new user.
        RxBus.getDefault().post(true, "LOGIN_EXIT_FLAG");
        // setResult must come before finish, or the caller will not receive RESULT_OK.
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * 注册成功即登录；注册送的活动交给首页弹出
     */
    protected void registerSuccess(LoginRegisterInfo info) {
        // Posted only when present, and before loginSuccess finishes the Activity.
        if (info.actresult != null) {
            RxBus.getDefault().post(info.actresult, "RX_FLAG_REGISTER_SUCC");
        }
        loginSuccess(info);
    }
}
