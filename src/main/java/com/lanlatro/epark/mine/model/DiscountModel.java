/*
 * Requests the current member's discount information with only the method name added, and returns
 * the ResDiscount reply as an Observable.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class DiscountModel extends BaseModel {

    /**
     * 查询当前用户的减负信息
     */
    public Observable<ResDiscount> getMebDiscount() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebDiscount");
        // The processed map, not tMap itself, is what goes to the API.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMebDiscount(reMap);
    }
}
