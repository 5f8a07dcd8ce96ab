/*
 * Queries the stored user's park visit history for one visit state and keeps the reply's code,
 * message and result list of AppointmentRecordModel. queryParkVisitHistoryList replaces
 * baseRestApi, builds a two-key body and sends it with the callback given to the constructor.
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
 * Model for the park visit history list; code, message and result are filled from the reply.
 */
public class ParkVisitHistoryModel extends BaseApiModel {

    /**
     * Defaults to 0, with message and result null, until a reply has been parsed into this object.
     */
    public int code;
    public String message;
    /**
     * Typed ArrayList, and setResult takes the same type.
     */
    public ArrayList<AppointmentRecordModel> result;

    public ParkVisitHistoryModel(ResultCallback<HttpResponse> callback) {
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

    public ArrayList<AppointmentRecordModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<AppointmentRecordModel> result) {
        this.result = result;
    }

    /**
     * visitState is passed through unchanged; the user id comes from the stored user's mebId and
     * is sent as custId.
     */
    public void queryParkVisitHistoryList(String visitState) {
        baseRestApi = new HttpResponse(ApiUrls.parkVisitHistoryListPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            // getUserInfo() must return a user. Otherwise a NullPointerException escapes the
            // JSONException catch and no request is sent.
            json.put("custId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // A null visitState leaves the key out of the body, because org.json removes keys put
            // with null values.
            json.put("visitState", visitState);
            // Body set only when both puts succeed; otherwise the request goes out without it.
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reply is delivered through restApiCallback from the base class.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
