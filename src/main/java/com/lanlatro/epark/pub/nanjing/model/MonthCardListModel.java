/*
 * Requests the user's parking month cards and their renewal and activation records, both as POSTs
 * whose bodies take their values from AppContext's stored prefs. Each call replaces baseRestApi,
 * builds a new body and sends it with the constructor's callback, which receives the reply. The
 * reply fills data, a list of DataBeanX wrappers; each wraps an AttributesBean whose own data list
 * holds RoadMonthCardModel entries. Both calls dereference getUserInfo() directly, so a stored
 * user must exist before either is called.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.ApiUrls;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *获取月卡列表
 */
public class MonthCardListModel extends BaseApiModel {

    /**
     * Each entry's attributes wraps its own state, message and a nested list of month cards.
     */
    public List<DataBeanX> data;

    /**
     * Null until a reply is parsed; the month cards sit two levels down, at
     * data[i].attributes.data.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Wraps only attributes, which carries its own state and message along with the nested card
     * list.
     */
    public static  class DataBeanX {
        public AttributesBean attributes;
        public AttributesBean getAttributes() {
                return attributes;
        }
        public void setAttributes(AttributesBean attributes) {
                    this.attributes = attributes;
        }

        public static class AttributesBean {

            /**
             * An int, so a missing state reads as 0 rather than null.
             */
            public int state;
            /**
             * message is an Object because the reply may carry a non-string value here.
             */
            public Object message;
            public String rid;
            /**
             * Unlike SelfHelpMoveCarModel, the times and runtime here arrive as strings.
             */
            public String inTime;
            public String outTime;
            public String time;
            public String runtime;
            public String ngis;
            /**
             * Typed ArrayList, not List, and setData takes the same type, so callers must pass an
             * ArrayList.
             */
            public ArrayList<RoadMonthCardModel> data;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getMessage() {
                return message;
            }

            public void setMessage(Object message) {
                this.message = message;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public String getOutTime() {
                return outTime;
            }

            public void setOutTime(String outTime) {
                this.outTime = outTime;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRuntime() {
                return runtime;
            }

            public void setRuntime(String runtime) {
                this.runtime = runtime;
            }

            public String getNgis() {
                return ngis;
            }

            public void setNgis(String ngis) {
                this.ngis = ngis;
            }

            public ArrayList<RoadMonthCardModel> getData() {
                return data;
            }

            public void setData(ArrayList<RoadMonthCardModel> data) {
                this.data = data;
            }
        }
    }
    /***
     * 月卡列表
     */
    public void getParkMonthCardList(int pageSize,int isPage){
        // A new body is built on every call, so nothing carries over from an earlier request.
        JSONObject jsonObj = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.parkMonthCardListPath, RestApi.HttpMethod.POST);
        try {
            // getUserInfo() must not return null here. The resulting NullPointerException is not a
            // JSONException, so it escapes the catch and no request is sent.
            jsonObj.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            // Numeric arguments are sent as strings, e.g. pageSize 10 becomes "10".
            jsonObj.put("isPage", isPage+"");
            jsonObj.put("pageSize", pageSize+"");
            // pageIndex is always "1", so only the first page of pageSize items is ever requested.
            jsonObj.put("pageIndex", 1+"");
            // parkComid takes the stored customer id.
            jsonObj.put("parkComid", AppContext.getInstance().getPrefs().getCustId());
            // phoneNo and parkComid come straight from prefs; a null from either getter makes
            // org.json leave that key out.
            jsonObj.put("phoneNo", AppContext.getInstance().getPrefs().getPhone());
            // The method name also travels inside the JSON body, not only in the path.
            jsonObj.put("method", "getParkMonthCardList");
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when a put threw, in which case baseRestApi carries no JSON body.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Renewal and activation history; the paging rules match getParkMonthCardList, with pageIndex
     * fixed at 1.
     */
    public void getRenewandActiveRecordList(int pageSize, int isPage) {
        JSONObject jsonObj = new JSONObject();
        // Uses its own path but the same fixed paging values as getParkMonthCardList: for pageSize
        // 10 and isPage 1 it sends "10", "1" and pageIndex "1".
        baseRestApi = new HttpResponse(ApiUrls.renewAndActiveRecordListPath, RestApi.HttpMethod.POST);
        try {
            // Unlike the card list call, this body sends no parkComid or phoneNo and instead adds
            // clientType.
            jsonObj.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObj.put("isPage", isPage+"");
            jsonObj.put("pageSize", pageSize+"");
            jsonObj.put("pageIndex", 1+"");
            // The body's method value is spelled getRenewAndActiveRecordList, with a capital A.
            jsonObj.put("method", "getRenewAndActiveRecordList");
            // clientType is always "android".
            jsonObj.put("clientType", "android");
            baseRestApi.setJsonBody(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in the card list call, the request goes out whether or not the body was set.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * The callback is stored in BaseApiModel, and both request methods send with it.
     */
    public MonthCardListModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }
}
