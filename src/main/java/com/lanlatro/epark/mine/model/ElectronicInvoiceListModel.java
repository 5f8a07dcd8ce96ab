/*
 * Supplies the pull-to-refresh list of invoiceable records grouped by canton: reqPtrListData
 * builds a map holding only the method name, passes it through securityKeyMethodEnc and returns
 * apiService's observable.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 可开票的区域列表（按区域分组的可开票记录）
 */
public class ElectronicInvoiceListModel extends PullToRefreshModel {

    /**
     * param, pageIndex and pageSize are all ignored, so every refresh or load-more sends the same
     * request.
     */
    @Override
    public Observable<ResElectronicInvoiceList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getInvoicingPlansGroupByCanton");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqInvoicingPlansGroupByCanton(reMap);
    }
}
