/*
 * Sends the apply charge request for a pile in two forms: with only the pile id, or with the plate
 * and car type added as well. Both start from getTreeMapByVForTrinity rather than the plain base
 * map used by the car life requests, and both go to the same apiService.reqApplyCharge call.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FastChargeApplyModel extends BaseModel {

    /**
     * 申请充电，返回的status为充电桩连接状态
     * @param chargeCode : 充电桩id
     */
    public Observable<ResBase> reqApplyCharge(String chargeCode) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "applyCharge");
        tMap.put("chargeid", chargeCode);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqApplyCharge(reMap);
    }

    /**
     * 申请充电，带上车牌和车型
     */
    public Observable<ResBase> reqApplyCharge(String chargeCode, String carno, String cartype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "applyCharge");
        tMap.put("chargeid", chargeCode);
        tMap.put("carno", carno);
        tMap.put("cartype", cartype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqApplyCharge(reMap);
    }
}
