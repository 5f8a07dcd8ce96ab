/*
 * Builds and sends three payment-opening POST requests and keeps the parsed reply. Each call
 * replaces baseRestApi and fills a JSON body with fixed client keys (clientType, appId, channel,
 * from, comid, module), the app version, the stored user's mebId and the caller's order data. It
 * then hands the request to HttpHelper with the callback from the constructor. The two openPayment
 * overloads share openPaymentPath but differ in service and extra keys, while openPaymentForMonth
 * uses its own path. The reply fills data, whose attributes carry pay details such as
 * appPayRequest, url and totalAmount.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.AppUtils;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model for the payment-opening calls; data is filled from the reply and each call below
 * reuses restApiCallback from the base class.
 */
public class OpenPaymentModel extends BaseApiModel {

    /**
     * One DataBean per entry in the reply's data array; stays null until a response has been
     * parsed into this object.
     */
    public List<DataBean> data;

    /**
     * The callback is kept in BaseApiModel as restApiCallback, and each of the three requests
     * sends with it.
     */
    public OpenPaymentModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    /**
     * Null before a reply is parsed; callers must check it and each entry's attributes before
     * reading pay fields.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry wraps one AttributesBean; the pay details are read from data[i].attributes.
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
         * Most fields are typed Object, so whatever JSON value the reply carries (string, number,
         * object or null) is kept as is and callers must check the type before use.
         */
        public static class AttributesBean {

            /**
             * appId and url are typed String, so they can be used without the instanceof checks
             * the Object fields need.
             */
            public String appId;
            public Object canal;
            public Object canalType;
            public Object envVersion;
            public Object finalTime;
            public Object inTime;
            public Object itemCode;
            public Object message;
            /**
             * Kept as a raw Object, whereas appPayRequest below is parsed into a typed list.
             */
            public Object miniPayRequest;
            public Object ngis;
            public Object outTime;
            public Object rid;
            public Object runtime;
            public Object state;
            public Object time;
            /**
             * Boxed Integer, so an absent amount stays null rather than 0; unboxing it without a
             * null check throws.
             */
            public Integer totalAmount;
            /**
             * List of pay requests; null when the reply omits the key.
             */
            public List<AppPayRequestModel> appPayRequest;
            public String url;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public Object getCanal() {
                return canal;
            }

            public void setCanal(Object canal) {
                this.canal = canal;
            }

            public Object getCanalType() {
                return canalType;
            }

            public void setCanalType(Object canalType) {
                this.canalType = canalType;
            }

            public Object getEnvVersion() {
                return envVersion;
            }

            public void setEnvVersion(Object envVersion) {
                this.envVersion = envVersion;
            }

            public Object getFinalTime() {
                return finalTime;
            }

            public void setFinalTime(Object finalTime) {
                this.finalTime = finalTime;
            }

            public Object getInTime() {
                return inTime;
            }

            public void setInTime(Object inTime) {
                this.inTime = inTime;
            }

            public Object getItemCode() {
                return itemCode;
            }

            public void setItemCode(Object itemCode) {
                this.itemCode = itemCode;
            }

            public Object getMessage() {
                return message;
            }

            public void setMessage(Object message) {
                this.message = message;
            }

            public Object getMiniPayRequest() {
                return miniPayRequest;
            }

            public void setMiniPayRequest(Object miniPayRequest) {
                this.miniPayRequest = miniPayRequest;
            }

            public Object getNgis() {
                return ngis;
            }

            public void setNgis(Object ngis) {
                this.ngis = ngis;
            }

            public Object getOutTime() {
                return outTime;
            }

            public void setOutTime(Object outTime) {
                this.outTime = outTime;
            }

            public Object getRid() {
                return rid;
            }

            public void setRid(Object rid) {
                this.rid = rid;
            }

            public Object getRuntime() {
                return runtime;
            }

            public void setRuntime(Object runtime) {
                this.runtime = runtime;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }

            public Integer getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Integer totalAmount) {
                this.totalAmount = totalAmount;
            }

            public List<AppPayRequestModel> getAppPayRequest() {
                return appPayRequest;
            }

            public void setAppPayRequest(List<AppPayRequestModel> appPayRequest) {
                this.appPayRequest = appPayRequest;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Object getUserNo() {
                return userNo;
            }

            public void setUserNo(Object userNo) {
                this.userNo = userNo;
            }

            /**
             * Declared after its accessors; field order has no effect on parsing or access.
             */
            public Object userNo;

        }

    }

    /**
     * Parking-order payment; sends service UntaxPayPark with orderType "1" and parkType
     * YICHE_PARK. The seven-argument form is chosen over the nine-argument overload purely by
     * argument count.
     */
    public void openPayment(Context context,String payType, String number, String id, String msg, String payway, String buyerTaxNo) {
        // baseRestApi is replaced on every call, so a model instance only tracks its most recent
        // request.
        baseRestApi = new HttpResponse(ApiUrls.openPaymentPath, RestApi.HttpMethod.POST);
        // A new JSONObject per call, so keys from an earlier request never leak into this one.
        JSONObject json = new JSONObject();
        try {
            // These first five keys are the same in all three methods; changing one means changing
            // it in each.
            json.put("clientType", "android");
            json.put("payType",payType);
            json.put("appId", "YOUR_APP_ID");
            json.put("channel", "1");
            json.put("from", "1");
            // Concatenating "" turns the version into a String before it is put, whatever type
            // getAppVersion returns.
            json.put("appVersion", AppUtils.getAppVersion(context) + "");
            // getUserInfo() must return a user. A NullPointerException here is not a
            // JSONException, so it escapes the catch and no request is sent.
            json.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            json.put("comid", "YOUR_COM_ID");
            json.put("method", "openPayment");
            json.put("service", "UntaxPayPark");
            json.put("module", "untax");
            // number is the plate and goes out as carnum; id goes out as orderId, and msg as
            // titleInfo with isNewTitle "1".
            json.put("carnum", number);
            // Always "0" here; this call never reports a scanned entry.
            json.put("scan", "0");
            json.put("orderType", "1");
            json.put("orderId", id);
            json.put("isNewTitle", "1");
            json.put("titleInfo", msg);
            // org.json removes a key whose value is null, so a null buyerTaxNo leaves buyerTaxNo
            // out of the body.
            json.put("buyerTaxNo", buyerTaxNo);
            json.put("payway", payway);
            // parkType is fixed; together with service UntaxPayPark it separates this call from
            // the nine-argument overload.
            json.put("parkType", "YICHE_PARK");
            // The body is attached only after every put succeeds; if one throws, the request below
            // still goes out without this body.
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when JSON building failed, so the callback must handle a reply to a request
        // with no body.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
    /**
     * Monthly-card payment; unlike openPayment it sends orderType "2", configtype,
     * systemParameterVe and a fixed mebid, and sends no buyerTaxNo.
     */
    public void openPaymentForMonth(Context context,String payType, String number,String id, String msg, String payway) {
        // Uses openPaymentForMonthPath, not the openPaymentPath of the two overloads.
        baseRestApi = new HttpResponse(ApiUrls.openPaymentForMonthPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("clientType", "android");
            json.put("payType",payType);
            json.put("appId", "YOUR_APP_ID");
            json.put("channel", "1");
            json.put("from", "1");
            json.put("appVersion", AppUtils.getAppVersion(context) + "");
            // userId is the stored user's mebId, independent of the constant mebid put further
            // down.
            json.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            json.put("comid", "YOUR_COM_ID");
            // Method name must match the path set above; both name openPaymentForMonth.
            json.put("method", "openPaymentForMonth");
            json.put("service", "UntaxPayPark");
            json.put("module", "untax");
            // A constant, sent alongside userId rather than taken from the stored user.
            json.put("mebid", "YOUR_MEB_ID");
            json.put("carnum", number);
            json.put("scan", "0");
            // configtype and systemParameterVe are sent only by this method.
            json.put("configtype", "0");
            // "2" marks this as the monthly order kind, against "1" in the parking-order call.
            json.put("orderType", "2");
            json.put("orderId", id);
            json.put("isNewTitle", "1");
            json.put("titleInfo", msg);
            json.put("systemParameterVe", "2");
            json.put("payway", payway);
            json.put("parkType", "YICHE_PARK");
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent whether or not the body was attached, as in the other two calls.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Same path as the seven-argument openPayment but service UntaxPay; it adds cantonId and
     * orderCode and drops scan, orderType and parkType.
     */
    public void openPayment(Context context, String payType, String number, String id, String msg, String payway, String buyerTaxNo,String regionCode,String orderCode) {
        // Same path as the seven-argument form, so only the body tells the two overloads apart.
        baseRestApi = new HttpResponse(ApiUrls.openPaymentPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("clientType", "android");
            json.put("payType", payType);
            json.put("appId", "YOUR_APP_ID");
            json.put("channel", "1");
            json.put("from", "1");
            json.put("appVersion", AppUtils.getAppVersion(context) + "");
            json.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            json.put("comid", "YOUR_COM_ID");
            json.put("method", "openPayment");
            // UntaxPay here against UntaxPayPark in the seven-argument form.
            json.put("service", "UntaxPay");
            json.put("module", "untax");
            // There are no scan, orderType or parkType keys in this body.
            json.put("carnum", number);
            json.put("orderId", id);
            json.put("isNewTitle", "1");
            json.put("titleInfo", msg);
            json.put("buyerTaxNo", buyerTaxNo);
            json.put("payway", payway);
            // regionCode is sent under the key cantonId.
            json.put("cantonId", regionCode);
            // orderCode is put as given; a null value drops the key under org.json's put rules.
            json.put("orderCode", orderCode);
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent regardless of whether the body was set, as in the other calls.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }


}
