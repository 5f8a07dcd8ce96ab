/*
 * Sends three kinds of POST: a complaint with an extra parameter, the same complaint without it,
 * and an identity check with certificate and licence pictures. Each method builds a fresh
 * HttpResponse in the inherited baseRestApi, fills a JSON body, and reports only through
 * restApiCallback from the constructor. code, message and result mirror a reply, with result held
 * as a plain String.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉
 */

public class ComplaintSubmitModel extends BaseApiModel {
    public ComplaintSubmitModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * An int, so it reads 0 until set; a code of 0 from a reply and a code never set look the
     * same.
     */
    public int code;
    public String message;
    public String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 保存投诉内容（带扩展参数）
     */
    public void saveComplaints(String type, String codeVal, String content, String photo, String tel, String userName, String complaintType, String serialNo, String expandParam) {
        // The two saveComplaints overloads build the same body; this one adds expandParam as the
        // last key, so keep both in step when a key changes.
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.saveComplaintsPath, RestApi.HttpMethod.POST);
        try {
            // The customer id is read from stored preferences, not passed in.
            jsonObj.put("custId", AppContext.getInstance().getPrefs().getCustId());
            jsonObj.put("type", type);
            jsonObj.put("parkCode", codeVal);
            jsonObj.put("content", content);
            jsonObj.put("photo", photo);
            jsonObj.put("tel", tel);
            jsonObj.put("userName", userName);
            // The key is spelled "compliantType" and must match what the server expects.
            jsonObj.put("compliantType", complaintType);
            // devType is always 1 for requests from this client.
            jsonObj.put("devType", 1);
            jsonObj.put("serialNo", serialNo);
            // With org.json a null expandParam removes the key, so the body then matches the one
            // from the shorter overload.
            jsonObj.put("expandParam", expandParam);
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a JSONException left the body unset.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * 保存投诉内容
     *
     * @param type
     * @param codeVal
     * @param content
     * @param photo
     * @param tel
     * @param userName
     * @param complaintType
     * @param serialNo
     */
    public void saveComplaints(String type, String codeVal, String content, String photo, String tel, String userName, String complaintType, String serialNo) {
        // Repeats the body of the overload above without expandParam; neither overload calls the
        // other.
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.saveComplaintsPath, RestApi.HttpMethod.POST);
        try {
            jsonObj.put("custId", AppContext.getInstance().getPrefs().getCustId());
            jsonObj.put("type", type);
            jsonObj.put("parkCode", codeVal);
            jsonObj.put("content", content);
            jsonObj.put("photo", photo);
            jsonObj.put("tel", tel);
            jsonObj.put("userName", userName);
            jsonObj.put("compliantType", complaintType);
            // Sent as the number 1, not the text "1".
            jsonObj.put("devType", 1);
            jsonObj.put("serialNo", serialNo);
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Posts certNo, name and three picture values, plus userId and custId read from stored prefs
     * rather than from the caller.
     */
    public void authCheck(String certNo, String name, String picUrl, String drivingLicenceFront, String drivingLicenceBack) {
        JSONObject jsonObj = new JSONObject();
        // The third constructor argument true is used here, as in IntentionRecordModel and
        // BoughtShareMonthCardModel, but not for the complaint requests.
        baseRestApi = new HttpResponse(ApiUrls.authCheckPath, RestApi.HttpMethod.POST, true);
        try {
            // getUser() is assumed to be non-null; with no stored user this line throws before the
            // request is sent.
            jsonObj.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // These five come straight from the arguments; a null one drops its key from the body.
            jsonObj.put("certNo", certNo);
            jsonObj.put("name", name);
            jsonObj.put("picUrl", picUrl);
            jsonObj.put("drivingLicenceFront", drivingLicenceFront);
            jsonObj.put("drivingLicenceBack", drivingLicenceBack);
            // custId is added last; key order has no meaning in a JSON object.
            jsonObj.put("custId", AppContext.getInstance().getPrefs().getCustId());
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if building the body failed, in which case this method attached no body to
        // baseRestApi.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

}
