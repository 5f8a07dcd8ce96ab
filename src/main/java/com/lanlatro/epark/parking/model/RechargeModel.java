/*
 * Issues the two recharge requests: the list of recharge payment parameters and the recharge order
 * itself. Both fill a TreeMap with the method name and arguments, pass it through
 * securityKeyMethodEnc and return the apiService Observable.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import java.util.TreeMap;
import rx.Observable;

/**
 * 充值
 */
public class RechargeModel extends BaseModel {

    /**
     * 充值方式的参数
     */
    public Observable<ResBaseList<ResParameterInfo>> reqParameterList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getRechargeParameterList");
        tMap.put("service", "Provider");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqParameterList(reMap);
    }

    /**
     * 建立充值，channel为支付方式
     */
    public Observable<ResRechargeSubMoney> reqRecharge(ParamPayModel param) {
        // Starts from getTreeMapByT, unlike the other requests shown, which use getTreeMapByV or
        // getTreeMapByVForTrinity.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "recharge");
        // String.valueOf turns the channel into text, so a channel of 2 is sent as "2".
        tMap.put("channel", String.valueOf(param.channel));
        tMap.put("rechargemoney", param.rechargemoney);
        tMap.put("issubstitute", param.issubstitute);
        // sub_type is sent only when multiPayInfo and its sub_type are both non-null. Otherwise
        // the key is left out of the map entirely, not sent empty.
        if (param.multiPayInfo != null && param.multiPayInfo.sub_type != null) {
            tMap.put("sub_type", param.multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRecharge(reMap);
    }
}
