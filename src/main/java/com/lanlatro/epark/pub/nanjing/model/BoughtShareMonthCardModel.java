/*
 * Queries the share month cards the user has bought and holds the reply. queryBuyedShareMonthCard
 * posts custId, expireType and memId to a fixed path, stores the request in the inherited
 * baseRestApi, and sends it with the callback given at construction. The reply lands in code,
 * message and result. result's ResultBean keeps two lists side by side,
 * ShareAvaliableMonthCardYiCheDtos and ShareMonthCardModel, and nothing here links an entry in one
 * list to an entry in the other.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseApiModel for the inherited request field and callback; the constructor only forwards
 * the callback.
 */
public class BoughtShareMonthCardModel extends BaseApiModel {
    public BoughtShareMonthCardModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * Integer, so a missing code reads as null rather than 0.
     */
    public Integer code;
    public String message;
    public ResultBean result;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The label text "BaseModel26" is not this class's name.
        return "BaseModel26{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Holds two separate lists of shared month cards returned by the same query.
     */
    public static class ResultBean {


        public ArrayList<ShareAvaliableMonthCardYiCheDtos> shareAvaliableMonthCardYiCheDtos;
        public ArrayList<ShareMonthCardModel> shareMonthCardDtos;

        public ArrayList<ShareAvaliableMonthCardYiCheDtos> getShareAvaliableMonthCardYiCheDtos() {
            return shareAvaliableMonthCardYiCheDtos;
        }

        public void setShareAvaliableMonthCardYiCheDtos(ArrayList<ShareAvaliableMonthCardYiCheDtos> shareAvaliableMonthCardYiCheDtos) {
            this.shareAvaliableMonthCardYiCheDtos = shareAvaliableMonthCardYiCheDtos;
        }

        public ArrayList<ShareMonthCardModel> getShareMonthCardDtos() {
            return shareMonthCardDtos;
        }

        public void setShareMonthCardDtos(ArrayList<ShareMonthCardModel> shareMonthCardDtos) {
            this.shareMonthCardDtos = shareMonthCardDtos;
        }
    }


    /**
     * expireType is put as given; a null value makes JSONObject.put drop the key, so the body then
     * has no expireType.
     */
    public void queryBuyedShareMonthCard(String expireType) {
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.queryBoughtShareMonthCardPath, RestApi.HttpMethod.POST, true);
        try {
            // Two ids go in: custId from prefs and the member id below under the key memId. Other
            // queries here send the member id under userId or mebId instead.
            jsonObj.put("custId", AppContext.getInstance().getPrefs().getCustId());
            jsonObj.put("expireType", expireType);
            // Requires a stored user, otherwise this throws before the request is sent.
            jsonObj.put("memId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

}
