/*
 * Lists social car parks around a point. querySocialParkInfo posts the coordinates with a fixed
 * radius and order value to socialParkInfoPath and sends the request with restApiCallback. The
 * reply is held in code, message and result, a list of ParkModel entries. Each field is readable
 * and settable through the plain accessors.
 */
package com.lanlatro.epark.pub.nanjing.model;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社会停车场
 */

public class SocialParkModel extends BaseApiModel {

    public SocialParkModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * These reply fields start at 0 and null; result stays null until filled, so check it before
     * iterating.
     */
    public int code;
    public String message;
    public List<ParkModel> result;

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

    public List<ParkModel> getResult() {
        return result;
    }

    public void setResult(List<ParkModel> result) {
        this.result = result;
    }

    /**
     * 社会停车场列表
     *
     * @param context
     * @param lon
     * @param lat
     */
    public void querySocialParkInfo(Context context, String lon, String lat) {
        // Response model for the social car-park list; code, message and result are filled from
        // the reply.
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.socialParkInfoPath, RestApi.HttpMethod.POST);
        try {
            // An empty parkName together with a fixed 5000 radius asks for every park around the
            // given point rather than a name match.
            jsonObj.put("parkName", "");
            // oderType is always sent as the string "1" under exactly this key spelling.
            jsonObj.put("oderType", "1");
            // The caller's lon is sent under the key "lng".
            jsonObj.put("lng", lon);
            jsonObj.put("lat", lat);
            jsonObj.put("radius", "5000");
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after the catch, so a JSONException leaves the body unset but the request still
        // goes out.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }


}
