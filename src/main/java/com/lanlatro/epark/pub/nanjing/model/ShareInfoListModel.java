/*
 * Searches shared-parking parks by name. queryShareInfoList posts parkName to shareInfoListPath
 * through the inherited baseRestApi and restApiCallback. The reply is held in code, message and
 * result, where result wraps the found parks as a list of BaseParkModel in records.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for the shared-parking park search; success is code 200 with message "SUCCESS".
 */
public class ShareInfoListModel extends BaseApiModel {
    public int code;
    public String message;
    public ResultBean result;

    public ShareInfoListModel(ResultCallback<HttpResponse> restApiCallback) {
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

    public void queryShareInfoList(String parkName) {
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.shareInfoListPath, RestApi.HttpMethod.POST);
        try {
            // A null parkName leaves the key out of the body, because JSONObject.put with a null
            // value removes that key.
            jsonObject.put("parkName", parkName);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called after the catch, so the request still goes out if the body could not be set.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public static class ResultBean {
        public List<BaseParkModel> records;

        public List<BaseParkModel> getRecords() {
            return records;
        }
    }
}
