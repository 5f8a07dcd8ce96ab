/*
 * Asks the server for the outcome of the user's shared-parking application. It posts the stored
 * custId to shareApplyResultPath and keeps the reply flag in result. The reply reaches the caller
 * through restApiCallback.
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
 * Request model for queryShareApplyResult: result is true when the user's shared-parking
 * application has been approved.
 */
public class ShareApplyResultModel extends BaseApiModel {
    public boolean result;

    public ShareApplyResultModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public boolean getResult() {
        return result;
    }

    public void queryShareApplyResult(Context context) {
        JSONObject jsonObject = new JSONObject();
        // The request is built before the try, so sendRequest below always has one, even when
        // adding custId fails and no JSON body is set.
        baseRestApi = new HttpResponse(ApiUrls.shareApplyResultPath, RestApi.HttpMethod.POST);
        try {
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
