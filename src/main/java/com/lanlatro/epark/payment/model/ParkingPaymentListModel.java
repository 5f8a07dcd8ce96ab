/*
 * Builds parameter maps for the parking-lot order list and the free-exit call, passes each through
 * MajorEx.securityKeyMethodEnc, and sends the returned map through an NJApi service that ApiBox
 * creates against HttpUrl.Base_Url_Rx. reqPtrListData is the paging hook from PullToRefreshModel,
 * so the page index and size come from the caller.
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

public class ParkingPaymentListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ParkingPaymentInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // Starts from the Trinity base parameters; TreeMap keeps its keys sorted, so the order of
        // the puts below does not change the map's order.
        TreeMap<String, String> map = MajorEx.getTreeMapByVForTrinity();
        map.put("method", "getParkOrderByCar");
        map.put("service", "ParkingLotJs");
        map.put("module", "app");
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // mebid 取自公共参数 u
        map.put("mebid", map.get("u"));

        // The plate filter is sent only for a non-null, non-empty keyword, so an empty search
        // lists every order; param itself must not be null.
        if (param.keyword != null && !param.keyword.equals("")) {
            map.put("carnum", param.keyword);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(map);
        NJApi njApi = ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx);
        return njApi.reqParkingPaymentList(reMap);
    }


    /**
     * Uses getTreeMapByV rather than the Trinity base map used for the list, and marks the order
     * as a parking order.
     */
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
