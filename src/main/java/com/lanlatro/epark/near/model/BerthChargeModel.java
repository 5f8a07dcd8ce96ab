/*
 * Builds the signed request for one charging station's details and returns the API call as an
 * Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthChargeModel extends BaseModel {

    /**
     * 充电站详情
     * @param id : 充电站id
     */
    public Observable<ChargeBerthModel> reqChargeDetails(String id) {
        // All parameters must be in the map before securityKeyMethodEnc runs, because the map it
        // returns is the one actually sent.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getChargeStationDetail");
        tMap.put("id", id);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeDetails(reMap);
    }
}
