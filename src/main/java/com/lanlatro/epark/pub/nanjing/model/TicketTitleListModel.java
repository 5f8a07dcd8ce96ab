/*
 * Fetches the user's invoice titles. queryTicketTitle posts the stored custId and the stored
 * user's member id to queryTicketTitlePath and sends them with restApiCallback. The reply is held
 * in data, a list of DataBean entries whose attributes lists hold the TicketTitleModel items.
 * Reading every title therefore takes two loops.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ticket title
 */

public class TicketTitleListModel extends BaseApiModel {

    /**
     * List of entries, each carrying a list of ticket titles in attributes.
     */
    public ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one group of titles; attributes is null until filled.
     */
    public static class DataBean {

        public ArrayList<TicketTitleModel> attributes;

        public ArrayList<TicketTitleModel> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<TicketTitleModel> attributes) {
            this.attributes = attributes;
        }


    }

    public TicketTitleListModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * Both ids are read from AppContext prefs at the moment of the call, so after a change of user
     * the titles must be queried again.
     */
    public void queryTicketTitle(Context context) {
        JSONObject jsonObj = new JSONObject();
        // Replaces any earlier request held in the inherited baseRestApi.
        baseRestApi = new HttpResponse(ApiUrls.queryTicketTitlePath, RestApi.HttpMethod.POST);

        try {
        // custId is the stored customer id; thirdCustId is the member id of the stored user.
        jsonObj.put("custId", AppContext.getInstance().getPrefs().getCustId());
        // Throws if no user is stored, so the request would not be sent.
        jsonObj.put("thirdCustId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
        baseRestApi.setJsonBody(jsonObj);
    } catch (JSONException e) {
        e.printStackTrace();
    }
        // Reached after a JSONException too, in which case the body may be missing.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }
}
