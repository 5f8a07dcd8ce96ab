/*
 * Builds the two server calls behind the monthly detail screen: fetching one card order's info and
 * confirming a renewal. Each starts from the base parameter map, adds the method and its
 * arguments, runs the map through the key encoding step and hands the result to the network
 * service, returning an Rx Observable.
 */
package com.lanlatro.epark.monthly.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MonthlyDetailsModel extends BaseModel
{
    public Observable<MonthlyInfo> reqMonthlyInfo(String orderid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getPayMothCardInfo");
        tMap.put("orderid", orderid);
        tMap.put("pagetype", "2");

        // The encoded map, not tMap, is what gets sent.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .reqMonthlyInfo(reMap);
    }

    public Observable<ResBase> reqRenewConfirm(String cardID) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","renewConfirm");
        tMap.put("monthcardid", cardID);
        tMap.put("confirmflag", "3");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        // Unlike the info request, this goes through the inherited apiService and yields only the
        // base result.
        return apiService.reqBase(reMap);
    }
}
