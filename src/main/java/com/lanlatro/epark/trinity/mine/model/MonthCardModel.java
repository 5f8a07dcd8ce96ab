/*
 * Builds the parameter map for the month card list request, runs it through
 * MajorEx.securityKeyMethodEnc, and returns apiService's Observable for MonthCardPresenter to
 * subscribe to.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardModel extends BaseModel {

    /**
     * 获取月卡列表
     */
    public Observable<ResMonthCardList> getMonthCardList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMonthCardList");
        tMap.put("service", "MonthCard");
        // Method and service are put first so the map given to securityKeyMethodEnc is complete;
        // its result, not tMap, goes to apiService.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMonthCardList(reMap);
    }
}
