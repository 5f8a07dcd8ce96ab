/*
 * Builds signed request maps for two calls, listing the user's bound plates and unbinding one
 * plate, and returns the service observables without subscribing, so the presenter chooses
 * schedulers and subscribers.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BindPlatesModel extends BaseModel {

    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBindedCarnumList");
        // The keys go into tMap before MajorEx.securityKeyMethodEnc runs, and only the map it
        // returns is sent.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }

    public Observable<ResBase> reqUnBindCar(String carNums) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "unBindCarnum");
        tMap.put("carnum", carNums);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUnBindCar(reMap);
    }

}
