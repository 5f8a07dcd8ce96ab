/*
 * Sends the application-log request and holds its reply. queryApplicationLog builds a POST
 * carrying the stored custId and hands it to HttpHelper with the callback given at construction,
 * while code, message and result keep the reply. The request object lives in the inherited
 * baseRestApi, so each call replaces the one before.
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
 * Model for the application log; result holds the parsed ApplicationRecordModel list.
 */
public class ApplicationLogModel extends BaseApiModel {

    public int code;
    public String message;
    public ArrayList<ApplicationRecordModel> result;

    /**
     * The callback goes to BaseApiModel, and the send in queryApplicationLog uses the inherited
     * restApiCallback.
     */
    public ApplicationLogModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ApplicationRecordModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<ApplicationRecordModel> result) {
        this.result = result;
    }

    /**
     * Takes no arguments; custId comes from stored prefs, unlike ParkVisitHistoryModel which sends
     * the user's mebId under the same key.
     */
    public void queryApplicationLog() {
        // A new request object is made on every call; it uses the two-argument form, without the
        // extra true flag that some other queries pass.
        baseRestApi = new HttpResponse(ApiUrls.applicationLogPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // Set only after the put succeeds; a failure leaves the request without this body.
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if building the body failed.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
