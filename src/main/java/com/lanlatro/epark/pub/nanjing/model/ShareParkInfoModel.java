/*
 * Queries parks that offer shared spaces. queryShareParkInfo posts the park name with a fixed
 * isShareFlag to shareParkInfoPath and sends it with restApiCallback. The reply is held in data, a
 * list of DataBean entries that each carry their parks as ShareParkModel items in attributes.
 * Reading the parks therefore takes two levels of lists.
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
 * 类封装信息
 */

public class ShareParkInfoModel extends BaseApiModel {
    /**
     * Shared parking reply; each DataBean holds its list of ShareParkModel under attributes.
     */
    public List<DataBean> data;

    public ShareParkInfoModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 查询共享车位
     * @param parkName 车场名称
     */
    public void queryShareParkInfo(String parkName) {
        // Posts the shared parking search; isShareFlag is always "2" here, and parkName is put as
        // given, so null or empty is sent unchanged.
        JSONObject jsonObject = new JSONObject();
        // Replaces any previous request stored in the inherited baseRestApi.
        baseRestApi = new HttpResponse(ApiUrls.shareParkInfoPath, RestApi.HttpMethod.POST);
        try {
            jsonObject.put("parkName", parkName);
            jsonObject.put("isShareFlag", "2");
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so a JSONException leaves the body unset but the request is still
        // sent.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * attributes is null until filled, so callers must check data and each attributes list
     * separately.
     */
    public static class DataBean {
        public ArrayList<ShareParkModel> attributes;

        public ArrayList<ShareParkModel> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<ShareParkModel> attributes) {
            this.attributes = attributes;
        }
    }
}
