/*
 * Requests the car-life category list with no argument beyond the method name. The map from
 * getTreeMapByV passes through securityKeyMethodEnc, and the apiService Observable comes back
 * unchanged.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 车生活服务类别列表
 */
public class CarLifeListModel extends BaseModel {

    public Observable<ResCarLifeListInfo> reqCarLifeList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getCarLifeList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeList(reMap);
    }
}
