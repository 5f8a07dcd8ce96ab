/*
 * Builds the parameter maps for the app's shared server calls and returns each call as an rx
 * Observable from apiService, which comes from BaseModel. The calls cover parking and charging
 * status, user info, SMS codes, agreements, car binding, parking applications, coupons, orders,
 * nearby search, photo upload and prepayment. Most methods follow one path: take a base map from
 * MajorEx (getTreeMapByV, getTreeMapByVForTrinity or getTreeMapNoneKey), set a "method" key naming
 * the server action plus that call's own keys, pass the map through securityKeyMethodEnc, and hand
 * the returned map to apiService. The public String constants are the coded values that callers
 * pass back in as arguments. The class holds no mutable fields, so calls need no set order.
 */
package com.lanlatro.epark.publics.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.major.Major;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.AppPayRequest;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Description :项目公用部分接口
 */

public class PubModel extends BaseModel {
    /*个人状态查询,是否有欠费*/
    public Observable<ParkingOrderInfoModel> getParkingState() {
        // TreeMap keeps its keys sorted, so the map given to securityKeyMethodEnc always lists the
        // base keys and "method" in the same order, whatever order they were put in. The map that
        // call returns, not tMap, is what apiService sends.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebParkStatus");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getParkingState(reMap);
    }

    /**
     * @desc 个人路内正常停车状态
     * @file PubModel.java
     * @method getMebRoadParkingOrder
     */
    public Observable<ParkingOrderInfoModel> getMebRoadParkingOrder() {
        TreeMap<String, String> tMap;
        // The two literals differ, so this test is false and the else branch runs. The request is
        // built on the Trinity base map and sends method getMebRoadParkingOrder.
        if ("taizhou".equals("nanjing")){
            tMap = MajorEx.getTreeMapByV();
            tMap.put("method", "getMebParkStatus");
        }else{
            tMap = MajorEx.getTreeMapByVForTrinity();
            tMap.put("method", "getMebRoadParkingOrder");
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMebRoadParkingOrder(reMap);
    }

    /**
     * @desc 个人路外停车列表
     * @file PubModel.java
     * @method getMebPloParkingOrder
     */
    public Observable<ParkingLotOrderInfoModel> getMebPloParkingOrder() {
        // Same shape as the road-parking query but for parking-lot orders. It takes no arguments,
        // so only the getTreeMapByVForTrinity base keys and the method name are sent; the result
        // is parsed as ParkingLotOrderInfoModel.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getMebPloParkingOrder");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMebPloParkingOrder(reMap);
    }

    /**
     * @desc 查询个人充电状态
     * @file PubModel.java
     * @method getMebChargingOrder
     */
    public Observable<ChargingOrderInfo> getMebChargingOrder() {
        // Built on the Trinity base map like the two order-status queries above; the answer is
        // parsed as ChargingOrderInfo.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getMebChargingOrder");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMebChargingOrder(reMap);
    }

    /**
     * @desc 结束充电
     * @file PubModel.java
     * @method endCharging
     */
    public Observable<ResBase> endCharging(String orderid) {
        // orderid is put exactly as given. TreeMap accepts null values, so a null id does not fail
        // while the map is being built. reqEndCharge further down sends the same endCharging
        // method but reads the answer as ResChargePileInfo.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "endCharging");
        tMap.put("orderid", orderid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.endCharging(reMap);
    }

    /*欠费人员统计，0为全部人，统计欠费人月统计，1为查询欠费人月的列表，2为查询欠费人的列表**/
    public static final String BACK_IS_ONLY_COUNT = "2";
    /**
     * BACK_IS_ONLY_COUNT and BACK_IS_LIST are the values meant for the islist argument of
     * getBacksState.
     */
    public static final String BACK_IS_LIST = "1";
    /**
     * islist is sent verbatim, with no check against the two constants, so any other string
     * reaches the server unchanged.
     */
    public Observable<ResBackRecord> getBacksState(String islist) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getArrearsStatus");
        tMap.put("islist", islist);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBacksState(reMap);
    }

    /**
     * Takes no arguments. Only the getTreeMapByV base keys and method getChargeAndBalanceInfo are
     * sent, and the answer is parsed as ResLimitRecharge.
     */
    public Observable<ResLimitRecharge> reqLimitRecharge() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getChargeAndBalanceInfo");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLimitRecharge(reMap);
    }

    /*个人用户信息(16个字段需要的)**/
    public Observable<UserModel> getUserInfos() {
        // Shares apiService.reqUserInfos and the UserModel result with getBaseInfo; only the
        // method value differs, getMebInfobyMebId here.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebInfobyMebId");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUserInfos(reMap);
    }



    /**
     * Same call path as getUserInfos but with method getBaseInfo. getBaseInfoNew asks for the same
     * server method on the Trinity base map and reads it as BaseInfoModel through reqBaseInfo.
     */
    public Observable<UserModel> getBaseInfo() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBaseInfo");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUserInfos(reMap);
    }

    /**
     * 替换个人用户信息
     */
    public Observable<BaseInfoModel> getBaseInfoNew() {
        // Uses the Trinity base map, unlike getBaseInfo, so the two send different base keys for
        // the same method name.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getBaseInfo");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBaseInfo(reMap);
    }

    /*检测电话号码**/
    public Observable<CheckPhoneEntity> reqPhoneExist(String phoneNum) {
        // Starts from getTreeMapNoneKey instead of getTreeMapByV. The SMS-code, agreement,
        // password and activity-list requests do the same. The number goes under key userPhoneNum,
        // while the SMS methods use phonenum.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "checkPhoneNum");
        tMap.put("userPhoneNum", phoneNum);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqPhoneExist(reMap);
    }

    //注册手机验证码1
    //修改密码验证码2
    public static final String MSG_FLAG_REGISTER = "1";
    /**
     * Each MSG_FLAG_* value is passed as businesstype to reqMsgCode and checkMsgCode.
     */
    public static final String MSG_FLAG_RESET_PWD = "2";
    //找回密码验证码3
    public static final String MSG_FLAG_FIND_USER = "3";


    /*请求短信验证码**/
    public Observable<GetSecurityCodeModel> reqMsgCode(String mobileNun, String businesstype) {
        // businesstype takes one of the MSG_FLAG_* constants; the answer is parsed as
        // GetSecurityCodeModel.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getSecurityCode");
        tMap.put("phonenum", mobileNun);
        tMap.put("businesstype", businesstype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMsgCode(reMap);
    }

    /*检测短信验证码**/
    public Observable<ResBase> checkMsgCode(String businessType, String phoneNum, String reCode, String userCode) {
        // The parameter order differs from reqMsgCode: the business type comes first and the phone
        // number second, so callers switching between the two must swap them. reCode is sent as
        // securitycodeid and userCode as securitycode, so swapping those two arguments also
        // changes what is compared.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "compareCode");
        tMap.put("phonenum", phoneNum);
        tMap.put("businesstype", businessType);
        tMap.put("securitycodeid", reCode);
        tMap.put("securitycode", userCode);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.checkMsgCode(reMap);
    }


    /**
     * Each PROTOCOL_FLAG_* and HTML_FLAG_* value is meant for the protocol argument of
     * reqProtocol, where it is sent as protocoltype.
     */
    public static final String PROTOCOL_FLAG_REGISTER = "userprotocol"; //注册协议
    public static final String PROTOCOL_FLAG_OPERATION_GUIDE = "operationguide"; //operation guide
    public static final String PROTOCOL_FLAG_USER_GUIDE = "userguidetitle";      //用户指南
    public static final String PROTOCOL_FLAG_COUPON_USE_INFO = "couponuseinfo"; //优惠券使用规则
    public static final String PROTOCOL_FLAG_COUPON_USE_INFO_TZ = "ticketInstructions"; //优惠券使用规则
    public static final String PROTOCOL_FLAG_MONTH_CARD_CZ = "monthCardNotice"; //月卡申请信息提示(路内)
    public static final String PROTOCOL_FLAG_PLO_CARD_CZ = "monthCardNoticeParkinglot"; //月卡申请信息提示(路外)
    public static final String PROTOCOL_FLAG_ARREARS_PROTOCOL_JDZ = "arrearsprotocol"; //欠费缴费通告
    public static final String PROTOCOL_FLAG_PLO_CARD_JDZ = "plocardprotocol"; //路外月卡申请信息提示
    public static final String PROTOCOL_FLAG_PLO_CARD_LY = "notehandlmonth"; //路外月卡申请信息提示
    public static final String PROTOCOL_FLAG_MONTH_CARD_YC = "cardorderprotocol"; //月卡购买协议
    public static final String PROTOCOL_FLAG_PLO_YUYUE_TIP_JM = "bookinfo"; //路外停车场预约提示信息
    public static final String PROTOCOL_FLAG_MONTH_CARD_XA = "xianmonthcardprotocol"; //月卡购买协议
    public static final String PROTOCOL_FLAG_ACTNRECORD_XZ = "actnrecord"; //有序推广协议
    public static final String HTML_FLAG_YARD_RECORD_YY = "ploregister"; // 路外停车场备案
    public static final String HTML_FLAG_ILLEGAL_REPORT_YY = "illegalreport"; // 非法营运举报

    // 下面这五个界面的地址是一样的，只是显示的content会有所不同
    public static final String PROTOCOL_FLAG_ABOUT_WECHAT = "aboutwechat"; //关于微信公众号
    public static final String PROTOCOL_FLAG_ABOUT_COMPANY = "aboutcompany"; //关于公司
    public static final String PROTOCOL_FLAG_COOPERATION = "businessscope"; //合作
    public static final String PROTOCOL_FLAG_PRIVACY_POLICY = "privacypolicy"; //隐私政策
    public static final String PROTOCOL_FLAG_OPERATION_SCAN_HELP = "scanpayinstruction"; // scan help appweb

    /*请求协议**/
    public Observable<UserProtocolEntity> reqProtocol(String protocol) {
        // The argument is put under protocoltype without a check; the answer is parsed as
        // UserProtocolEntity.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getAgreementAddressByType");
        tMap.put("protocoltype", protocol);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqProtocol(reMap);
    }

    /*修改密码**/
    public Observable<ResBase> reqSetPwd(String userPhoneNum, String oldPassword, String userPwd) {
        // oldPassword goes under oldPassWord and userPwd under newPassWord. Both are Strings, so
        // swapping the two arguments compiles and quietly sends the passwords the wrong way round.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "resetPwd");
        tMap.put("userPhoneNum", userPhoneNum);
        tMap.put("oldPassWord", oldPassword);
        tMap.put("newPassWord", userPwd);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqSetPwd(reMap);
    }

    /*请求资讯列表**/
    public Observable<ResBaseList<ParkConsuInfo>> reqListNews(String pageIndex, String pageSize, String title) {
        // pageIndex and pageSize arrive as strings and are sent without conversion or range
        // checks; title is put even when null or empty.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getParkingConsultation");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        tMap.put("title", title);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqListNews(reMap);
    }

    //已绑定的车列表
    public Observable<BindCarModel> reqBindCarList() {
        // No arguments. The bound-plate list comes back as BindCarModel through getBindCarList.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }


    /**
     * The PAY_* constants are text codes, and several share a value. PAY_WAY_TYPE_RC,
     * PAY_CHANNEL_TYPE_SUNIN and PAY_WAY_TYPE_SUNIN are all "20". PAY_CHANNEL_TYPE_WX and
     * PAY_WAY_TYPE_WX are both "3". So a value by itself does not show which group it came from.
     */
    public static final String PAY_CHANNEL_TYPE_ALI = "1";
    public static final String PAY_CHANNEL_TYPE_WX = "3";

    public static final String PAY_WAY_TYPE_OWN = "1";//钱包
    public static final String PAY_WAY_TYPE_CASH = "2";//现金
    public static final String PAY_WAY_TYPE_WX = "3";//微信
    public static final String PAY_WAY_TYPE_ZFB = "4";//支付宝
    public static final String PAY_WAY_TYPE_Y = "5";//云账户
    public static final String PAY_WAY_TYPE_YH = "8";//云缓
    public static final String PAY_WAY_TYPE_RC = "20";//电子直充

    public static final String PAY_CHANNEL_TYPE_YH = "5";

    /**
     * The PAY_APPLY_TYPE_* values are distinct: "1", "2" and "3".
     */
    public static final String PAY_APPLY_TYPE_DEFUALT = "1";//申请
    public static final String PAY_APPLY_TYPE_RENEW = "2";//续费
    public static final String PAY_APPLY_TYPE_POST_PAY = "3";//续费(后付费)


    public static final String PAY_CHANNEL_TYPE_SUNIN = "20";
    public static final String PAY_SUB_TYPE_GH = "3";        // 001003  //工商银行
    public static final String PAY_SUB_TYPE_JH = "4";        // 001004  //建设银行
    public static final String PAY_SUB_TYPE_NH = "5";        // 001005  //农业银行
    public static final String PAY_SUB_TYPE_ZH = "2";        // 001002  //招商银行
    public static final String PAY_SUB_TYPE_XA = "27";


    public static final String PAY_WAY_TYPE_SUNIN = "20";


    /**
     * module, service and method together select the app order call. put replaces any earlier
     * value under the same key, so these win over anything the base map set for them.
     */
    public Observable<AppPayRequest> getAppPayRequest(String carnum,String orderid, String paytype, String totalfee, String payScene) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module","unionpay");
        tMap.put("service","UnionPayQmfApp");
        tMap.put("method", "appPlaceOrder");
        tMap.put("orderid", orderid);
        tMap.put("paytype", paytype);
        tMap.put("totalfee", totalfee);
        tMap.put("payScene", payScene);
        // carnum is added only when it is neither null nor empty; for example, "" leaves the key
        // out. orderid, paytype, totalfee and payScene are always put, even if null.
        if (carnum!=null&&!"".equals(carnum)){
            tMap.put("carnum", carnum);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getAppPayRequest(reMap);
    }

    //验证车牌是否在申办车辆库里
    public Observable<ResCarVeri> reqVeriCar(String plateNumber) {
        // The plate goes under carnum; the answer, parsed as ResCarVeri, is read by callers to
        // decide the isVeri flag of reqBindCar.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "isVeriCarnum");
        tMap.put("carnum", plateNumber);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqVeriCar(reMap);
    }

    //绑定车牌号
    public Observable<ResBase> reqBindCar(String plateNumber, boolean checked,
                                          boolean isVeri,String carcode, String enginecode) {
        // checked picks carnumtype "1" or "0". isVeri sets isveri and also decides whether carcode
        // and enginecode are sent: with isVeri false both are left out even when non-null.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "bindCarnum");
        tMap.put("carnumtype", checked ? "1" : "0");
        tMap.put("carnum", plateNumber);
        tMap.put("isveri", isVeri ? "1" : "0");
        if (isVeri) {
            tMap.put("carcode", carcode);
            tMap.put("enginecode", enginecode);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUnBindCar(reMap);
    }
    /**
     * Same as the five-argument overload plus a vehicletype key, which is put even when null. This
     * overload puts the extra String first, and the bizType overload puts it last, so the compiler
     * picks between them by where the extra String sits in the call.
     */
    public Observable<ResBase> reqBindCar(String vehicletype,String plateNumber, boolean checked,
                                          boolean isVeri,String carcode, String enginecode) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "bindCarnum");
        tMap.put("carnumtype", checked ? "1" : "0");
        tMap.put("vehicletype",vehicletype);
        tMap.put("carnum", plateNumber);
        tMap.put("isveri", isVeri ? "1" : "0");
        if (isVeri) {
            tMap.put("carcode", carcode);
            tMap.put("enginecode", enginecode);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUnBindCar(reMap);
    }
    /**
     * Same as the five-argument overload plus bizType, put as given even when null.
     */
    public Observable<ResBase> reqBindCar(String plateNumber, boolean checked,
                                          boolean isVeri,String carcode, String enginecode,String bizType) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "bindCarnum");
        tMap.put("carnumtype", checked ? "1" : "0");
        tMap.put("carnum", plateNumber);
        tMap.put("bizType",bizType);
        tMap.put("isveri", isVeri ? "1" : "0");
        if (isVeri) {
            tMap.put("carcode", carcode);
            tMap.put("enginecode", enginecode);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUnBindCar(reMap);
    }

    /*申请停车*/
    public Observable<ResPark> reqParkApply(String berthCode, String applyDuration, String vehicleType, String comId, String afterDiscountMoney
            , String couponno, BindCarInfo carInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Configurator.support().isParkReserved() chooses bookParkApply when reservation is on and
        // parkApply otherwise; every other parameter is built the same way for both.
        if (Configurator.support().isParkReserved()) {
            tMap.put("method", "bookParkApply");
        } else {
            tMap.put("method", "parkApply");
        }
        tMap.put("berthcode", berthCode);
        tMap.put("applyduration", applyDuration);

        tMap.put("vehicletype", vehicleType);// 车辆类型

        // 以下是添加的优惠券相关内容
        if (!TextUtils.isEmpty(afterDiscountMoney)) {
            // price is sent only for a non-empty discounted amount. TextUtils.isEmpty is true for
            // both null and "", so either one leaves the key out; couponno works the same way.
            tMap.put("price", afterDiscountMoney);
        }

        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);
        }

        // 添加车牌号码
        if (carInfo != null) {
            // platenumber is added only when carInfo and its getCarnumber() are both non-null; an
            // empty plate string is still sent.
            String carnumber = carInfo.getCarnumber();
            if (carnumber != null) {
                tMap.put("platenumber", carnumber);
            }
        }

        // The finished map goes through MajorEx.getComId with comId before encoding, so getComId
        // sees every parameter set above, and the map it returns is the one encoded.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, comId));
        return apiService.reqParkApply(reMap);
    }

    //	获取自动支付信息
    public Observable<ResAutoPay> reqAutoPayInfo() {
        // No arguments; the current auto-deduction setting comes back as ResAutoPay.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAutoDeduction");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqAutoPayInfo(reMap);
    }

    //  设置自动支付信息
    public Observable<ResAutoPay> reqSetAutoPay(int autoFlag) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "setAutoDeduction");
        // autoFlag becomes text through String.valueOf, e.g. 1 becomes "1". Any int is accepted
        // and sent unchecked.
        tMap.put("isautopay", String.valueOf(autoFlag));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqSetAutoPay(reMap);
    }

    //获取首页弹窗活动列表
    public Observable<ResPromotionMultiEntity> reqActShowList() {
        // Uses the no-key base map, unlike reqActShow below, which records a shown item on
        // getTreeMapByV with method pop.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getActShowList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqActShowList(reMap);
    }

    //记录用户展示首页弹窗活动
    public Observable<ResBase> reqActShow(String showid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "pop");
        // showid is put as given, even when null.
        tMap.put("showid", showid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqActShow(reMap);
    }

    //增加会员分享记录
    public Observable<LoginRegisterInfo> reqAddMebShareRecord(PromoParams promoParams) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addMebShareRecord");
        // promoParams is dereferenced directly, so a null argument throws NullPointerException
        // here. Each field goes through MajorEx.getNotEmptyStr first. Field sharUrl maps to key
        // shareurl.
        tMap.put("sharetype", MajorEx.getNotEmptyStr(promoParams.sharetype));
        tMap.put("shareurl", MajorEx.getNotEmptyStr(promoParams.sharUrl));
        tMap.put("sourcetype", MajorEx.getNotEmptyStr(promoParams.sourcetype));
        tMap.put("refid", MajorEx.getNotEmptyStr(promoParams.refid));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqAddMebShareRecordt(reMap);
    }

    //获取用户卡券列表
    public Observable<ResCouponList> reqMebCouponList(String price) {
        // This one-argument form sends only price; the three-argument overload below adds optional
        // sectionid and orderid.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebCouponList");
        tMap.put("price", MajorEx.getNotEmptyStr(price));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMebCouponList(reMap);
    }

    public Observable<ResCouponList> reqMebCouponList(String price, String orderid, String sectionid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebCouponList");
        tMap.put("price", MajorEx.getNotEmptyStr(price));
        // These two use plain null checks, not the TextUtils.isEmpty checks used elsewhere, so an
        // empty sectionid or orderid is still sent as "".
        if (sectionid!=null){
            tMap.put("sectionid", sectionid);
        }
        if (orderid!=null){
            tMap.put("orderid", orderid);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMebCouponList(reMap);
    }


    //获取订单详情
    public Observable<ScanDetailEntity> reqTobePayiedOrderDetailById(String orderid, String isconfirm, String issubstitute, String comefrom) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getTobePayiedOrderDetailById");
        // orderid and isconfirm are always put, after getNotEmptyStr. issubstitute and comefrom
        // are put only when non-null and non-empty.
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderid));
        tMap.put("isconfirm", MajorEx.getNotEmptyStr(isconfirm));
        if (!TextUtils.isEmpty(issubstitute))
            tMap.put("issubstitute", issubstitute);
        if (!TextUtils.isEmpty(comefrom))
            tMap.put("comefrom", comefrom);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqTobePayiedOrderDetailById(reMap);
    }
    // 根据订单获取不需要付费的订单详情
    public Observable<ScanDetailEntity> getFreePayOrderDetail(String orderid, String isconfirm, String issubstitute, String comefrom) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Same keys and same apiService call as reqTobePayiedOrderDetailById. Only the method
        // value, getFreePayOrderDetail, differs, and the answer is likewise a ScanDetailEntity.
        tMap.put("method","getFreePayOrderDetail");
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderid));
        tMap.put("isconfirm", MajorEx.getNotEmptyStr(isconfirm));
        if (!TextUtils.isEmpty(issubstitute))
            tMap.put("issubstitute", issubstitute);
        if (!TextUtils.isEmpty(comefrom))
            tMap.put("comefrom", comefrom);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqTobePayiedOrderDetailById(reMap);
    }

    /**
     * @desc 停车预约订单支付页面
     * @file PubModel.java
     * @method getBookRecords
     */
    public Observable<ResReservedDetailInfo> getBookRecords(String bookId) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getBookRecords");
        // A null or empty bookId leaves bookrecordid out, so the query then carries only state "1"
        // and isPage "0" besides the base keys.
        if(!TextUtils.isEmpty(bookId)){
            tMap.put("bookrecordid", bookId);
        }
        tMap.put("state", "1");
        tMap.put("isPage", "0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqReservedDetail(reMap);
    }
    /**
     * @desc 到达停车位提交预约订单
     * @file PubModel.java
     * @method endBerthBook
     */
    public Observable<ResReservedDetailInfo> endBerthBook(String bookId) {
        // Shares reqReservedDetail and the ResReservedDetailInfo result with getBookRecords, but
        // sets no state or paging keys. A null or empty bookId again drops bookrecordid.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","endBerthBook");
        if(!TextUtils.isEmpty(bookId)){
            tMap.put("bookrecordid", bookId);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqReservedDetail(reMap);
    }
    /**
     * @desc 根据时间判断新增信息是否进行提示
     * @file PubModel.java
     * @method reqBookRecordForHint
     */
    public Observable<ResReservedCancelInfo> reqBookRecordForHint(){
        // No arguments; the answer is parsed as ResReservedCancelInfo through reqReservedCancel.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getBookRecordForHint");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqReservedCancel(reMap);
    }



    /**
     * @desc 查询生活信息列表
     * @file PubModel.java
     * @method reqLifeListData
     */
    public Observable<ResCarLifeDetailtInfo> reqLifeListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        // paramInfo is dereferenced for three fields, so it must be non-null. service is set to
        // Provider, and isPage is fixed at "0".
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getProviderList");
        tMap.put("service", "Provider");
        tMap.put("providertype", MajorEx.getNotEmptyStr(paramInfo.providertype));
        tMap.put("longitude", MajorEx.getNotEmptyStr(paramInfo.longitude));
        tMap.put("latitude", MajorEx.getNotEmptyStr(paramInfo.latitude));
        tMap.put("isPage", "0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeOneList(reMap);
    }

    // 附近列表类型
    public static final String NEAR_LIST_ALL = "0";
    /**
     * The NEAR_LIST_* values are for the type argument of reqNearList, which is sent as onlytype.
     * reqNearList takes an int, so a constant must be converted first; for example,
     * Integer.parseInt(NEAR_LIST_CHARGE) gives 3, which is sent back as "3".
     */
    public static final String NEAR_LIST_ROAD = "1";
    public static final String NEAR_LIST_PARK_LOT = "2";
    public static final String NEAR_LIST_CHARGE = "3";

    //获取附近停车场 和停车路段列表
    public Observable<NearInfoData> reqNearList(LatLng cenLatLng, int radius,
                                                String keyword, int type, boolean isPage, int pageIndex, int pageSize) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapByVForTrinity();
        treeMapNoneKey.put("method", "getParkingLocationByR");
        treeMapNoneKey.put("radius", String.valueOf(radius));
        // Two positions are sent. The device location from NearInfo.getLocationData() goes under
        // longitude and latitude, and the search centre cenLatLng goes under cenlongitude and
        // cenlatitude. Either one being null yields empty strings rather than an exception.
        // Double.toString turns a latitude of 32.05 into "32.05".
        LatLng curLatLng = NearInfo.getLocationData();
        treeMapNoneKey.put("longitude", curLatLng != null ? Double.toString(curLatLng.longitude) : "");//  东经
        treeMapNoneKey.put("latitude", curLatLng != null ? Double.toString(curLatLng.latitude) : "");//  北纬
        treeMapNoneKey.put("cenlongitude", cenLatLng != null ? Double.toString(cenLatLng.longitude) : "");//  东经
        treeMapNoneKey.put("cenlatitude", cenLatLng != null ? Double.toString(cenLatLng.latitude) : "");//  北纬
        // keyword is sent twice, under keyword and sectionname_like, and is put even when null.
        treeMapNoneKey.put("keyword", keyword);
        treeMapNoneKey.put("sectionname_like", keyword);
        treeMapNoneKey.put("onlytype", String.valueOf(type));
        // isPage true writes "1" and adds pageIndex and pageSize. False writes "0" and leaves both
        // out, which is why the non-paged overload can pass 0 and 0.
        treeMapNoneKey.put("isPage", isPage ? "1" : "0");
        if (isPage) {
            treeMapNoneKey.put("pageIndex", String.valueOf(pageIndex));
            treeMapNoneKey.put("pageSize", String.valueOf(pageSize));
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqNearList(reMap);
    }

    //获取附近停车场/路段列表
    public Observable<NearInfoData> reqNearList(LatLng target, int radius, String keyword, int type) {
        // The non-paged form delegates with isPage false, so its zero page values are never sent.
        return reqNearList(target, radius, keyword, type, false, 0, 0);
    }

    //获取附近停车场/路段列表 带分页
    public Observable<NearInfoData> reqNearList(LatLng target, int radius, String keyword, int type, int pageIndex, int pageSize) {
        // The paged form delegates with isPage true, so both page values are sent; for example, 1
        // and 20 become "1" and "20".
        return reqNearList(target, radius, keyword, type, true, pageIndex, pageSize);
    }

    //获取充电桩的状态
    public Observable<ResChargePileInfo> reqChargePileInfo(String chargeCode,String oparetype) {
        // chargeCode goes under chastr and oparetype under oparetype, both unchecked; the answer
        // is parsed as ResChargePileInfo.
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapByVForTrinity();
        treeMapNoneKey.put("method", "chaScansion");
        treeMapNoneKey.put("chastr", chargeCode);//充电桩的id
        treeMapNoneKey.put("oparetype",oparetype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqChargePileInfo(reMap);
    }
    /**
     * 结束充电
     * @param chargeId 充电订单id
     */
    public Observable<ResChargePileInfo> reqEndCharge(String chargeId) {
        // Sends the same endCharging method and orderid key as endCharging above. It reads the
        // answer through reqChargePileInfo as ResChargePileInfo instead of ResBase.
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapByVForTrinity();
        treeMapNoneKey.put("method", "endCharging");
        treeMapNoneKey.put("orderid", chargeId);//充电订单id
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqChargePileInfo(reMap);
    }


    /**
     * @desc 停车参数表
     * @file PubModel.java
     * @method reqParameterList
     * @param paratype 参数类型 1.申请停车，2登记车辆信息，3临时停车，4行业新闻
     */

    public Observable<ResBaseList<ResParameterInfo>>  reqParameterList(String paratype){
        // paratype is sent unchecked; the javadoc lists 1 to 4 as its values. service is Provider,
        // as in reqLifeListData.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getParameterList");
        tMap.put("service","Provider");
        tMap.put("paratype", paratype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqParameterList(reMap);
    }


    //上传违章拍照图片
    public static final String TYPE_UPLOAD_PIC_COMPLAINT_ONLINE_XA = "appxacomplaintonline";//上传违章文件
    //上传月卡申办拍照图片
    public static final String TYPE_UPLOAD_PIC_PARK_CARD_YC = "CardOrder";//月卡申办上传图片文件
    //上传月卡申办拍照图片
    public static final String TYPE_UPLOAD_PIC_PARK_CARD_XA = "appxaparkcard";
    /**
     * Delegates with a null fileName, so the upload name is generated from id and the current
     * time.
     */
    public Observable<ResBase> uploadPic(String type, String id, @NonNull File file) {
        return uploadPic(type, id, file, null);
    }

    //上传文件
    public Observable<ResBase> uploadPic(String type, String id, @NonNull File file, String fileName) {
        // refid carries id, and type carries one of the TYPE_UPLOAD_PIC_* values.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "sys");
        tMap.put("method", "upLoadPhoto");
        tMap.put("service", "File");
        tMap.put("refid", id);
        tMap.put("type", type);

        String name = file.getName();
        // The suffix is the last dot and everything after it: "card.jpg" gives ".jpg", "a.b.png"
        // gives ".png", and a name with no dot gives "". A name starting with its only dot, such
        // as ".img", has index 0, so the whole name becomes the suffix.
        int index = name.lastIndexOf(".");
        String suffix;
        if (index != -1) {
            suffix = name.substring(index);
        } else {
            suffix = "";
        }

        String realName;
        // With no fileName, the name is id, "_", the current time in milliseconds and the suffix;
        // id "42" and "card.jpg" give "42_<millis>.jpg". Otherwise the given name gets the file's
        // suffix, so "front" gives "front.jpg". A null id produces "null_…" through string
        // concatenation.
        if (TextUtils.isEmpty(fileName)) {
            realName = id + "_" + System.currentTimeMillis() + suffix;
        } else {
            realName = fileName + suffix;
        }
        // The same name goes both into the signed parameters and into the multipart part below;
        // keep the two in step if either is changed.
        tMap.put("fileName", realName);

        // The parameters are encoded before the body is built; the file itself is not in reMap and
        // travels only in the multipart part.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("content", realName, body);
        return apiService.uploadPic(HttpUrl.Base_Url_upClientEx, reMap, part);
    }

    /**
     * @desc 获取上传图片地址
     * @file PubModel.java
     * @method getUploadPic
     */
    public Observable<PhotoInfo> getUploadPic(String id) {
        // Uses module pda, service Std and method getPhotoList. The id is sent under orderid and
        // the answer is parsed as PhotoInfo.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "pda");
        tMap.put("method", "getPhotoList");
        tMap.put("service", "Std");
        tMap.put("orderid", id);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getUploadPic(reMap);
    }

    //路外申请月卡图片上传
    public Observable<ResBase> uploadPicByPlo(String url, @NonNull File file, String fileName, String type) {
        // Unlike uploadPic, the caller supplies both the target url and the final fileName. No
        // suffix is added and no name is generated, so fileName is sent exactly as passed, with or
        // without an extension.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "sys");
        tMap.put("method", "upLoadApp");
        tMap.put("service", "File");
        tMap.put("fileName", fileName);
        tMap.put("type", type);

        TreeMap<String, String> reMap = Major.securityKeyMethodEnc(tMap);

        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("content", fileName, body);
        return apiService.uploadPic(url, reMap, part);

    }


    //电子卡券
    public Observable<CardListEntity<CardEntity>> getKj(String price, String applyduration) {
        // The saved phone is read from SettingPreferences on every call, so the result depends on
        // what is stored at that moment.
        SettingPreferences preferences = SettingPreferences.getInstance();
        String userPhone = preferences.getUserPhone();

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "choiceCard");//查询电子卡卷集合
        tMap.put("service", "ThirdpartyParkcard");
        tMap.put("module", "third");
        if (!TextUtils.isEmpty(userPhone)) {
            tMap.put("mobile", userPhone);//用户手机号码不为空，查询用户相关卡卷，否则车道停车预计算
        }
        // applyduration and price are put as given, even when null.
        tMap.put("applyduration", applyduration);//申请时长
        tMap.put("price", price);//停车预计算结果
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getkj(reMap);
    }


    /**
     * 预算接口
     */
    public Observable<PrepaymentEntity> getPrepayment(CardEntity cardEntity, String berthcode, String vehicletype, BindCarInfo carnumber, String time) {
        // Goes to module third and service ThirdpartyParkcard, like getKj. cardEntity is
        // dereferenced below without a check, so it must be non-null.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "prepaymentCalculation");
        tMap.put("service", "ThirdpartyParkcard");
        tMap.put("module", "third");
        tMap.put("berthcode", berthcode);
        tMap.put("vehicletype", vehicletype);
        tMap.put("parktime", time);
        // The plate is added under carnumber only when the BindCarInfo argument is non-null; its
        // getCarnumber() value is put as returned.
        if (carnumber != null) {
            String plate = carnumber.getCarnumber();
            if (carnumber != null) {
                tMap.put("carnumber", plate);
            }
        }//车牌号码
        // Appending "" turns useLimit and restValue into text whatever their type, so a restValue
        // of 5 becomes "5". no and type are put as returned.
        tMap.put("useLimit", cardEntity.getUseLimit() + "");//优惠券使用限制
        tMap.put("restvalue", cardEntity.getRestValue() + "");//优惠券余额
        tMap.put("no", cardEntity.getNo());//优惠券编号
        tMap.put("cardtype", cardEntity.getType());//优惠券类型
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getPrepayment(reMap);
    }
}
