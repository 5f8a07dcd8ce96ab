/*
 * Builds the pull-to-refresh request for the user's bound cars. It starts a parameter map from
 * MajorEx and names the remote method getBindedCarnumList. It then runs the map through
 * MajorEx.securityKeyMethodEnc and sends the result through the NJApi service created at the base
 * Rx URL.
 */
package com.lanlatro.epark.noninductive.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class NonInductivePayListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<BindCarInfo>> reqPtrListData(PtrParamInfo obj, String pInde, String pSize) {
        // Only the method name is added here, and the paging arguments obj, pInde and pSize are
        // not read.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBindedCarnumList");
        // The request carries the map returned by securityKeyMethodEnc, not tMap itself.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .reqNonInductivePayList(reMap);
    }

}
