/*
 * Builds the register request exactly as LoginModel builds the login one: a key-ordered TreeMap
 * with the method name and credentials, passed through MajorEx.securityKeyMethodEnc. Only the
 * returned map goes to apiService.reqRegister; the method value is the sole difference from login.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 注册
 */
public class RegisterModel extends BaseModel {

    /**
     * @param userPwd 已MD5的密码
     */
    public Observable<LoginRegisterInfo> reqRegister(String phoneNum, String userPwd) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "registerMeb");
        tMap.put("userPhoneNum", phoneNum);
        tMap.put("userPwd", userPwd);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRegister(reMap);
    }
}
