/*
 * Supplies pages of wallet history to the pull-to-refresh base class. pageIndex and pageSize go
 * into the map unchanged beside the method name. The ResRechargeRecord reply adds recharge and
 * consume totals to the inherited page list.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 钱包明细列表
 */
public class RechargeListModel extends PullToRefreshModel {

    @Override
    public Observable<ResRechargeRecord> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getRechargeRecords");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRechargeList(reMap);
    }
}
