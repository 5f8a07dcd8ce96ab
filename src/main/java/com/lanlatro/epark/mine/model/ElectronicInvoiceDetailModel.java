/*
 * Builds the parameter map for one invoice's detail, passes it through securityKeyMethodEnc and
 * returns apiService's observable untouched.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceDetailModel extends BaseModel {

    /**
     * 查询一张发票的详情
     */
    public Observable<ResInvoiceDetailEntity> reqMebInvoiceDetail(String invoiceid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebInvoiceDetail");
        tMap.put("invoiceid", MajorEx.getNotEmptyStr(invoiceid));
        // Every parameter is put before this call; the map it returns, not tMap, is what
        // apiService receives.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMebInvoiceDetail(reMap);
    }
}
