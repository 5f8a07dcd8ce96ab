/*
 * Requests parking locations within a radius of a map centre. reqParkPosList fills a parameter map
 * with the method name, the radius, the current location from NearInfo and the given centre, adds
 * the onlytype filter from handleFiltrateData, then passes the map through
 * MajorEx.securityKeyMethodEnc before calling apiService.
 */
package com.lanlatro.epark.main.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class NearModel extends BaseModel {

    public Observable<NearInfoData> reqParkPosList(LatLng cenLatLng, int radius) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapNoneKeyForTrinity();
        treeMapNoneKey.put("method", "getParkingLocationByR");
        if("hefei".equals("nanjing"))
            treeMapNoneKey.put("module","hfapp");
        LatLng curLatLng = NearInfo.getLocationData();
        treeMapNoneKey.put("radius", String.valueOf(radius));
        // A missing current location or centre sends empty strings for both coordinates of that
        // point instead of failing.
        treeMapNoneKey.put("longitude", curLatLng != null ? Double.toString(curLatLng.longitude) : "");
        treeMapNoneKey.put("latitude", curLatLng != null ? Double.toString(curLatLng.latitude) : "");
        treeMapNoneKey.put("cenlongitude", cenLatLng != null ? Double.toString(cenLatLng.longitude) : "");
        treeMapNoneKey.put("cenlatitude", cenLatLng != null ? Double.toString(cenLatLng.latitude) : "");
        treeMapNoneKey = this.handleFiltrateData(treeMapNoneKey);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqParkPosList(reMap);
    }

    private TreeMap<String, String> handleFiltrateData(TreeMap<String, String> map) {
        // 0 means no type filter and stays 0 unless the trinity configuration reports at most one
        // feature open. Checks run road parking, then parking lot, then charging, so if only the
        // parking lot is open the result is 2.
        int filter = 0;
        if (Configurator.trinity().isNoOpenOrOnlySingle()) {
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                filter = 1;
            } else if (Configurator.trinity().isSupportAndOpenParkingLot()) {
                filter = 2;
            } else if (Configurator.trinity().isSupportAndOpenCharging()) {
                filter = 3;
            }
        }
        map.put("onlytype", String.valueOf(filter));
        return map;
    }
}
