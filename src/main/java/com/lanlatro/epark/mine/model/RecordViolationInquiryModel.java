/*
 * Loads pages of violation records for one car plate, choosing between two server methods from
 * param.methodFlag and sending carnumber and paging values through securityKeyMethodEnc.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 某车辆的违章记录；methodFlag为1时查询欠费记录
 */
public class RecordViolationInquiryModel extends PullToRefreshModel {

    @Override
    public Observable<ResViolationInquiryEntity> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Only methodFlag == 1 on a non-null param picks getArrearsViolationList; a null param or
        // any other flag, such as 0 or 2, falls back to getViolationList.
        tMap.put("method", param != null && param.methodFlag == 1 ? "getArrearsViolationList" : "getViolationList");
        tMap.put("carnumber", MajorEx.getNotEmptyStr(param != null ? param.carnumber : null));
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqViolationInquiryInfo(reMap);
    }
}
