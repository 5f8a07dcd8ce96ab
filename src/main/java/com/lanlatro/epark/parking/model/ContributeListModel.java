/*
 * Supplies pages of payment records to the pull-to-refresh base class. Each call puts the method
 * name with pageIndex and pageSize exactly as passed, since no page arithmetic happens here. The
 * map then passes through securityKeyMethodEnc to apiService.reqContributeList.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 缴费记录列表
 */
public class ContributeListModel extends PullToRefreshModel {

    @Override
    public Observable<ResContributeRecord> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getPayRecords");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqContributeList(reMap);
    }
}
