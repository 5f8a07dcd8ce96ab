/*
 * Checks the user's authentication state. getAuthCheck builds a POST whose path ends with the
 * stored mebId, puts the same id in the body, and sends it with the callback given at
 * construction. The reply is held in code, message and result, which is an AuthUserModel.
 */
package com.lanlatro.epark.pub.nanjing.model;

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
 * Model for the authentication-state check; result holds the parsed AuthUserModel.
 */
public class AuthStateModel extends BaseApiModel {
    /**
     * The callback goes to BaseApiModel and receives the reply of getAuthCheck.
     */
    public AuthStateModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    public int code;
    public String message;
    public AuthUserModel result;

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

    public AuthUserModel getResult() {
        return result;
    }

    public void setResult(AuthUserModel result) {
        this.result = result;
    }

    /**
     * 认证状态查询
     */
    public void getAuthCheck() {
        // mebId is appended to the path and also sent in the body below; a null mebId would be
        // concatenated into the path as the text "null".
        baseRestApi = new HttpResponse(ApiUrls.authCheckStatePath + AppContext.getInstance().getPrefs().getUserInfo().getMebId(), RestApi.HttpMethod.POST, true);
        JSONObject json = new JSONObject();
        try {
            // Same value as in the path, read again from prefs.
            json.put("mebId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when the body could not be built.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
