/*
 * Queries nearby parking lots and road sections around one point within a radius, through the
 * pull-to-refresh list model. The request is unpaged, so one response holds the full list.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 附近停车场和路段列表（不分页），以给定位置和半径查询
 */
public class BerthListModel extends PullToRefreshModel {

    @Override
    public Observable reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getParkingLocationByR");
        // getNotEmptyStr is applied to each position parameter before it goes into the map.
        tMap.put("radius", MajorEx.getNotEmptyStr(param.radius));
        tMap.put("longitude", MajorEx.getNotEmptyStr(param.longitude));
        tMap.put("latitude", MajorEx.getNotEmptyStr(param.latitude));
        // The centre coordinates repeat the search point, so the search circle is centred on the
        // same location.
        tMap.put("cenlongitude", MajorEx.getNotEmptyStr(param.longitude));
        tMap.put("cenlatitude", MajorEx.getNotEmptyStr(param.latitude));
        tMap.put("onlytype", "0");
        // isPage is "0", so the pageIndex and pageSize arguments are never sent.
        tMap.put("isPage", "0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqPtrListData(reMap);
    }
}
