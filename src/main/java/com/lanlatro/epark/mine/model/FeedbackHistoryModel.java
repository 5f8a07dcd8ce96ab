/*
 * Loads pages of the user's past feedback for a pull-to-refresh list, sending getComplaintList
 * with the given pageIndex and pageSize through securityKeyMethodEnc to
 * apiService.reqFeedbackListData.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 历史反馈列表
 */
public class FeedbackHistoryModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ResFeedbackInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getComplaintList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqFeedbackListData(reMap);
    }
}
