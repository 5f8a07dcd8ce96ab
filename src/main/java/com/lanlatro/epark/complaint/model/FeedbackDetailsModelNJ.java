/*
 * Builds the request for one feedback item's details by id and returns it as an Observable from
 * NJApi. The id and method name are put into the base map from MajorEx.getTreeMapByV, and the map
 * produced by MajorEx.securityKeyMethodEnc is what gets sent. Unlike ComplaintTypeModel, no module
 * or service key is set.
 */
package com.lanlatro.epark.complaint.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.complaint.entity.ComplaitHistoryEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FeedbackDetailsModelNJ extends BaseModel {

    public Observable<ResBaseList<ComplaitHistoryEntity>> reqFeedbackInfos(String strSubId) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getComplaintDetail");
        tMap.put("id", strSubId);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .reqFeedbackInfos(reMap);
    }
}
