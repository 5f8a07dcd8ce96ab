/*
 * Builds the request maps for the parking payment calls and hands each one to an apiService call,
 * returning that call's Observable. Every method follows the same path. It starts from
 * MajorEx.getTreeMapByT, puts a method name and the request fields, may pass the map through
 * MajorEx.getComId, then runs it through MajorEx.securityKeyMethodEnc and sends the result.
 * Optional fields are left out rather than sent as null or blank. Several different operations
 * share apiService.payOrderUnderway and are told apart only by their method entry.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PayModel extends BaseModel {
    public final String RECHARGE_TYPE_BACK = "1";
    public final String RECHARGE_TYPE_MONTH = "2";

    public Observable<ResRechargeSubMoney> reqChargeNum(ParamPayModel param,String rechargetype){
        // TreeMap keeps its keys in natural String order, so the order of the put calls does not
        // matter; channel, issubstitute, method and rechargemoney always iterate in that sorted
        // order.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "recharge");
        tMap.put("channel", String.valueOf(param.channel));
        tMap.put("rechargemoney", param.rechargemoney);
        tMap.put("issubstitute", param.issubstitute);
        // rechargetype is sent only together with rechargeid, so the rechargetype argument has no
        // effect when param.arrearid is null or empty.
        if (!TextUtils.isEmpty(param.arrearid)) {
            tMap.put("rechargetype", rechargetype);
            tMap.put("rechargeid", param.arrearid);
        }
        if (!TextUtils.isEmpty(param.couponno)) {
            tMap.put("couponno", param.couponno);
        }
        // param.multiPayInfo may be null here, unlike the MultiPayInfo arguments of the later
        // methods. An empty sub_type is still sent, because only null is checked.
        if (param.multiPayInfo != null && param.multiPayInfo.sub_type != null) {
            tMap.put("sub_type", param.multiPayInfo.sub_type);
        }
        // The server gets the map returned by securityKeyMethodEnc, not tMap, so every field must
        // be put before this call.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeNum(reMap);
    }

    /*
     * 欠费补缴
     */
    public Observable<ResBase> reqArrearsPay(ParamPayModel param) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "arrearsPay");
        // The arrear id goes under the key orderid here, whereas reqChargeNum sends it as
        // rechargeid.
        tMap.put("orderid", param.arrearid);
        tMap.put("issubstitute", param.issubstitute);
        if (!TextUtils.isEmpty(param.couponno)) {
            tMap.put("couponno", param.couponno);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqArrearsPay(reMap);
    }

    /*
   * gov:占用费支付缴纳
  */
    public Observable<ResBase> reqArrearsPay_gov(ParamPayModel param) {
        // Builds the same arrearsPay request as reqArrearsPay; the only difference is the added
        // goveCouponType entry.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "arrearsPay");
        tMap.put("orderid", param.arrearid);
        tMap.put("issubstitute", param.issubstitute);
        tMap.put("goveCouponType", "1");//政企优惠券
        if (!TextUtils.isEmpty(param.couponno)) {
            tMap.put("couponno", param.couponno);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqArrearsPay(reMap);
    }

    public Observable<ResPark> reqApplyRenew(String parkStr, String time, String recomid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "parkRenew");
        tMap.put("berthcode", parkStr);
        tMap.put("applyduration", time);
        // getComId is applied to the finished map before securityKeyMethodEnc, so
        // securityKeyMethodEnc works on whatever map getComId returns.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, recomid));
        return apiService.reqApplyRenew(reMap);
    }

    /**
     * 切换账户参数
     */
    public Observable<ResRechargeSubMoney> prepaymentParkingPay(String berthcode, String applyduration, String vehicletype
            , String escrowprice, String applytype, String comid, String couponno, BindCarInfo bindCarInfo, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "prepaymentParkingPay");//请求方式
        tMap.put("berthcode", berthcode);//车位编码
        tMap.put("applyduration", applyduration);//月卡包月时长:1-12月
        tMap.put("vehicletype", vehicletype);//车辆类型:0不限;1大车;2小车
        tMap.put("price", escrowprice);//交易金额
        tMap.put("applytype", applytype);//申请类型: 1、用户申请;2、管理员申请
        // multiPayInfo must not be null, because its paytype is read without a check, unlike
        // bindCarInfo below.
        tMap.put("paytype", multiPayInfo.paytype);//支付方式:1 余额；2 微信；3 支付宝
        // channel and sub_type are skipped only when null, so an empty string is still sent.
        // couponno uses TextUtils.isEmpty and drops both null and "".
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);//支付类型:1 公众号；2 第三方 APP;3 微信APP
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);//切换支付账户的 id
        }
        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);//优惠券编号
        }
        String carnumber;
        // carplate is added only when a bound car exists and reports a non-null plate. Assigning
        // carnumber inside the condition means getCarnumber is called once.
        if (bindCarInfo != null && ((carnumber = bindCarInfo.getCarnumber()) != null)) {
            tMap.put("carplate", carnumber);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, comid));
        return apiService.prepaymentParkingPay(reMap);
    }

    /**
     * 缴纳占道费
     */
    public Observable<ResRechargeSubMoney> payOrderUnderway(String orderid, String comid, String berthcode, String issubstitute
            , String ordermebid, String applytype, String cartype, String carplate, String applyduration, String applyprice, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payOrderUnderway");//请求方式
        tMap.put("orderid", orderid);//订单费用补缴订单id
        // When issubstitute is null or empty the key is absent, so the server receives no entry
        // rather than a blank one.
        if (!TextUtils.isEmpty(issubstitute)) {
            tMap.put("issubstitute", MajorEx.getNotEmptyStr(issubstitute));//0是否代缴 ：0 否 1 代缴 2代发
        }
        tMap.put("ordermebid", MajorEx.getNotEmptyStr(ordermebid));//缴费用户ID
        tMap.put("applyprice", MajorEx.getNotEmptyStr(applyprice));//缴费金额
        // multiPayInfo is required here as well, since paytype is read directly.
        tMap.put("paytype", multiPayInfo.paytype);//支付方式:1 余额；2 微信；3 支付宝
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);//支付类型:1 公众号；2 第三方 APP;3 微信APP
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);//切换支付账户的 id
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, comid));
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 支付占道费
     */
    public Observable<ResRechargeSubMoney> parkFreePay(ResOrderInfo orderInfo) {
        // The server operation is picked by the method entry parkFreePay, not by the name of the
        // payOrderUnderway endpoint it travels through.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "parkFreePay");//请求方式
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderInfo.orderid));//订单ID
        if (!TextUtils.isEmpty(orderInfo.couponno)) {
            tMap.put("couponno", orderInfo.couponno);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, MajorEx.getNotEmptyStr(orderInfo.comid)));
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * Same orderid and couponno handling as parkFreePay, plus goveCouponType 1 and the plate under
     * the key carnumber.
     */
    public Observable<ResRechargeSubMoney> parkFreePay_gov(String carnumber, ResOrderInfo orderInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "parkFreePay");//请求方式
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderInfo.orderid));//订单ID
        if (!TextUtils.isEmpty(orderInfo.couponno)) {
            tMap.put("couponno", orderInfo.couponno);
        }
        tMap.put("goveCouponType", "1");//政企优惠券
        tMap.put("carnumber", carnumber);//政企优惠券 车牌号
        tMap.put("goveShopDeductionfee ", "");//政企优惠券
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, MajorEx.getNotEmptyStr(orderInfo.comid)));
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 切换账户占道费预支付
     */
    public Observable<ResRechargeSubMoney> prepaymentparkFreePay(ResOrderInfo orderInfo, String price, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "prepaymentparkFreePay");//请求方式
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderInfo.orderid));//订单ID
        // tMap is reassigned to the map getComId returns, so the later puts land in that map, and
        // it is the one that gets encoded.
        tMap = MajorEx.getComId(tMap, MajorEx.getNotEmptyStr(orderInfo.comid));
        if (!TextUtils.isEmpty(orderInfo.couponno)) {
            tMap.put("couponno", orderInfo.couponno);
        }
        tMap.put("paytype", multiPayInfo.paytype);//支付方式:1 余额；2 微信；3 支付宝
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);//支付类型:1 公众号；2 第三方 APP;3 微信APP
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);//切换支付账户的 id
        }
        // The price goes through MajorEx.getNotEmptyStr, as orderid does, rather than being
        // skipped when blank.
        tMap.put("price", MajorEx.getNotEmptyStr(price));//交易金额
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 包月购买
     */
    public Observable<ResRechargeSubMoney> payMonthCardOrder(String monthcardid, String shouldpay, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        // module and service are set explicitly for the month-card requests; the earlier PayModel
        // methods do not set them.
        tMap.put("module", "xianapp");
        tMap.put("service", "XaAppCard");
        tMap.put("method", "payXaMonthCardOrder");//请求方式
        tMap.put("monthcardid", MajorEx.getNotEmptyStr(monthcardid));//月卡车位编号
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(shouldpay));//应付金额
        tMap.put("paytype", multiPayInfo.paytype);//支付类型:1 微信支付；4支付宝；3银联支付
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);//支付方式: 1 公众号；2 APP;3 微信小程序
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);//切换支付账户的 id
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 包月续费
     */
    public Observable<ResRechargeSubMoney> payMonthCardOrderRenew(String monthcardid, String orderid, String cardtypeid, String sectionid, String shouldpay, MultiPayInfo multiPayInfo) {
        // Differs from payMonthCardOrder in the method name and in also sending orderid,
        // cardtypeid and sectionid.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("module", "xianapp");
        tMap.put("service", "XaAppCard");
        tMap.put("method", "payPlusXaMonthCardOrder");//请求方式
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(shouldpay));
        tMap.put("monthcardid", MajorEx.getNotEmptyStr(monthcardid));//月卡车位编号
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderid));//缴费续费传此参
        tMap.put("cardtypeid", MajorEx.getNotEmptyStr(cardtypeid));//月卡类型ID
        tMap.put("sectionid", MajorEx.getNotEmptyStr(sectionid));//区段ID
        tMap.put("paytype", multiPayInfo.paytype);//支付类型:1 微信支付；4支付宝；3银联支付
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);//支付方式: 1 公众号；2 APP;3 微信小程序
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);//切换支付账户的 id
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // Like the other payment methods, this goes through payOrderUnderway; the server tells the
        // requests apart by the method entry.
        return apiService.payOrderUnderway(reMap);
    }
}
