/*
 * Builds the three berth reservation requests: available berths for a section, a pre-check for one
 * plate, and the booking itself. Each starts from MajorEx.getTreeMapByV and adds the method name
 * and its arguments. It then passes the map through securityKeyMethodEnc and returns the
 * apiService Observable unchanged.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 泊位预约
 */
public class ReservedApplyModel extends BaseModel {

    /**
     * 路段可预约的泊位
     */
    public Observable<ResReservedApplyInfo> reqAvailableBerth(String sectionid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAvailableBerth");
        // The reply is a ResReservedApplyInfo carrying the berth code and the carnumList of plates
        // the user can pick from.
        tMap.put("sectionid", sectionid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqAvailableBerth(reMap);
    }

    /**
     * 预约前检查当天可预约次数
     */
    public Observable<ResReservedCheckInfo> reqBerthBookChek(String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "berthBookCheck");
        // The check is made for one plate. Its reply carries totaltimes, an int that reads 0 if
        // never assigned.
        tMap.put("carnumber", carnumber);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthBookChek(reMap);
    }

    /**
     * 预约泊位
     */
    public Observable<ResReservedApplyResultInfo> reqBerthBook(String carnumber, String berthcode, String vehicletype) {
        // All three arguments are put as given. The reply carries bookrecordid, the field that
        // ResReservedCancelInfo joins into comma lists.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "berthBook");
        tMap.put("carnumber", carnumber);
        tMap.put("berthcode", berthcode);
        tMap.put("vehicletype", vehicletype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthBook(reMap);
    }
}
