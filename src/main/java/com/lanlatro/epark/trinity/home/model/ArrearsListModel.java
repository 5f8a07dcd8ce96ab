/*
 * Supplies one page of road arrears records to the pull-to-refresh base model by building a
 * parameter map and passing it to the api service; param is not used here.
 */
package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 路内欠费记录列表
 */
public class ArrearsListModel extends PullToRefreshModel {

    @Override
    public Observable<ResArrearsRecord> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // The map starts from the shared base parameters, then gets the method name and the paging
        // values.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getArrearsList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        // All fields must be in place before this call, since the request sends the map it
        // returns.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqArrearsList(reMap);
    }
}
