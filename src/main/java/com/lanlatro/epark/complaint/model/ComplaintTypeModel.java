/*
 * Builds a request for the list of complaint types and returns it as an Observable from the NJApi
 * service. It starts from the map returned by MajorEx.getTreeMapByV and puts in method, module and
 * service keys. It then passes that map through MajorEx.securityKeyMethodEnc and sends the map
 * that call returns.
 */
package com.lanlatro.epark.complaint.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ComplaintTypeModel extends BaseModel {

    public Observable<ResBaseList<String>> getComplaintType() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getOpinionType");
        tMap.put("module", "app");
        tMap.put("service", "CustomerOpinion");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getComplaintTypeEntity(reMap);
    }
}
