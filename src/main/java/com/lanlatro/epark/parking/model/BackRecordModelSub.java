/*
 * Supplies pull-to-refresh pages of arrears records by sending a signed getArrearsStatus request
 * through the inherited apiService.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BackRecordModelSub extends PullToRefreshModel {

    private String islist;

    public BackRecordModelSub(String islist){
        this.islist=islist;
    }

    /**
     * The request carries the method, the islist value given to the constructor and, only when the
     * keyword is non-null and non-empty, a carplate filter. The map is then signed by
     * securityKeyMethodEnc before the call.
     */
    @Override
    public Observable<ResBackRecord> reqPtrListData(PtrParamInfo ptrParamInfo, String startpage, String psize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getArrearsStatus");
        tMap.put("islist",islist);
        if (ptrParamInfo != null && ptrParamInfo.keyword != null && !ptrParamInfo.keyword.equals("")) {
            tMap.put("carplate", ptrParamInfo.keyword);
        }

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqBackListData(reMap);
    }

}
