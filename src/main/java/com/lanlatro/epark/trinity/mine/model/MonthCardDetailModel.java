/*
 * Builds the request parameters for two month-card calls, a price quote and a card application,
 * and passes them to the shared apiService, which returns an Rx Observable. Each method fills a
 * TreeMap with a method name, a service name and its own fields. It then runs the map through
 * MajorEx.securityKeyMethodEnc and sends the map that call returns.
 */
package com.lanlatro.epark.trinity.mine.model;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardDetailModel extends BaseModel {

    /**
     * 计费方案价格信息
     */
    public Observable<ResMonthCardInfo> getCardDetailInfo(@NonNull String typeid, @Nullable String cardid, @IntRange(from = 1) int num) {
        // Starts from the map MajorEx supplies rather than a new one; as a TreeMap it keeps its
        // keys in sorted order.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getChargeInfo");
        tMap.put("service", "MonthCard");
        tMap.put("typeid", typeid);
        // cardid is added only when non-null, so a missing card id leaves the key out instead of
        // mapping it to null.
        if (cardid != null) tMap.put("cardid", cardid);
        tMap.put("num", String.valueOf(num));
        //加密并返回参数类
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getCardDetailInfo(reMap);
    }

    /**
     * 申请月卡
     */
    public Observable<ResCardApplyResult> addMonthCard(String carnumber, String cardtypeid, String sectionid,
                                                       @IntRange(from = 1) int cardnum) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addMonthCard");
        tMap.put("service", "MonthCard");
        tMap.put("carnumber", carnumber);
        tMap.put("cardtypeid", cardtypeid);
        tMap.put("cardnum", String.valueOf(cardnum));
        tMap.put("sectionid", sectionid);
        //加密并返回参数类
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.addMonthCard(reMap);
    }
}
