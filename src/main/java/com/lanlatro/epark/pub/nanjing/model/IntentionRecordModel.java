/*
 * Queries one page of records for the current customer. queryIntention builds a POST whose path
 * ends in the page number and page size, puts the stored custId and the given type into the JSON
 * body, and sends it through HttpHelper. The reply's code, message and result list of
 * ShareApplyModel are held as public fields with getters and setters, and toString prints all
 * three.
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

public class IntentionRecordModel extends BaseApiModel {
    /**
     * Every queryIntention call on this instance reports to the callback given here, so replies
     * for several pages arrive at the same handler.
     */
    public IntentionRecordModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * Integer rather than int, so code stays null when the reply omits it.
     */
    public Integer code;
    public String message;
    /**
     * result starts out null, and toString then prints result=null rather than failing, because
     * string concatenation turns null into the text null.
     */
    public ArrayList<ShareApplyModel> result;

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

    public ArrayList<ShareApplyModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<ShareApplyModel> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // An absent code prints as code=null, and result is printed through the list's own
        // toString, which prints each ShareApplyModel in turn.
        return "BaseModel26{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    // 分页参数拼接在地址后：/页码/每页条数
    public void queryIntention(String type, int currentNum, int pageSize) {
        JSONObject jsonObj = new JSONObject();
        // Paging goes into the path, not the body: currentNum 2 and pageSize 10 add "2/10" to
        // queryIntentionPath; any separator has to be included in the base path.
        baseRestApi = new HttpResponse(ApiUrls.queryIntentionPath + currentNum + "/" + pageSize, RestApi.HttpMethod.POST, true);
        try {
            // custId is read from the prefs on every call, so a customer change between two
            // queries is picked up by the next one.
            jsonObj.put("custId", AppContext.getInstance().getPrefs().getCustId());
            jsonObj.put("type", type);
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // sendRequest sits outside the try, so the request goes out even if building the body
        // threw partway through.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

}
