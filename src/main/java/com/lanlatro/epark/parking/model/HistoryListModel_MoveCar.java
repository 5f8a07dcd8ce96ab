/*
 * Loads the move-car request history for a pull-to-refresh list by sending a signed
 * selfHelpMoveCarLocalQuery request to a fresh NJApi service.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class HistoryListModel_MoveCar extends PullToRefreshModel {


    /**
     * The request is the base map plus module, service and method, signed by securityKeyMethodEnc.
     * The response is typed as a ResBaseList of HistoryItemInfo_MoveCar.
     */
    @Override
    public Observable<ResBaseList<HistoryItemInfo_MoveCar>> reqPtrListData(PtrParamInfo ptrParamInfo, String start, String page) {

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "selfHelpMoveCarLocalQuery");
        tMap.put("module", "app");
        tMap.put("service", "SelfHelpMoveCar");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).getSelfhelpMovecarQuery(reMap);

    }

}
