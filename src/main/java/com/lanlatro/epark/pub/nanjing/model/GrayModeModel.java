/*
 * Fetches a display-mode setting by sending a POST to blackCssConfigPath, and holds the parsed
 * reply as a list of DataBean entries, each with one Integer attributes value. blackCssConfig
 * rebuilds baseRestApi and the JSON body on every call, then sends through HttpHelper. The reply
 * goes to the callback given to the constructor, and data stays null until something sets it.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for the blackCssConfig call. The data list holds the parsed entries, each carrying
 * one attributes value.
 */
public class GrayModeModel extends BaseApiModel {
    /**
     * data starts out null and getData returns the stored list itself, not a copy, so a caller
     * must check for null and any change it makes to the list is seen by this model.
     */
    public List<DataBean> data;


    /**
     * Every blackCssConfig call on this instance reports to the callback given here, so a second
     * call's reply arrives at the same handler as the first.
     */
    public GrayModeModel(ResultCallback<HttpResponse> resultCallback) {
        super(resultCallback);
    }

    /**
     * Each call replaces baseRestApi with a new POST request. The response goes to restApiCallback
     * from the base class.
     */
    public void blackCssConfig(Context mContext) {
        JSONObject mJsonBody = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.blackCssConfigPath, RestApi.HttpMethod.POST);

        // JSONObject.put declares a checked JSONException, so the catch is required. Here it only
        // prints the stack trace, and the request is sent even when put fails.
        try {
            mJsonBody.put("", "");
            baseRestApi.setJsonBody(mJsonBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the reply list. A list of several entries can carry different attributes
     * values, and nothing in this class picks one out.
     */
    public static class DataBean {
        /**
         * An Integer rather than an int, so an absent value stays null. Check for null before
         * unboxing it.
         */
        public Integer attributes;

        public Integer getAttributes() {
            return attributes;
        }

        public void setAttributes(Integer attributes) {
            this.attributes = attributes;
        }
    }
}
