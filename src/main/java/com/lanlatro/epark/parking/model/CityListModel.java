/*
 * Requests the selectable city list with only the method name set. The map passes through
 * securityKeyMethodEnc, and apiService.reqCityList's Observable is returned as is.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 可选城市列表
 */
public class CityListModel extends BaseModel {

    public Observable<SelectCityEntity> reqCityList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getCityList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCityList(reMap);
    }
}
