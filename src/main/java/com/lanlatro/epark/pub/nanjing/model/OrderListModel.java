/*
 * Requests the user's month-card orders or parking orders from two paths with identical bodies and
 * keeps the parsed list. Each call replaces baseRestApi and puts custId and the stored user's
 * mebId with fixed paging and version values. It then sends the request through HttpHelper with
 * the constructor's callback. The reply fills data, and each DataBean holds a list of OrderModel
 * under attributes.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order list model; data is populated from the reply for either query below.
 */
public class OrderListModel extends BaseApiModel {
    /**
     * The callback is stored in the base class, and both queries deliver their replies through it.
     */
    public OrderListModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Null until a reply has been parsed, so reading it before the callback fires gives null.
     */
    public List<DataBean> data;

    /**
     * Asks for page 1 with size 1000, so at most 1000 orders come back in a single call and later
     * pages are never requested.
     */
    public void queryMonthCardOrder() {
        baseRestApi = new HttpResponse(ApiUrls.queryMonthCardOrderPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            // Sends both the stored custId and the user's mebId as thirdCustId.
            json.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // getUserInfo() must not return null. The NullPointerException would escape the
            // JSONException catch, and no request would be sent.
            json.put("thirdCustId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // Paging values are sent as strings, not numbers.
            json.put("size", "1000");
            json.put("current", "1");
            json.put("version", "1");
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when a put failed, leaving the request without a JSON body.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Body is identical to queryMonthCardOrder; only the path differs, so the two must be kept in
     * step.
     */
    public void queryParkingOrder() {
        // The only line that differs from queryMonthCardOrder; the reply fills the same data list.
        baseRestApi = new HttpResponse(ApiUrls.queryParkingOrderPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("custId", AppContext.getInstance().getPrefs().getCustId());
            json.put("thirdCustId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            json.put("size", "1000");
            json.put("current", "1");
            json.put("version", "1");
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * attributes is a list of orders, unlike OpenPaymentModel where it is a single object.
     */
    public static class DataBean {
        /**
         * Null unless the reply carried a list; callers iterate it for the individual OrderModel
         * entries.
         */
        public List<OrderModel> attributes;

        public List<OrderModel> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<OrderModel> attributes) {
            this.attributes = attributes;
        }


    }
}
