/*
 * Applies for a shared-parking activity and receives the order to pay. applyActivity posts the
 * caller's activity, car, contact, goods and park fields, plus the stored custId, to
 * applyActivityPath, with payParams nested as one object. The reply lands in code, message and
 * result. The string the payment step needs sits three levels down, at
 * result.payData.payOrderCreateResModel.payData.
 */
package com.lanlatro.epark.pub.nanjing.model;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies for a shared-parking activity and places its pay order; the pay data for the chosen
 * channel comes back in result.payData.payOrderCreateResModel.
 */
public class SharePayModel extends BaseApiModel {
    public int code;
    public String message;
    public ResultBean result;

    public SharePayModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void applyActivity(String activityId, String activityModel, String carId, String name, String carType,
                              String mobile, String goodsType, String parkCode, JSONObject payParams) {
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.applyActivityPath, RestApi.HttpMethod.POST);
        try {
            jsonObject.put("activityId", activityId);
            jsonObject.put("activityModel", activityModel);
            jsonObject.put("carId", carId);
            jsonObject.put("name", name);
            jsonObject.put("carType", carType);
            jsonObject.put("mobile", mobile);
            jsonObject.put("goodsType", goodsType);
            jsonObject.put("parkCode", parkCode);
            // custId is read from stored prefs at call time, not passed in by the caller.
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // payParams is nested whole under the singular key payParam; a null payParams removes
            // the key from the body.
            jsonObject.put("payParam", payParams);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so the request is sent even if building the body failed.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public static class ResultBean {
        public PayDataBean payData;

        public PayDataBean getPayData() {
            return payData;
        }
    }

    public static class PayDataBean {
        public PayOrderCreateResModel payOrderCreateResModel;

        public PayOrderCreateResModel getPayOrderCreateResModel() {
            return payOrderCreateResModel;
        }
    }

    /**
     * Two members are named payData: ResultBean.payData is a PayDataBean, while payData here is
     * the final string for the payment step.
     */
    public static class PayOrderCreateResModel {
        public String payData;

        public String getPayData() {
            return payData;
        }
    }
}
