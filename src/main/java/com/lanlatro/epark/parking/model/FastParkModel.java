/*
 * Builds signed requests for pay-later parking: pricing a prepaid stay at a berth, reading a
 * berth's current status, and listing the user's bound plates. Each request starts from the base
 * map from MajorEx.getTreeMapByV, adds its method and fields, and is sent through the inherited
 * apiService.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 描述　：先停车后付费
 */

public class FastParkModel extends BaseModel {

    /**
     * 预付停车时长计价
     *
     * @param berthCode   泊位号
     * @param time        停车时长
     * @param oid         停车订单号
     * @param vehicletype 车类型
     */
    public Observable<ResParkPrice> reqParkPrice(String berthCode,int time, String oid,
                                                 String vehicletype,String comid,BindCarInfo carInfo) {
        // The stay length is sent as its decimal string, e.g. 30 becomes "30". The carnumber field
        // is added only when carInfo and its plate are both non-null.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "prepaidParkTime");
        tMap.put("berthcode", berthCode);
        tMap.put("parktime", String.valueOf(time));
        tMap.put("orderid", oid);
        tMap.put("vehicletype", vehicletype);
        if (carInfo != null) {
            String carnumber = carInfo.getCarnumber();
            if (carnumber != null)
                tMap.put("carnumber", carnumber);
        }
        // Before signing, the map passes through MajorEx.getComId with the caller's comid.
        // reqBerthState instead puts a fixed comid straight into the map.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap,comid));
        return apiService.reqParkPrice(reMap);
    }

    /**
     * 获取泊位目前状态
     */
    public Observable<ResPark> reqBerthState(String berthCode) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBerthNowStatus");
        tMap.put("berthcode", berthCode);
        tMap.put("comid", "200000057");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthState(reMap);
    }

    /**
     * 获取绑定车牌
     */
    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Only the method name is added to the base map before signing.
        tMap.put("method", "getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }
}
