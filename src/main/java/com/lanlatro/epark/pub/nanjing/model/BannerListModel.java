/*
 * Requests the banner list and holds the reply. bannerList posts a paging body and sends it with
 * the callback given at construction. The reply nests the banners as data, then each element's
 * attributes, then its records list of BannersModel.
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
 * Request model for the home banner list; the banners are the records of the first data element.
 */
public class BannerListModel extends BaseApiModel {
    /**
     * code is Integer, so a reply without it leaves null rather than 0.
     */
    public Integer code;
    public List<DataBean> data;

    public BannerListModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public Integer getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void bannerList(Context context) {
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.bannerListPath, RestApi.HttpMethod.POST);
        try {
            // Paging is fixed: the request always asks for page 1 with size 10, and no method here
            // asks for a later page.
            jsonObject.put("current", 1);
            jsonObject.put("size", 10);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public static class DataBean {
        public AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public static class AttributesBean {
            public List<BannersModel> records;

            public List<BannersModel> getRecords() {
                return records;
            }
        }
    }
}
