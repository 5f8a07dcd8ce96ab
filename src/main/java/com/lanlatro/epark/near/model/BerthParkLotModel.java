/*
 * Builds the signed request for one parking lot's details by lot id and returns the API call as an
 * Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthParkLotModel extends BaseModel {

    /**
     * 停车场详情
     * @param ploid : 停车场id
     */
    public Observable<ParkInfoModel> searchParkDetailById(String ploid) {
        // Starts from getTreeMapByV rather than the Trinity variant that the other models in this
        // package use.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "searchParkDetailById");
        tMap.put("ploid", ploid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.searchParkDetailById(reMap);
    }
}
