/*
 * Asks the server for one page of the current customer's complaint history and mirrors the reply
 * as a code, a message and a list of FeedBackHistoryModel entries. queryUserComplaints builds the
 * request in the inherited baseRestApi and reports only through the callback passed to the
 * constructor; code starts at 0 and the other reply fields at null until their setters run.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类封装信息
 */

public class ComplaintHistoryModel extends BaseApiModel {
    /**
     * Reply for the complaint history; code, message and the result list match the reply keys.
     */
    public int code;
    public String message;
    public ArrayList<FeedBackHistoryModel> result;

    public ComplaintHistoryModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list itself, so changes through it alter this model; it is null until setResult
     * runs.
     */
    public ArrayList<FeedBackHistoryModel> getResult() {
        return result;
    }

    /**
     * 查询用户投诉记录
     * @param current 页码
     * @param size 每页条数
     */
    public void queryUserComplaints(int current,int size) {
        JSONObject jsonObject = new JSONObject();
        // Unlike the GET models, this posts a JSON body to a fixed path, and the body is filled
        // before sending.
        baseRestApi = new HttpResponse(ApiUrls.userComplaintsPath, RestApi.HttpMethod.POST);
        try {
            // custId is read from the stored prefs at call time, so it reflects whoever is logged
            // in when the request is made.
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // Page number and size go in as given; nothing here checks for zero or negative
            // values.
            jsonObject.put("current", current);
            jsonObject.put("size", size);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when a put threw, in which case setJsonBody was skipped and this method
        // attached no body.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ArrayList<FeedBackHistoryModel> result) {
        this.result = result;
    }
}
