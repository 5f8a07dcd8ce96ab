/*
 * Builds and sends signed GET requests for the app's account, verification-code, monthly-card,
 * payment, order and update calls. The same class is also a plain data holder: its public fields
 * and accessors carry the values that belong to those calls. Every request method follows one
 * path. It takes the common parameter map from RequestParams.buildCommonParams and adds the
 * method, service and module names plus call-specific values. It turns the map into a signed URL
 * with UrlBuilder.signParams, wraps that in a new HttpResponse with an empty JSON body, and passes
 * it to HttpHelper.sendRequest with the inherited restApiCallback. The methods are void, so any
 * result reaches the caller only through that callback. Each call overwrites the inherited
 * baseRestApi field with its own request object.
 */
package com.lanlatro.epark.pub.nanjing.model;

import android.content.Context;

import app.BaseAppContext;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.RequestParams;
import app.util.UrlBuilder;

import app.callback.ResultCallback;

import app.util2.AppUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 用户相关
 */

public class UserModel extends BaseApiModel {


    //=============================返回字段=================================

    /**
     * mebid : 用户id
     * mebId : 会员id
     * phone : 手机号
     * realname : 真名
     * nickname : 昵称
     * identitynum : 身份证号码
     */

    public String mebid;
    /**
     * mebid and mebId differ only in letter case, so they are two distinct fields with separate
     * accessors (getMebid and getMebId). A value stored in one is never visible through the other.
     */
    public String mebId;
    public String phone;
    public String realname;
    public String nickname;
    public String identitynum;
    public String typename;

    /**
     * Stays null until something sets it, so check it before calling getIsshowresult on it.
     */
    public ActresultBean actresult;

    /**
     * The numeric fields here are primitives, so an unset value reads as 0 (or 0.0 for discount)
     * rather than null. A caller cannot tell an unset value from a real zero.
     */
    public int monCardAmount;
    /**
     * beginDate and endDate are kept as raw long values, and nothing in this class converts or
     * checks them. The same holds for _inTime and _outTime below.
     */
    public long beginDate;
    public long endDate;
    public String ploid;
    public String parkcomid;
    /**
     * The response field cardnum is an int, while the request methods send cardnum as a String. A
     * value copied from one to the other needs an explicit conversion.
     */
    public int cardnum;
    public int isauth;
    public double discount;
    public String comid;
    public String ploname;
    public String carplate;
    public String isRevw;
    public String typeId;
    public long _inTime;
    public String _rid;
    public long _outTime;
    /**
     * Typed List<?>, so elements come back as Object and must be cast by the caller. It is null
     * until set.
     */
    public List<?> carNum;

    public String apptitle;
    public String updatetime;
    public String info;
    public String url;
    public String userNo;
    /**
     * existupdate, isforce, useunionpay, isreg, state and runtime are ints that default to 0. Code
     * that treats a nonzero value as a flag sees "off" when the value was never set.
     */
    public int existupdate;
    public int isforce;
    public String canal;
    public String appname;
    public String canalType;
    public int appcode;
    public int useunionpay;
    public int state;
    public String message;
    public int runtime;
    public int isreg;
    public String userPhoneNum;
    public String ngis;
    public String title;

    public String userimage;
    public String usersafecode;
    public String orderid;
    public String pjhm;
    /**
     * The nested DataBean stays null until set, so reading its fields needs a null check first.
     */
    public DataBean data;

    /**
     * Has the same name as the securitycodeid argument of compareCode. That argument is passed in
     * explicitly; compareCode never reads this field.
     */
    public String securitycodeid;

    /**
     * Unlike every other field, ItemCode starts with a capital letter, and its accessors
     * getItemCode and setItemCode keep that spelling.
     */
    public String ItemCode;

    public String originalAppId;
    public String appid;
    public long ts;

    public int addNum;
    public double allPrice;
    public double balance;
    public String urlNew;
    public String envVersion;
    public String resultmsg;
    public int payway;
    public String t;
    public String u;
    public String v;


    /**
     * Passes nothing to BaseApiModel, so callback setup is whatever the base no-argument
     * constructor does. The request methods below still hand the inherited restApiCallback to
     * HttpHelper, so their behaviour on an instance made this way depends on that base
     * constructor.
     */
    public UserModel() {
        super();
    }

    /**
     * Hands resultCallback to BaseApiModel. The request methods never use resultCallback directly;
     * they pass the inherited restApiCallback to HttpHelper.sendRequest.
     */
    public UserModel(ResultCallback<HttpResponse> resultCallback) {
        super(resultCallback);
    }

    /**
     * 获取权限校验结果
     */
    public void getAuthCheck(Context cxt) {
        // TreeMap keeps its keys sorted, so the order of the put calls below does not change the
        // order in which signParams sees them. Putting the same key twice keeps only the last
        // value.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(cxt);
        params.put("method", "getAuthCheck");
        params.put("service", "Std");
        params.put("module", "app");
        try {
            // signParams sits inside the try, so if it throws, no request object is built and
            // nothing is sent. The catch only prints the stack trace and the method returns
            // normally, leaving the caller no sign of the failure.
            String url = UrlBuilder.signParams(params);
            // The body is always an empty JSONObject. Every call-specific value goes through
            // params into signParams, never into the body.
            JSONObject map = new JSONObject();
            // A new HttpResponse is created for every call and stored in the inherited baseRestApi
            // before sending, replacing any request object an earlier call left there.
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //========================登录=========================

    public void appLogin(String phone, String pass, Context mContext) {
        // phone and pass go into userPhoneNum and userPwd without any check. Null or empty values
        // are stored as given and reach signParams unchanged.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(mContext);
        params.put("method", "appLogin");
        params.put("module", "app");
        params.put("service", "Std");
        params.put("userPhoneNum", phone);
        params.put("userPwd", pass);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=========================注册===================================

    public void registerMeb(String phone, String pass, Context mContext) {
        // Uses exactly the same keys as appLogin and differs only in the method value. Renaming
        // userPhoneNum or userPwd for one of them does not affect the other.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(mContext);
        params.put("method", "registerMeb");
        params.put("module", "app");
        params.put("service", "Std");
        params.put("userPhoneNum", phone);
        params.put("userPwd", pass);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证手机号是否被注册
     *
     * @param phone   手机号
     * @param mContext
     */
    public void checkPhoneNum(String phone, Context mContext) {
        // Apart from the common parameters, only the phone number is sent, under userPhoneNum.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(mContext);
        params.put("method", "checkPhoneNum");
        params.put("module", "app");
        params.put("service", "Std");
        params.put("userPhoneNum", phone);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未登录用户信息
     */
    public void unLoginUserInfo(Context context) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "unLoginUserInfo");
        params.put("service", "Std");
        params.put("module", "app");
        params.put("moudle", "app");
        // mebid is copied from the "u" entry of the common map. If buildCommonParams put no such
        // entry, get returns null and mebid is stored with a null value, which TreeMap allows.
        params.put("mebid", params.get("u"));
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索获取订单缴费详情
     *
     * @param pjhm 票据号码
     * @param isRoad 是否是路侧
     *
     */
    public void searchOrderState(Context context, String pjhm, String isRoad) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "searchOrderState");
        // isRoad is added only when it is non-null and non-empty. Passing null or "" omits the key
        // entirely rather than sending an empty value.
        if (!StringUtils.isNullOrEmpty(isRoad)) {
            params.put("isRoad", isRoad);
        }
        // This call uses module untax and service UntaxPay instead of the app/Std pair used by the
        // account calls.
        params.put("module", "untax");
        params.put("moudle", "app");
        params.put("pjhm", pjhm);
        params.put("service", "UntaxPay");
        // userid is copied from the common "u" entry, in the same way unLoginUserInfo fills mebid.
        params.put("userid", params.get("u"));
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型获取签署同意协议地址
     */
    public void getAgreementAddressByType(Context context, String protocolType) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "getAgreementAddressByType");
        // The key is spelled protocoltype in lower case, while the Java argument is protocolType.
        // The server-facing name is the key string, not the argument name.
        params.put("protocoltype", protocolType);
        params.put("service", "Std");
        params.put("module", "app");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends all six card arguments unchanged and copies mebid from the common "u" entry. opType is
     * always the fixed string readd, so this method cannot request any other operation type.
     */
    public void getParkMonthCardDetail(Context context, String cardId, String cardnum, String carplate, String typeId, String parkComid, String ploname) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("cardId", cardId);
        params.put("cardnum", cardnum);
        params.put("carplate", carplate);
        params.put("mebid", params.get("u"));
        params.put("method", "getParkMonthCardDetail");
        params.put("module", "app");
        params.put("opType", "readd");
        params.put("typeId", typeId);
        // The key is parkComid in camel case, while the response field is parkcomid. Code that
        // copies one into the other must use both spellings.
        params.put("parkComid", parkComid);
        params.put("ploname", ploname);
        params.put("service", "ParkingLotJs");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *获取当前停车场月缴费折扣
     */
    public void getParkMonthCardDiscount(Context context, String parkComid) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        // cardnum is fixed at "12" on every call. A caller who needs another value cannot pass it
        // through this method.
        params.put("cardnum", "12");
        params.put("method", "getParkMonthCardDiscount");
        params.put("module", "app");
        params.put("parkComid", parkComid);
        params.put("service", "ParkingLotJs");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //========================发送验证码=============================

    /**
     * 获取验证码
     * @param businesstype 验证码业务类型
     * @param phonenum 手机号
     */
    public void getSecurityCode(Context context, String businesstype, String phonenum) {
        // businesstype and phonenum are stored exactly as passed, with no null or format check.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("businesstype", businesstype);
        params.put("method", "getSecurityCode");
        params.put("module", "app");
        params.put("phonenum", phonenum);
        params.put("service", "Std");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 核对短信验证码
     * @param businesstype 验证码业务类型
     * @param phonenum 手机号
     * @param securitycodeid 验证码id
     * @param securitycode 验证码
     */
    public void compareCode(Context context, String businesstype, String phonenum, String securitycodeid,String securitycode) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        // Sends the same businesstype and phonenum keys as getSecurityCode, plus securitycodeid
        // and securitycode. The values must match what the earlier code request used, because this
        // method does no checking itself.
        params.put("businesstype", businesstype);
        params.put("method", "compareCode");
        params.put("module", "app");
        params.put("phonenum", phonenum);
        params.put("service", "Std");
        params.put("securitycodeid", securitycodeid);
        params.put("securitycode", securitycode);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=======================重置密码============================

    /**
     * 重置密码
     */
    public void resetPwd(Context mContext, String phone, String oldPassword, String newPassword) {
        // The password keys are spelled oldPassWord and newPassWord with a capital W. forgetPwd
        // builds the identical key set and differs only in the method value.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(mContext);
        params.put("userPhoneNum", phone);
        params.put("method", "resetPwd");
        params.put("module", "app");
        params.put("service", "Std");
        params.put("oldPassWord", oldPassword);
        params.put("newPassWord", newPassword);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改昵称
     * @param mContext
     * @param nickname
     */
    public void modifyNickName(Context mContext, String nickname){
        // Only nickname is added. Unlike the order and card calls, no mebid or userid is copied
        // from the common "u" entry here.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(mContext);
        params.put("method", "modifyNickName");
        params.put("service", "Std");
        params.put("module", "app");
        params.put("nickname", nickname);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=====================忘记密码==========================

    /**
     * 忘记密码
     */
    public void forgetPwd(Context mContext, String phone, String password, String newpassword) {
        // Same keys and layout as resetPwd; only the method value forgetPwd differs. The password
        // argument is sent under oldPassWord.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(mContext);
        params.put("userPhoneNum", phone);
        params.put("method", "forgetPwd");
        params.put("module", "app");
        params.put("service", "Std");
        params.put("oldPassWord", password);
        params.put("newPassWord", newpassword);
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //======================================检查升级===========================

    /**
     * 检查升级
     */
    public void checkForUpdate(Context context) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "checkForUpdate");
        // The app code and version code are read from BaseAppContext.getContext(), not from the
        // context argument, which is used only for the common parameters. Appending "" turns each
        // result into its String form before it is put.
        params.put("appcode", AppUtils.getAppCode(BaseAppContext.getContext()) + "");
        params.put("service", "Std");
        params.put("module", "app");
        params.put("versionCode", AppUtils.getVersionCode(BaseAppContext.getContext()) + "");
        // appname is always the fixed string roadapp, whatever app is actually calling.
        params.put("appname", "roadapp");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //========================提交订单============================

    /**
     * 提交缴费订单
     * @param context
     * @param isnewtitle 是否需要新建发票抬头
     * @param titleinfo 新发票抬头
     * @param carnumber 车牌号码
     */
    public void openPayment(Context context, String orderid, String ordercode, String cantonid, String isnewtitle, String titleinfo, String carnumber) {
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        // channel, from, ordertype and scan are fixed strings, so every payment opened here
        // carries channel 1, from 1, ordertype 1 and scan 0.
        params.put("channel", "1");
        params.put("from", "1");
        params.put("method", "openPayment");
        params.put("module", "untax");
        params.put("ordercode", ordercode);
        params.put("orderid", orderid);
        params.put("ordertype", "1");
        params.put("scan", "0");
        params.put("userid", params.get("u"));
        // service is chosen by priority: a non-empty cantonid wins, then a non-empty carnumber,
        // otherwise UntaxPay. With cantonid "320120" and carnumber "A12345", the request sends
        // cantonid, isJiangBei=1 and service=UntaxPay, and no carnumber. With cantonid "" and the
        // same carnumber, it sends carnumber and service=UntaxPayPark. With both empty, it sends
        // only service=UntaxPay.
        if(!StringUtils.isNullOrEmpty(cantonid)) {
            params.put("cantonid", cantonid);
            // isJiangBei is added only when cantonid is exactly the string 320120. Any other
            // non-empty cantonid keeps service UntaxPay without that key.
            if ("320120".equals(cantonid)) {
                params.put("isJiangBei", "1");
            }
            params.put("service", "UntaxPay");
        } else if(!StringUtils.isNullOrEmpty(carnumber)){
            params.put("carnumber", carnumber);
            params.put("service", "UntaxPayPark");
        } else {
            params.put("service", "UntaxPay");
        }

        // Whether the invoice keys are sent depends on titleinfo alone. When titleinfo is empty,
        // isnewtitle is ignored. When titleinfo is present, isnewtitle is sent as given, even if
        // it is null.
        if(!StringUtils.isNullOrEmpty(titleinfo)) {
            params.put("isNewTitle", isnewtitle);
            params.put("titleInfo", titleinfo);
        }

        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建月卡缴费订单
     * @param context
     * @param paytype 支付方式
     * @param carnumber 车牌号码
     * @param orderid 订单id
     * @param titleinfo 新发票抬头
     */
    public void getPayMothCardInfo(Context context, String paytype, String carnumber, String orderid, String titleinfo) {
        // Builds the same openPaymentForMonth request as the four-argument overload, with paytype
        // added. A null paytype is stored as a null value rather than left out.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("module", "untax");
        params.put("service", "UntaxPayPark");
        params.put("paytype", paytype);
        params.put("method", "openPaymentForMonth");
        params.put("userid", params.get("u"));
        params.put("carnumber", carnumber);
        params.put("orderid", orderid);
        params.put("channel", "1");
        params.put("from", "1");
        params.put("scan", "0");

        if(!StringUtils.isNullOrEmpty(titleinfo)) {
            // isNewTitle is always "1" whenever titleinfo is non-empty. This differs from
            // openPayment, where the caller supplies that value.
            params.put("isNewTitle", "1");
            params.put("titleInfo", titleinfo);
        }
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建月卡缴费订单
     * @param context
     * @param carnumber 车牌号码
     * @param orderid 订单id
     * @param titleinfo 新发票抬头
     */
    public void getPayMothCardInfo(Context context, String carnumber, String orderid, String titleinfo) {
        // Identical to the five-argument overload except that no paytype key is sent at all.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("module", "untax");
        params.put("service", "UntaxPayPark");
        params.put("method", "openPaymentForMonth");
        params.put("userid", params.get("u"));
        params.put("carnumber", carnumber);
        params.put("orderid", orderid);
        params.put("channel", "1");
        params.put("from", "1");
        params.put("scan", "0");

        if(!StringUtils.isNullOrEmpty(titleinfo)) {
            params.put("isNewTitle", "1");
            params.put("titleInfo", titleinfo);
        }
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==================================================订单管理=====================================

    /**
     * 删除订单
     *
     * @param orderid
     */
    public void deleteOrderByOrderid(Context context, String orderid) {
        // deltype is always 1 and sourceType is always PARKING, so this method can only issue that
        // one kind of deletion. mebid is copied from the common "u" entry.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "deleteOrderByOrderid");
        params.put("service", "Trinity");
        params.put("module", "app");
        params.put("mebid", params.get("u"));
        params.put("orderid", orderid);
        params.put("deltype", "1");
        params.put("sourceType", "PARKING");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject map = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(map);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //==========================getter=========================

    public List<?> getCarNum() {
        // The accessors below only read or write the public fields, with no validation. setCarNum
        // stores the caller's list reference itself, so later changes to that list show through
        // getCarNum.
        return carNum;
    }

    public void setCarNum(List<?> carNum) {
        this.carNum = carNum;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getCanalType() {
        return canalType;
    }

    public void setCanalType(String canalType) {
        this.canalType = canalType;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getExistupdate() {
        return existupdate;
    }

    public void setExistupdate(int existupdate) {
        this.existupdate = existupdate;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public int getUseunionpay() {
        return useunionpay;
    }

    public void setUseunionpay(int useunionpay) {
        this.useunionpay = useunionpay;
    }

    public int getIsreg() {
        return isreg;
    }

    public void setIsreg(int isreg) {
        this.isreg = isreg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public String getIdentitynum() {
        return identitynum;
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public String getMebId() {
        return mebId;
    }

    public void setMebId(String mebId) {
        this.mebId = mebId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public ActresultBean getActresult() {
        return actresult;
    }

    public void setActresult(ActresultBean actresult) {
        this.actresult = actresult;
    }


    public int getMonCardAmount() {
        return monCardAmount;
    }

    public void setMonCardAmount(int monCardAmount) {
        this.monCardAmount = monCardAmount;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getParkcomid() {
        return parkcomid;
    }

    public void setParkcomid(String parkcomid) {
        this.parkcomid = parkcomid;
    }

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }

    public int getIsauth() {
        return isauth;
    }

    public void setIsauth(int isauth) {
        this.isauth = isauth;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getPloname() {
        return ploname;
    }

    public void setPloname(String ploname) {
        this.ploname = ploname;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getIsRevw() {
        return isRevw;
    }

    public void setIsRevw(String isRevw) {
        this.isRevw = isRevw;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Accessors for fields that start with an underscore keep the underscore in their names:
     * get_rid, get_inTime and get_outTime.
     */
    public String get_rid() {
        return _rid;
    }

    public void set_rid(String _rid) {
        this._rid = _rid;
    }

    public long get_inTime() {
        return _inTime;
    }

    public void set_inTime(long _inTime) {
        this._inTime = _inTime;
    }

    public long get_outTime() {
        return _outTime;
    }

    public void set_outTime(long _outTime) {
        this._outTime = _outTime;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getUsersafecode() {
        return usersafecode;
    }

    public void setUsersafecode(String usersafecode) {
        this.usersafecode = usersafecode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSecuritycodeid() {
        return securitycodeid;
    }

    public void setSecuritycodeid(String securitycodeid) {
        this.securitycodeid = securitycodeid;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getNgis() {
        return ngis;
    }

    public void setNgis(String ngis) {
        this.ngis = ngis;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getOriginalAppId() {
        return originalAppId;
    }

    public void setOriginalAppId(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getUrlNew() {
        return urlNew;
    }

    public void setUrlNew(String urlNew) {
        this.urlNew = urlNew;
    }

    public String getEnvVersion() {
        return envVersion;
    }

    public void setEnvVersion(String envVersion) {
        this.envVersion = envVersion;
    }

    public String getPjhm() {
        return pjhm;
    }

    public void setPjhm(String pjhm) {
        this.pjhm = pjhm;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Holds the object kept in UserModel's data field. totalAmount and paytype are boxed Integer,
     * so they read as null when unset, unlike UserModel's int fields, which read as 0.
     */
    public static class DataBean {
        public AppPayRequestBean appPayRequest;

        public String merOrderId;
        public String msgSrc;
        public String msgType;

        /**
         * errCode is a String here, so it is compared as text, not as a number.
         */
        public String errCode;
        public String responseTimestamp;
        public String mid;
        public String tid;
        public String merName;
        public String targetSys;
        /**
         * Unboxing totalAmount into an int while it is null throws a NullPointerException, so
         * check it for null before using it in arithmetic.
         */
        public Integer totalAmount;
        /**
         * sign exists both here and in AppPayRequestBean as two independent fields. Setting one
         * does not set the other.
         */
        public String sign;
        public Integer paytype;
        /**
         * paraname and paravalue are separate plain strings. Nothing in this class keeps them
         * paired or checks them against each other.
         */
        public String paraname;
        public String paravalue;

        public String getErrCode() {
            return errCode;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getResponseTimestamp() {
            return responseTimestamp;
        }

        public void setResponseTimestamp(String responseTimestamp) {
            this.responseTimestamp = responseTimestamp;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getMerName() {
            return merName;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public String getTargetSys() {
            return targetSys;
        }

        public void setTargetSys(String targetSys) {
            this.targetSys = targetSys;
        }

        public Integer getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Integer totalAmount) {
            this.totalAmount = totalAmount;
        }

        public AppPayRequestBean getAppPayRequest() {
            return appPayRequest;
        }

        public void setAppPayRequest(AppPayRequestBean appPayRequest) {
            this.appPayRequest = appPayRequest;
        }

        public String getMerOrderId() {
            return merOrderId;
        }

        public void setMerOrderId(String merOrderId) {
            this.merOrderId = merOrderId;
        }

        public String getMsgSrc() {
            return msgSrc;
        }

        public void setMsgSrc(String msgSrc) {
            this.msgSrc = msgSrc;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public Integer getPaytype() {
            return paytype;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }

        public String getParaname() {
            return paraname;
        }

        public void setParaname(String paraname) {
            this.paraname = paraname;
        }

        public String getParavalue() {
            return paravalue;
        }

        public void setParavalue(String paravalue) {
            this.paravalue = paravalue;
        }

        /**
         * Reached only through DataBean.appPayRequest, which is null until set. Every field is a
         * String, including timestamp, so nothing is parsed or converted here.
         */
        public static class AppPayRequestBean {

            public String appScheme;
            public String minipath;
            public String miniuser;
            /**
             * msgType here is separate from DataBean.msgType. Reading one never reflects a value
             * stored in the other.
             */
            public String msgType;
            public String noncestr;
            public String packageX;
            public String prepayid;
            public String sign;
            public String timestamp;

            public String getAppScheme() {
                return appScheme;
            }

            public void setAppScheme(String appScheme) {
                this.appScheme = appScheme;
            }

            public String getMinipath() {
                return minipath;
            }

            public void setMinipath(String minipath) {
                this.minipath = minipath;
            }

            public String getMiniuser() {
                return miniuser;
            }

            public void setMiniuser(String miniuser) {
                this.miniuser = miniuser;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }


    }

    /**
     * Holds one int, isshowresult, which reads as 0 when unset. A caller cannot tell a missing
     * value from an explicit 0.
     */
    public static class ActresultBean {

        public int isshowresult;

        public int getIsshowresult() {
            return isshowresult;
        }

        public void setIsshowresult(int isshowresult) {
            this.isshowresult = isshowresult;
        }
    }
}
