/*
 * Extends registration to send real-name details. setAuthInfo stores the name, identity number and
 * picture URL. The overridden reqRegisterModel forwards them, with the phone number and password
 * hash, to RegisterModelSub.reqRegister2. If setAuthInfo is never called, the fields stay null and
 * reqRegister2 leaves out the real-name fields.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.login.model.RegisterModelSub;

import rx.Observable;

public class RegisterPresenterSub extends RegisterPresenter {
    public RegisterPresenterSub(Activity context, RegiseterContract.IViewSub view, RegisterModel model) {
        super(context, view, model);
    }

    private String realname, identitynum, picurl;

    /**
     * 设置注册个人信息
     */

    public void setAuthInfo(String realname, String identitynum, String picurl) {
        this.realname = realname;
        this.identitynum = identitynum;
        this.picurl = picurl;
    }

    @Override
    protected Observable<LoginRegisterInfo> reqRegisterModel(String phoneNum, String md5Code) {
        // The cast requires the model given to the constructor to be a RegisterModelSub. Otherwise
        // registration throws ClassCastException here.
        RegisterModelSub registerModel=(RegisterModelSub) mModel;
        return registerModel.reqRegister2(phoneNum,md5Code,realname,identitynum,picurl);
    }
}
