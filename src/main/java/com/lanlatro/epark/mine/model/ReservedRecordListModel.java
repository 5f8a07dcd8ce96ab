/*
 * Requests one page of reservation records for a pull-to-refresh list and returns the service's
 * Observable. The parameters pass through MajorEx.securityKeyMethodEnc first.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedRecordListModel extends PullToRefreshModel{

    @Override
    public Observable<ResReservedDetailInfo> reqPtrListData(PtrParamInfo params, String pageNum, String pageSize) {
        TreeMap<String, String> treeMap=MajorEx.getTreeMapByV();
        treeMap.put("method","getBookRecords");

        // TreeMap.put replaces the value of an existing key, so the pageNum put next is what gets
        // sent.
        treeMap.put("pageIndex","1");

        treeMap.put("pageIndex",pageNum);
        treeMap.put("pageSize",pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqReservedDetail(reMap);
    }
}
