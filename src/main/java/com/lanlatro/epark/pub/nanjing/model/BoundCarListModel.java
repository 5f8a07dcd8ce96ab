/*
 * Fetches the cars bound to the stored user. getBindedCarnumList posts the member id and the
 * method name to a fixed path and sends them with the callback given at construction. The reply is
 * read as data, a list whose elements each hold attributes with an ArrayList of CarModel.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model for getBindedCarnumList. The cars of the user are in the first data element's
 * attributes.
 */
public class BoundCarListModel extends BaseApiModel {
    public Integer code;
    public List<DataBeanX> data;

    public BoundCarListModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public Integer getCode() {
        return code;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public void getBindedCarnumList(Context context) {
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.bindedCarnumListPath, RestApi.HttpMethod.POST);
        try {
            // This is evaluated inside the try, yet only JSONException is caught, so a null user
            // info throws out of the method before anything is sent.
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // The method name also goes in the body, as in the arrears status queries.
            jsonObject.put("method", "getBindedCarnumList");
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public static class DataBeanX {
        public AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public static class AttributesBean {
            public ArrayList<CarModel> data;

            public ArrayList<CarModel> getData() {
                return data;
            }
        }
    }
}
