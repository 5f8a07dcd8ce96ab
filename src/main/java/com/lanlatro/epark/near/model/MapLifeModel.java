/*
 * Builds the query for car life service points within a distance of a map point and hands it to
 * apiService. The result comes back as an Rx Observable that only runs once the caller subscribes.
 */
package com.lanlatro.epark.near.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MapLifeModel extends BaseModel {

    /**
     * 查询某点周围一定距离内的车生活服务点
     * @param target : 中心点
     * @param distance : 距离(米)
     */
    public Observable<ResCarLifeDetailtInfo> reqParkPosList(LatLng target, int distance) {
        // target must not be null because its coordinates are read directly. Longitude, latitude
        // and distance are sent as decimal strings; for example, a distance of 500 is sent as
        // "500".
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getProviderList");
        tMap.put("service", "Provider");
        tMap.put("longitude", String.valueOf(target.longitude));
        tMap.put("latitude", String.valueOf(target.latitude));
        tMap.put("distance", String.valueOf(distance));
        tMap.put("isPage", "0");
        // The request uses the map that securityKeyMethodEnc returns rather than tMap itself.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeDetail(reMap);
    }
}
