/*
 * Supplies pages of charging orders to the pull-to-refresh base class. The method name, pageIndex
 * and pageSize go into a getTreeMapByV map, which passes through securityKeyMethodEnc before
 * apiService.reqChargeRecodeListData returns the Observable.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 充电记录
 */
public class RecordChargeModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ChargeRecodeInfoNew>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getChargeOrderList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeRecodeListData(reMap);
    }
}
