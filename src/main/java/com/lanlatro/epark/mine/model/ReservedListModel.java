/*
 * Loads pages of the areas and road sections open for booked parking, sending getBookSectionList
 * with pageIndex and pageSize through securityKeyMethodEnc to apiService.reqReservedList.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 可预约停车的区域和路段列表（区域为组，路段为子项）
 */
public class ReservedListModel extends PullToRefreshModel {

    @Override
    public Observable<ResReservedStopInfo> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getBookSectionList");
        treeMap.put("pageIndex", pageIndex);
        treeMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqReservedList(reMap);
    }
}
