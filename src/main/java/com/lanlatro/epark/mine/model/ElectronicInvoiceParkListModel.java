/*
 * Supplies the pull-to-refresh list of invoiceable payments for off-road parks in one canton,
 * sending getInvoicingPlans with parktype "2" through the same apiService call as the
 * canton-grouped list.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 某区域内车场（路外）可开票的缴费记录，按月分组返回
 */
public class ElectronicInvoiceParkListModel extends PullToRefreshModel {

    @Override
    public Observable<ResElectronicInvoiceList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getInvoicingPlans");
        tMap.put("parktype", "2");
        // A null param still yields a request, because null is handed to getNotEmptyStr instead of
        // reading param.cantonid; pageIndex and pageSize are never put in the map.
        tMap.put("cantonid", MajorEx.getNotEmptyStr(param != null ? param.cantonid : null));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqInvoicingPlansGroupByCanton(reMap);
    }
}
