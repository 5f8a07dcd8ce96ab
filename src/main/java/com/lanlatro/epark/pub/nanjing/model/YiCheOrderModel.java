/*
 * Reports a paid order. sendYiCheOrder posts the app version, the car number, the stored user id
 * and token, and the caller's order id, pay type and total fee to sendYiCheOrderPath, then sends
 * them with restApiCallback. The reply is held in data, a list of DataBean entries whose
 * attributes stay raw strings for the caller to parse.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;
import app.util2.AppUtils;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YiCheOrderModel extends BaseApiModel {

    /**
     * Stays null until a reply fills it.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * attributes arrives here as a raw string, not as a parsed object.
         */
        public String attributes;

        public String getAttributes() {
            return attributes;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }
    }

    /**
     * restApiCallback receives the reply of sendYiCheOrder through the base class.
     */
    public YiCheOrderModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }


    /**
     * Posts the order to sendYiCheOrderPath; the order fields are passed through as strings.
     */
    public void sendYiCheOrder(Context context ,String carNum ,String orderId ,String paytype, String totalfee ) {
        JSONObject jsonObj = new JSONObject();
        // Set before the body is built, so the send below always has a request.
        baseRestApi = new HttpResponse(ApiUrls.sendYiCheOrderPath, RestApi.HttpMethod.POST);

        try {
            // Appending "" turns a null version name into the string "null" rather than leaving it
            // null.
            jsonObj.put("appVersion", AppUtils.getVersionName(context)+"");
            jsonObj.put("carnum", carNum);
            // Uses getUserId() and the stored token, not getMebId() as the other models do.
            jsonObj.put("userId", AppContext.getInstance().getPrefs().getUserId());
            jsonObj.put("token", AppContext.getInstance().getPrefs().getToken());
            jsonObj.put("orderId",orderId);
            jsonObj.put("paytype",paytype);
            // totalfee is passed on as the caller's string; no amount formatting or check happens
            // here.
            jsonObj.put("totalfee",totalfee);
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if the body could not be built.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }
}
