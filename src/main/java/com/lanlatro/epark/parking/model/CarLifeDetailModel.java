/*
 * Requests the provider list for one type. The map carries the method, service set to Provider,
 * the type and isPage fixed at "0", then passes through securityKeyMethodEnc to
 * apiService.reqCarLifeDetail.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 某类车生活服务商列表
 */
public class CarLifeDetailModel extends BaseModel {

    public Observable<ResCarLifeDetailtInfo> reqCarDetail(String providertype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getProviderList");
        tMap.put("service", "Provider");
        // Unlike the raw arguments in the other models, providertype passes through
        // MajorEx.getNotEmptyStr before it is stored.
        tMap.put("providertype", MajorEx.getNotEmptyStr(providertype));
        tMap.put("isPage", "0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeDetail(reMap);
    }
}
