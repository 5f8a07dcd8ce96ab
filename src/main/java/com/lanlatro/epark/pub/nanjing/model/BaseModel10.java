/*
 * Sends vehicle binding and listing, in-park payment, arrears, customer-id and share-app login and
 * register requests, and holds a reply as a list of DataBean, each wrapping one AttributesBean.
 * Every request method follows one pattern: build a JSONObject, replace the inherited baseRestApi
 * with a new POST HttpResponse for a path from ApiUrls, attach the body, and pass it with the
 * constructor's callback to HttpHelper.sendRequest, which receives the outcome. Most bodies carry
 * the member id from AppContext prefs under userId, along with a method string naming the
 * operation. getCustId, shareAppLogin and shareAppRegister instead take their values only from
 * their arguments.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel10 extends BaseApiModel {

    /**
     * data is a List of DataBean, each one only a holder for an AttributesBean. No request method
     * in this class writes it.
     */
    public List<DataBean> data;

    /**
     * BaseApiModel keeps this callback, and every request method below reports through it.
     */
    public BaseModel10(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public void getCarInfoByMini() {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.carInfoByMiniPath, RestApi.HttpMethod.POST);

        try {
            // getUserInfo() is dereferenced directly, so user info must be stored in prefs before
            // this call. Otherwise a NullPointerException is thrown and nothing is sent.
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // comid is a fixed literal, the same one that getInParkPayment(Context, String) and
            // getArrearsStatus send. Every value in this body is a string, including islist "1".
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "getCarInfoByMini");
            // times is the current epoch time in milliseconds as a decimal string, read fresh on
            // each call, so bodies from separate calls normally differ.
            jsonObject.put("times", System.currentTimeMillis() + "");
            jsonObject.put("islist", "1");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent even when a put throws, because this call is outside the try. In
        // that case setJsonBody was skipped.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    // cardColor 为 "3" 时 carnumtype 传 "1"，否则传 "0"
    public void bindCarnum(String cardColor, String carnum) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.bindCarnumPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("method", "bindCarnum");
            // bizType is fixed at "1". cardColor and carnum are passed through as given.
            jsonObject.put("bizType", "1");
            jsonObject.put("cardColor", cardColor);
            jsonObject.put("carnum", carnum);
            // equals is called on the argument itself, so a null cardColor throws
            // NullPointerException before anything is sent. For example, cardColor "2" gives
            // carnumtype "0".
            jsonObject.put("carnumtype", cardColor.equals("3") ? "1" : "0");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Unlike bindCarnum, this method does not derive carnumtype from a color. carnumType is sent
     * exactly as the caller gives it, so a car bound with cardColor "3" was sent with "1" at
     * binding time.
     */
    public void unBindCarnum(String carnum, String id, String carnumType) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.unBindCarnumPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("method", "unBindCarnum");
            jsonObject.put("carnum", carnum);
            // id is sent unchanged as a String, next to carnum.
            jsonObject.put("id", id);

            jsonObject.put("carnumtype", carnumType);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * This overload asks about one car. method joins three operation names with commas in a single
     * request. The extra true argument to HttpResponse appears only in the two getInParkPayment
     * overloads.
     */
    public void getInParkPayment(Context context, String carnum) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.inParkPaymentPath, RestApi.HttpMethod.POST, true);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "getParkOrderByCar,getMebRoadParkingOrder,getArrearsStatus");
            // appVersion is whatever AppUtils.getAppVersion returns, turned into a String by + "".
            jsonObject.put("appVersion", AppUtils.getAppVersion(context) + "");
            jsonObject.put("module", "app");
            jsonObject.put("service", "Std");
            jsonObject.put("times", System.currentTimeMillis() + "");
            jsonObject.put("pageIndex", "1");
            jsonObject.put("carnum", carnum);
            // isApp is "Android" here, while the share-app methods send clientType "android".
            jsonObject.put("isApp", "Android");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Compared with the carnum overload, this one drops comid, appVersion, module, service, times,
     * carnum and isApp, and adds isPage and pageSize.
     */
    public void getInParkPayment(Context context) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.inParkPaymentPath, RestApi.HttpMethod.POST, true);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("isPage", "1");
            jsonObject.put("method", "getParkOrderByCar,getMebRoadParkingOrder,getArrearsStatus");
            // pageSize "20" and pageIndex "1" are fixed, so this method always asks for the first
            // page of 20 and has no parameter to page further.
            jsonObject.put("pageSize", "20");
            jsonObject.put("pageIndex", "1");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Reads nothing from AppContext, so it can run before prefs hold user info. Mobile, password
     * and member id all come from the arguments.
     */
    public void getCustId(Context context, String tel, String userPwd, String memberId) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.custIdPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("mobile", tel);
            jsonObject.put("pwd", userPwd);
            jsonObject.put("mebId", memberId);

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Sends the same keys as getInParkPayment(Context, String) minus pageIndex, carnum and isApp,
     * plus islist "1". method names only getArrearsStatus, which is also the third name in
     * getInParkPayment's list.
     */
    public void getArrearsStatus(Context context) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.arrearsStatusPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "getArrearsStatus");
            jsonObject.put("appVersion", AppUtils.getAppVersion(context) + "");
            jsonObject.put("module", "app");
            jsonObject.put("service", "Std");
            jsonObject.put("times", System.currentTimeMillis() + "");
            jsonObject.put("islist", "1");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * shareAppLogin and shareAppRegister build identical bodies and differ only in path. Neither
     * one reads prefs.
     */
    public void shareAppLogin(Context context, String tel, String userPwd) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.shareAppLoginPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("mobile", tel);
            jsonObject.put("pwd", userPwd);
            // appid is a fixed literal, the same in both share-app methods.
            jsonObject.put("appid", "YOUR_APP_ID");
            jsonObject.put("clientType", "android");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public void shareAppRegister(Context context, String tel, String userPwd) {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.shareAppRegisterPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("mobile", tel);
            jsonObject.put("pwd", userPwd);
            jsonObject.put("appid", "YOUR_APP_ID");
            jsonObject.put("clientType", "android");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }


    /**
     * DataBean only wraps attributes. A reply's fields sit one level down, in AttributesBean.
     */
    public static class DataBean {

        public AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        /**
         * AttributesBean gathers fields from the replies to this class's requests into one type.
         * The int and double fields default to 0, so an unset state, escapeCount or escapeCostNum
         * cannot be told apart from a real 0. Object-typed fields need a type check before
         * casting.
         */
        public static class AttributesBean {

            public Object u;
            public Object v;
            public String custId;
            public String tnarToken;
            public double escapeCostNum;
            public String ngis;
            public int state;
            public int escapeCount;
            public Object totalCount;
            public Object discount;
            public String runtime;
            public Object mebId;
            public Object finalTime;
            public Object totalPay;
            public Object nickName;
            public Object phone;
            public ArrayList<DataModel> data;
            /**
             * jiuFeeData and thirdFeeData share the element type ThirdFeeDataModel, so the same
             * reading code fits either list.
             */
            public ArrayList<ThirdFeeDataModel> jiuFeeData;
            public ArrayList<ThirdFeeDataModel> thirdFeeData;
            public ArrayList<ArrearModel> arrears;
            public ArrayList<FlyFeeDataModel> flyFeeData;
            public ArrayList<ParkDataModel> parkData;
            /**
             * rid, time, inTime, outTime and expireTime stay as Strings. This class parses no
             * dates, so checking their format is left to the reader.
             */
            public String rid;
            public String time;
            public String message;
            public String inTime;
            public String outTime;
            public String expireTime;

            public Object getU() {
                return u;
            }

            public void setU(Object u) {
                this.u = u;
            }

            public Object getV() {
                return v;
            }

            public void setV(Object v) {
                this.v = v;
            }

            public String getCustId() {
                return custId;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public String getTnarToken() {
                return tnarToken;
            }

            public void setTnarToken(String tnarToken) {
                this.tnarToken = tnarToken;
            }

            public double getEscapeCostNum() {
                return escapeCostNum;
            }

            public void setEscapeCostNum(double escapeCostNum) {
                this.escapeCostNum = escapeCostNum;
            }

            public String getNgis() {
                return ngis;
            }

            public void setNgis(String ngis) {
                this.ngis = ngis;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getEscapeCount() {
                return escapeCount;
            }

            public void setEscapeCount(int escapeCount) {
                this.escapeCount = escapeCount;
            }

            public Object getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(Object totalCount) {
                this.totalCount = totalCount;
            }

            public Object getDiscount() {
                return discount;
            }

            public void setDiscount(Object discount) {
                this.discount = discount;
            }

            public String getRuntime() {
                return runtime;
            }

            public void setRuntime(String runtime) {
                this.runtime = runtime;
            }

            public Object getMebId() {
                return mebId;
            }

            public void setMebId(Object mebId) {
                this.mebId = mebId;
            }

            public Object getFinalTime() {
                return finalTime;
            }

            public void setFinalTime(Object finalTime) {
                this.finalTime = finalTime;
            }

            public Object getTotalPay() {
                return totalPay;
            }

            public void setTotalPay(Object totalPay) {
                this.totalPay = totalPay;
            }

            public Object getNickName() {
                return nickName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public ArrayList<DataModel> getData() {
                return data;
            }

            public void setData(ArrayList<DataModel> data) {
                this.data = data;
            }

            public ArrayList<ThirdFeeDataModel> getJiuFeeData() {
                return jiuFeeData;
            }

            public void setJiuFeeData(ArrayList<ThirdFeeDataModel> jiuFeeData) {
                this.jiuFeeData = jiuFeeData;
            }

            public ArrayList<ThirdFeeDataModel> getThirdFeeData() {
                return thirdFeeData;
            }

            public void setThirdFeeData(ArrayList<ThirdFeeDataModel> thirdFeeData) {
                this.thirdFeeData = thirdFeeData;
            }

            public ArrayList<ArrearModel> getArrears() {
                return arrears;
            }

            public void setArrears(ArrayList<ArrearModel> arrears) {
                this.arrears = arrears;
            }

            public ArrayList<FlyFeeDataModel> getFlyFeeData() {
                return flyFeeData;
            }

            public void setFlyFeeData(ArrayList<FlyFeeDataModel> flyFeeData) {
                this.flyFeeData = flyFeeData;
            }

            public ArrayList<ParkDataModel> getParkData() {
                return parkData;
            }

            public void setParkData(ArrayList<ParkDataModel> parkData) {
                this.parkData = parkData;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public String getOutTime() {
                return outTime;
            }

            public void setOutTime(String outTime) {
                this.outTime = outTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }
        }
    }
}
