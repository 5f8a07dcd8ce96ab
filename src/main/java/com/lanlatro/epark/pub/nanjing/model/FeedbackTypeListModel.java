/*
 * Sends a POST to typeMsgPath whose JSON body carries the caller's user type under the key
 * compliantType, and the same object describes the reply shape. data is a list of DataBean
 * entries, each holding an attributes list of BeiAnFeedbackTypeModel. baseRestApi is rebuilt on
 * every queryTypeMsg call before it is handed to HttpHelper with the callback from the base class.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import com.lanlatro.epark.pub.nanjing.api.RestApi;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model for the type-message query; the same instance also builds and sends the request,
 * with results delivered through the callback passed to the constructor.
 */
public class FeedbackTypeListModel extends BaseApiModel {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data; its attributes list starts out null and is only filled through the field
     * or setAttributes.
     */
    public static class DataBean {
        public ArrayList<BeiAnFeedbackTypeModel> attributes;

        public ArrayList<BeiAnFeedbackTypeModel> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<BeiAnFeedbackTypeModel> attributes) {
            this.attributes = attributes;
        }
    }

    public FeedbackTypeListModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    public void queryTypeMsg(String userType) {

        // If put throws, the error is only printed and the request is still sent, without a JSON
        // body set.
        JSONObject jsonObject = new JSONObject();
        // The request object is built before the try, so a later call on the same instance always
        // replaces the previous baseRestApi, whether or not setting the body succeeds.
        baseRestApi = new HttpResponse(ApiUrls.typeMsgPath, RestApi.HttpMethod.POST);

        try {
            // A null userType makes JSONObject drop the key rather than send an explicit null.
            jsonObject.put("compliantType",userType);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }

}
