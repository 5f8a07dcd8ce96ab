/*
 * Asks the queryMemberSeat path for the members of one group and keeps the parsed code, msg and
 * list. queryMemberSeat replaces the inherited baseRestApi and builds a body from the group id
 * plus fixed paging values. It passes the request to HttpHelper with the callback from the
 * constructor, so the reply comes back through that callback, not as a return value.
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

public class MemberSeatModel extends BaseApiModel {

    /**
     * code is an int and defaults to 0, and msg defaults to null, until a reply fills them.
     */
    public int code;
    public String msg;
    /**
     * This reply uses code/msg/data, unlike the code/message/result models.
     */
    public List<QueryMemberSeaModel> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QueryMemberSeaModel> getData() {
        return data;
    }

    public void setData(List<QueryMemberSeaModel> data) {
        this.data = data;
    }


    public MemberSeatModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    /**
     * context is unused. Each call overwrites baseRestApi, so an instance holds only its latest
     * request.
     */
    public void queryMemberSeat(Context context, String groupId) {
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.queryMemberSeatPath, RestApi.HttpMethod.POST);

        try {
            // groupId is put as given; org.json drops the key when the value is null.
            jsonObj.put("group_id", groupId);
            // maxcount is fixed at 20 and maxid at 0, so every call asks for the first batch of up
            // to 20 entries.
            jsonObj.put("maxcount", 20);
            jsonObj.put("maxid", 0);
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if the body failed to build.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }
}
