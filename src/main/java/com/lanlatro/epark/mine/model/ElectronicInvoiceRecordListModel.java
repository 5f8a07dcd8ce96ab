/*
 * Loads pages of the member's invoice records for a pull-to-refresh list: reqPtrListData puts the
 * method and paging values into the map, runs securityKeyMethodEnc and returns apiService's
 * observable.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 开票记录，按月分组返回
 */
public class ElectronicInvoiceRecordListModel extends PullToRefreshModel {

    @Override
    public Observable<ResEleInvoiceRecordList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebInvoiceList");
        // The paging strings come straight from the caller and are sent unchanged; param is not
        // read.
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMebInvoiceList(reMap);
    }
}
