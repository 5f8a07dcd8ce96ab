/*
 * Requests the plate search history and deletes a plate from it. Each method fills a MajorEx base
 * parameter map with module, service and method, passes it through securityKeyMethodEnc, and calls
 * the matching NJApi endpoint on Base_Url_Rx.
 */
package com.lanlatro.epark.payment.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PopuWindowHistoryModel extends BaseModel {

    public Observable<ResBaseList> requestSearchList(String orderid) {
        // The list request carries only the base parameters plus the three routing keys.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "SelfHelpMoveCar");
        map.put("method", "getSearchHistoryCarplate");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(map);
        NJApi njApi = ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx);
        return njApi.requestSearchList(reMap);
    }

    //删除历史搜索车牌
    public Observable<ResBase> deleteCar(String carnumber, String type) {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "SelfHelpMoveCar");
        map.put("method", "deleteSearchHistoryCarplate");
        // The plate to remove is the only request-specific entry, and it is sent under carplate.
        map.put("carplate", carnumber);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(map);
        NJApi njApi = ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx);
        return njApi.deleteCar(reMap);
    }
}
