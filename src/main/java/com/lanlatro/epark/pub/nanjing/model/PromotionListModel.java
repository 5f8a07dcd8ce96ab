/*
 * Loads the promotion list by POST and the banner by GET, both sent with the callback given at
 * construction. Each call replaces baseRestApi, so an instance tracks only its latest request. The
 * promotion reply fills data, whose DataBean entries carry an ArrayList of PromotionsModel under
 * attributes.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionListModel extends BaseApiModel {

    public PromotionListModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * Null until a promotion reply has been parsed into this object.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed ArrayList of PromotionsModel, not AttributesBean, and setAttributes takes the same
         * type.
         */
        public ArrayList<PromotionsModel> attributes;

        public ArrayList<PromotionsModel> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<PromotionsModel> attributes) {
            this.attributes = attributes;
        }

        public static class AttributesBean {

        }
    }

    /**
     * The context argument is not used; the body holds only an entry with an empty key and empty
     * value.
     */
    public void promotions(Context context) {
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.promotionsListPath, RestApi.HttpMethod.POST);
        try {
            jsonObj.put("", "");
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when building the body failed, in which case no JSON body was set.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }


    /**
     * Plain GET with no body and no parameters; context is unused.
     */
    public void banner(Context context) {
        baseRestApi = new HttpResponse(ApiUrls.bannerPath, RestApi.HttpMethod.GET);
        // The reply arrives through restApiCallback, the same callback the promotion request uses.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
