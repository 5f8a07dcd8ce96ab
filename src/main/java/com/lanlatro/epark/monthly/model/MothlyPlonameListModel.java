/*
 * Supplies the list of parks offering monthly cards to the pull-to-refresh machinery. Unlike the
 * other list models, it ignores the page index and size it is given, so each call sends the same
 * fixed parameters and the page number has no effect on the request.
 */
package com.lanlatro.epark.monthly.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.monthly.entity.PloNameInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 包月 停车场列表
 */
public class MothlyPlonameListModel extends PullToRefreshModel
{
    @Override
    public Observable<ResBaseList<PloNameInfo>> reqPtrListData(PtrParamInfo pInfo, String pageIndex, String pageSize)
    {
        TreeMap<String, String> inMap = MajorEx.getTreeMapByV();
        inMap.put("module", "app");
        inMap.put("method", "getParkMonthCardRoad");
        inMap.put("service", "ParkingLotJs");
        // Same fixed group id as the card type request.
        inMap.put("groupid","200000045");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(inMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getParkMonthCardRoad(reMap);
    }
}
