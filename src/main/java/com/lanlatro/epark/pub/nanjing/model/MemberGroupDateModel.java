/*
 * Posts a plate number and a group id to the memberGroupDate path and keeps the parsed reply in
 * data. memberGroupDate builds a fresh request on each call, replacing the baseRestApi inherited
 * from BaseApiModel. It then hands the request to HttpHelper with the callback given at
 * construction, so the result arrives through that callback and not as a return value. DataBean
 * keeps the start and end dates as strings and carries the existing card as a QueryMemberSeaModel.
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
 * Request model for memberGroupDate: the validity window a month card of the plate would get,
 * and the card the plate already holds, if any.
 */
public class MemberGroupDateModel extends BaseApiModel {
    /**
     * Stays null until a reply has been parsed into this object, so reading it before the callback
     * fires gives null.
     */
    public DataBean data;

    public MemberGroupDateModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public DataBean getData() {
        return data;
    }

    /**
     * context is not read. The plate goes under car_number and the group under group_id; if a put
     * throws, no JSON body is set but the request is still sent.
     */
    public void memberGroupDate(Context context, String carPlate, String groupId) {
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.memberGroupDatePath, RestApi.HttpMethod.POST);
        try {
            jsonObject.put("car_number", carPlate);
            jsonObject.put("group_id", groupId);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public static class DataBean {
        public String startDate;
        public String endDate;
        public QueryMemberSeaModel existCardResponse;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public QueryMemberSeaModel getExistCardResponse() {
            return existCardResponse;
        }
    }
}
