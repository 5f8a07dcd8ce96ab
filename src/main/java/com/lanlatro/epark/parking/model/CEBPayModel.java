/*
 * Builds the requests that start and check payments. Each method starts from MajorEx.getTreeMapByV
 * and adds the module, service and method names plus call-specific fields. It signs the map with
 * securityKeyMethodEnc and sends it through a fresh NJApi service at the base url, always typed as
 * CEBPayResult. The order-state queries take a platform trade number pjhm, the same field
 * CEBPayResult carries.
 */
package com.lanlatro.epark.parking.model;

import android.util.Log;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.parking.entity.CEBPayResult;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CEBPayModel extends BaseModel {

    /**
     * 路边-发起交易
     */
    public Observable<CEBPayResult> reqPayment(int payType, String orderid, String isJiangBei, String cantonId, String orderCodeId) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "untax");
        tMap.put("service", "UntaxPay");
        tMap.put("method", "openPayment");
        // userid copies the u entry already present in the base map.
        tMap.put("userid", tMap.get("u"));
        tMap.put("orderid", orderid);
        tMap.put("ordercode", orderCodeId);
        tMap.put("cantonid", cantonId);
        // isJiangBei is sent only when non-null; orderid, ordercode and cantonid are put as given.
        if (isJiangBei != null) {
            tMap.put("isJiangBei", isJiangBei);
            Log.e("reqPayment: ", isJiangBei);
        }
        tMap.put("channel", "1");
        if (3 == payType) {//停车补缴
            Log.e("reqPayment: ", "停车补缴");
        }
        // payType picks the extra fields: 3 sends no ordertype, and 990 sends ordertype 2. 991
        // sends ordertype 1 with from 1 and scan 0, and any other value sends ordertype 1 alone.
        if (3 != payType) {
            tMap.put("ordertype", "1");
        }
        if (3 != payType) {
            if (990 == payType) {
                tMap.put("ordertype", "2");
            } else if (991 == payType) {
                tMap.put("from", "1");
                tMap.put("scan", "0");
            }
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // The service is created from ApiBox on each call instead of the apiService the other
        // models use.
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).reqCebPay(reMap);
    }

    /**
     * 路边-月租车发起交易
     */
    public Observable<CEBPayResult> openPaymentForMonth(int payType, String orderid, String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "untax");
        tMap.put("service", "UntaxPayPark");
        tMap.put("method", "openPaymentForMonth");
        tMap.put("userid", tMap.get("u"));
        tMap.put("carnumber", carnumber);
        tMap.put("orderid", orderid);
        tMap.put("channel", "1");
        if (3 == payType) {//停车补缴
            Log.e("reqPayment: ", "停车补缴");
        }
        // Follows the same payType rules as reqPayment, except that 992 also adds from 1 and scan
        // 0.
        if (3 != payType) {
            tMap.put("ordertype", "1");
        }
        if (3 != payType) {
            if (990 == payType) {
                tMap.put("ordertype", "2");
            } else if (991 == payType || 992 == payType) {
                tMap.put("from", "1");
                tMap.put("scan", "0");
            }
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).reqCebPay(reMap);
    }

    /**
     * 停车场/智能停车-发起交易
     */
    public Observable<CEBPayResult> reqPaymentPark(int payType, String orderid, String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "untax");
        tMap.put("service", "UntaxPayPark");
        tMap.put("method", "openPayment");
        tMap.put("userid", tMap.get("u"));
        tMap.put("orderid", orderid);
        tMap.put("carnumber", carnumber);
        tMap.put("channel", "1");
        // Unlike reqPayment, ordertype 1 is set even for payType 3. Value 990 then overrides it
        // with 2, and 991 adds from 1 and scan 0.
        tMap.put("ordertype", "1");
        if (3 != payType) {
            if (990 == payType) {
                tMap.put("ordertype", "2");
            } else if (991 == payType) {
                tMap.put("from", "1");
                tMap.put("scan", "0");
            }
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).reqCebPay(reMap);
    }

    /**
     * 交易结果查询
     */
    public Observable<CEBPayResult> reqOrderState(String pjhm) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "untax");
        tMap.put("service", "UntaxPay");
        tMap.put("method", "searchOrderState");
        tMap.put("userid", tMap.get("u"));
        tMap.put("pjhm", pjhm);//平台交易号
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).reqCebPay(reMap);
    }

    /**
     * 交易结果查询(包含是否路边停车标识)
     */
    public Observable<CEBPayResult> reqOrderState(String pjhm, String roadParkFlag) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "untax");
        tMap.put("service", "UntaxPay");
        tMap.put("method", "searchOrderState");
        tMap.put("userid", tMap.get("u"));
        tMap.put("pjhm", pjhm);//平台交易号
        // Adds the roadside flag under isRoad; everything else matches the single-argument
        // overload.
        tMap.put("isRoad", roadParkFlag);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).reqCebPay(reMap);
    }

    /**
     * 月租车-车费代缴
     */
    public Observable<CEBPayResult> reqMonthlyPayment(String orderid) {
        // Only the method and order id are added to the base map: no module, service or userid.
        // The response is still read as CEBPayResult.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "cashPayMonthOrder");
        tMap.put("orderid", orderid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).reqCebPay(reMap);
    }

}
