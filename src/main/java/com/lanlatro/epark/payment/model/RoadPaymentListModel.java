/*
 * Fetches the member's roadside parking orders page by page for the pull-to-refresh list, and
 * requests free exit for an order. Both methods pass their parameter map through
 * MajorEx.securityKeyMethodEnc before calling NJApi on Base_Url_Rx.
 */
package com.lanlatro.epark.payment.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.entity.ParkingPaymentTimeInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RoadPaymentListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ParkingPaymentInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // Unlike the parking-lot list, only method is set on the Trinity base map here, with no
        // service, module or mebid. Results come back through the same reqParkingPaymentList
        // endpoint and ParkingPaymentInfo type.
        TreeMap<String, String> map = MajorEx.getTreeMapByVForTrinity();
        map.put("method", "getMebRoadParkingOrder");
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The keyword filter goes under carnumber, not carnum, and is added only when it is
        // non-null and non-empty.
        if (param.keyword != null && !param.keyword.equals("")) {
            map.put("carnumber", param.keyword);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(map);
        NJApi njApi = ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx);
        return njApi.reqParkingPaymentList(reMap);
    }


    public Observable<ParkingPaymentTimeInfo> reqDoFreePackOut(String orderid) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "std");
        map.put("service", "Bill");
        map.put("method", "doFreePackOut");
        map.put("orderid", orderid);
        map.put("isParkingOrder", "1");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(map);
        NJApi njApi = ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx);
        return njApi.reqDoFreePackOut(reMap);
    }
}
