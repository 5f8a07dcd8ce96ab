/*
 * Registers a user by building a sorted "registerMeb" parameter map and sending it through
 * apiService.reqRegister. The map always carries the phone number and password, and
 * MajorEx.securityKeyMethodEnc transforms the map before it is sent.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RegisterModelSub extends RegisterModel {
    public RegisterModelSub() {
    }

	/**
	 * 注册
	 */
	public Observable<LoginRegisterInfo> reqRegister2(String phoneNum, String userPwd,
													  String realname, String identitynum, String picurl) {
		TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
		tMap.put("method", "registerMeb");
		tMap.put("userPhoneNum", phoneNum);
		tMap.put("userPwd", userPwd);

		// Real-name fields are added only when both the name and the identity number are
		// non-empty. picurl is not checked, so it is sent as given.
		if (realname != null && !realname.isEmpty() && identitynum != null && !identitynum.isEmpty()){
			tMap.put("realname", realname);
			tMap.put("identitynum", identitynum);
			tMap.put("image01", picurl);
		}

		TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
		return apiService.reqRegister(reMap);
	}
}
