/*
 * Supplies pages of parking-lot orders to the pull-to-refresh list. Unlike the sibling list
 * models, it starts from MajorEx.getTreeMapByVForTrinity instead of getTreeMapByV. The paging
 * values are put unchanged, and the map passes through securityKeyMethodEnc.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 停车场停车记录
 */
public class RecordStopParkLotModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getPloOrderList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }
}
