/*
 * Builds the request parameters for the road-detail and berth-list endpoints. Each method fills a
 * TreeMap with the method name and the query values, passes it through
 * MajorEx.securityKeyMethodEnc, and returns the Observable that apiService gives for the resulting
 * map.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthRoadModel extends BaseModel {


    /**
     * Longitude and latitude are sent as the strings given; secid is used only inside the branch
     * below.
     */
    public Observable<RoadDataModel> reqRoadDetails(String id,String longitude,String latitude,String secid){
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method",     "getSectionDetailById");
        tMap.put("sectionid",  id);
        tMap.put("longitude",  longitude);
        tMap.put("latitude",   latitude);
        // city-specific branch, compiled with fixed city codes
        if ("hefei".equals("nanjing")){
            tMap.put("module", "hfapp");
            tMap.put("secid", secid);
        }
        // The map must be complete before this call, because only the returned map reaches
        // apiService.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRoadDetails(reMap);
    }

    /**
     * 请求某个路段的车位列表信息
     * @param sectionId : 要查询的路段ID
     * @param comid : 公司ID
     */
    public Observable<ResBerthRecord> reqBerthList(String sectionId, String comid){
        // Starts from MajorEx.getTreeMapByV, unlike reqRoadDetails, which starts from
        // getTreeMapNoneKey.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method",     "getBerthDetailList");
        tMap.put("sectionid",       sectionId);
        tMap.put("isSlimmed",       "false");
        tMap.put("useShorthand",    "false");
        tMap.put("comid",           comid);
        tMap.put("module",     "pda");
        tMap.put("module",     "app");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthList(reMap);
    }
}
