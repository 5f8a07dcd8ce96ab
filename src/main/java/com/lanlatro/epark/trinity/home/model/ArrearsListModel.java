package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;

import java.util.TreeMap;

import rx.Observable;

/**
 * 路内欠费记录分页列表
 */
public class ArrearsListModel extends PullToRefreshModel {

    @Override
    public Observable<ResArrearsRecord> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getArrearsList");
        tMap.put("isPage", "1");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqArrearsList(reMap);
    }
}
