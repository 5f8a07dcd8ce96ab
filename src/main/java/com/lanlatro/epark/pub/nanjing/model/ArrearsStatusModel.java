/*
 * Posts two queries to fixed paths, with JSON bodies built from the stored member id, and holds
 * their reply. getArrearsStatus and getCarInfoByMini each build a fresh body, put it on a new
 * HttpResponse kept in the inherited baseRestApi, and send it with the callback given at
 * construction. The reply is read as data, a list of DataBeanX. Each element wraps an
 * AttributesBean whose own data field holds a further list of TotalModel.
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
 * 欠费状态及车辆信息查询
 */

public class ArrearsStatusModel extends BaseApiModel {
    /**
     * Arrears status and car info reply; each entry wraps its values in an attributes object.
     */
    public List<DataBeanX> data;

    /**
     * The callback goes to BaseApiModel, and both query methods send to it.
     */
    public ArrearsStatusModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * Posts the arrears status query; userId is the stored member id, and getUserInfo must not be
     * null or this call throws before sending.
     */
    public void getArrearsStatus(Context context) {

        // A new body is built on every call, so values from an earlier call never remain.
        JSONObject jsonObject = new JSONObject();
        // The request is created before the body is filled, so the send below always has a request
        // object even if a put throws JSONException.
        baseRestApi = new HttpResponse(ApiUrls.arrearsStatusPath, RestApi.HttpMethod.POST);
        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // comid is the same fixed value in both requests here, so change them together.
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "getArrearsStatus");
            // Concatenating with "" turns a null version name into the text "null" instead of
            // leaving the key out.
            jsonObject.put("appVersion", "" + AppUtils.getVersionName(context));
            jsonObject.put("module", "app");
            jsonObject.put("service", "Std");
            // times is the current epoch milliseconds as a string, so each call sends a fresh
            // value.
            jsonObject.put("times", System.currentTimeMillis() + "");
            jsonObject.put("islist", "1");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even when building the body failed, so the callback still gets a
        // reply.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Posts the car info query for the stored member; it sends no appVersion, module or service,
     * unlike getArrearsStatus.
     */
    public void getCarInfoByMini() {

        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.carInfoByMiniPath, RestApi.HttpMethod.POST);
        try {
            // The id is read from prefs at call time, so after the stored user changes, the next
            // call sends the new id.
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "getCarInfoByMini");
            jsonObject.put("times", System.currentTimeMillis() + "");
            jsonObject.put("islist", "1");

            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This send is outside the try, so anything it throws reaches the caller.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * This is null unless it has been set or filled from a reply, so check it before indexing.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * One element of the reply list; its only content is the attributes object.
     */
    public static class DataBeanX {
        public AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        /**
         * Values of one result; runtime is a string here but an int in the other models, and
         * escapeCostNum is a double amount.
         */
        public static class AttributesBean {
            /**
             * Because this is a double, sums of several amounts can carry binary rounding error;
             * for example, 0.1 + 0.2 gives 0.30000000000000004. Round before display.
             */
            public double escapeCostNum;
            public int escapeCount;
            /**
             * These times are plain strings here, while the order list model keeps _inTime and
             * _outTime as long values.
             */
            public String inTime;
            public String outTime;
            public String message;
            public String ngis;
            public String rid;
            public String runtime;
            public int state;
            public String time;
            /**
             * A nested list inside each result, separate from the outer data list of the model.
             */
            public List<TotalModel> data;

            public List<TotalModel> getData() {
                return data;
            }

            public double getEscapeCostNum() {
                return escapeCostNum;
            }

            public int getEscapeCount() {
                return escapeCount;
            }

            public String getMessage() {
                return message;
            }

            public String getNgis() {
                return ngis;
            }

            public String getRid() {
                return rid;
            }

            public String getRuntime() {
                return runtime;
            }

            public int getState() {
                return state;
            }

            public String getTime() {
                return time;
            }

            public void setData(List<TotalModel> data) {
                this.data = data;
            }

            public void setEscapeCostNum(double escapeCostNum) {
                this.escapeCostNum = escapeCostNum;
            }

            public void setEscapeCount(int escapeCount) {
                this.escapeCount = escapeCount;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setNgis(String ngis) {
                this.ngis = ngis;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public void setRuntime(String runtime) {
                this.runtime = runtime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTime(String time) {
                this.time = time;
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
        }
    }
}
