/*
 * Builds the signed requests for the logoff-apply screen: one asks for an SMS code, the other
 * submits the logoff with a reason and a code. Each fills a TreeMap, passes it through
 * MajorEx.securityKeyMethodEnc and hands the result to apiService. The Observable is returned
 * without subscribing, so the caller starts the request.
 */
package com.lanlatro.epark.loginoff.model;

import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffApplyModel extends BaseModel {

    /*请求短信验证码**/
    public Observable<GetSecurityCodeModel> reqMsgCode(String phoneNum, String businesstype) {
        // Starts from getTreeMapNoneKey, while reqLogoff starts from getTreeMapByV, so the two
        // requests begin from different base maps.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getSecurityCode");
        tMap.put("phonenum", phoneNum);
        tMap.put("businesstype", businesstype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMsgCode(reMap);
    }

    /**
     * 提交注销申请
     */
    public Observable<LogoffInfo> reqLogoff(String phoneNum, String reason, String businesstype, String securitycodeid, String securitycode) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "logoffUser");
        tMap.put("phonenum", phoneNum);
        tMap.put("reason", reason);
        tMap.put("businesstype", businesstype);
        // Both code keys are always put, with their values passed through getNotEmptyStr, so the
        // request has the same keys whether or not SMS verification was used.
        tMap.put("securitycodeid", MajorEx.getNotEmptyStr(securitycodeid));
        tMap.put("securitycode", MajorEx.getNotEmptyStr(securitycode));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLoginoffInfo(reMap);
    }
}
