/*
 * Builds the parameter map for the arrears detail request and returns the API's Observable. The
 * arrears id is sent under the key orderid. The map that securityKeyMethodEnc returns, not tMap,
 * is what goes to apiService.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 欠费详情
 */
public class BackPayDetailsModel extends BaseModel {

    public Observable<ResBackDetail> reqBackDetails(String arrearsId) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getArrearsDetail");
        tMap.put("orderid", arrearsId);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBackDetails(reMap);
    }
}
