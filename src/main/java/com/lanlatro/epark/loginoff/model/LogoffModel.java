/*
 * Builds the signed getLogoffInfo request and returns its Observable for LogoffPresenter to
 * subscribe to.
 */
package com.lanlatro.epark.loginoff.model;

import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffModel extends BaseModel {

    /**
     * 注销条件；phone 不为空时同时检查该账号能否注销
     */
    public Observable<LogoffInfo> reqLogoffInfo(String phone) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getLogoffInfo");
        // A null phone leaves the phonenum key out entirely, which is how LogoffPresenter asks for
        // the conditions alone; an empty string would still be sent.
        if (phone != null) {
            tMap.put("phonenum", phone);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLoginoffInfo(reMap);
    }
}
