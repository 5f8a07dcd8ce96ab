/*
 * Supplies the car-life service category list to the pull-to-refresh machinery as an Observable of
 * ResCarLifeListInfo.
 */
package com.lanlatro.epark.main.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 车生活服务类别列表，不分页
 */
public class ServiceListModel extends PullToRefreshModel {

    @Override
    public Observable<ResCarLifeListInfo> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // Only the method name is added; param, pageIndex and pageSize are never read, so every
        // refresh or load-more asks for the same whole list.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getCarLifeList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeList(reMap);
    }
}
