/*
 * Holds the parsed shape of a list response and sends four POST requests. The response side is a
 * list of DataBean entries, each wrapping one flat AttributesBean record. Each request method
 * builds a new JSONObject body and replaces the inherited baseRestApi field with a new
 * HttpResponse for an ApiUrls path. It then passes that request and the inherited restApiCallback
 * to HttpHelper.sendRequest. Three of the bodies also carry the stored user's member id, a fixed
 * comid, and module, method and service names. The fourth sends only an order id and a client
 * type.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Combines a response model with request methods, so one instance can be filled from a reply and
 * also issue calls through the inherited request state.
 */
public class BaseModel3 extends BaseApiModel {
    /**
     * Top-level records of a response; it stays null until set, and getData returns it as is
     * without copying.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One response entry whose only content is its attributes object, which may be null if never
     * set.
     */
    public static class DataBean {
        public AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        /**
         * Flat record of one entry's fields, all held in public fields with plain accessors and no
         * checks or conversions.
         */
        public static class AttributesBean {
            public int capacityNum;
            public String custId;
            public int delflag;
            public String finalTime;
            public int id;
            public String inTime;
            public int lat;
            public int lng;
            public String message;
            public String ngis;
            public String outTime;
            public String parkCode;
            public String parkname;
            public int ptype;
            public String regionCode;
            public String regionName;
            public String rid;
            public String runtime;
            public int state;
            public String time;
            /**
             * A list of strings inside a single record, separate from the outer BaseModel3.data
             * list of DataBean entries.
             */
            public List<String> data;

            public int getCapacityNum() {
                return capacityNum;
            }

            public void setCapacityNum(int capacityNum) {
                this.capacityNum = capacityNum;
            }

            public String getCustId() {
                return custId;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public int getDelflag() {
                return delflag;
            }

            public void setDelflag(int delflag) {
                this.delflag = delflag;
            }

            public String getFinalTime() {
                return finalTime;
            }

            public void setFinalTime(String finalTime) {
                this.finalTime = finalTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public int getLat() {
                return lat;
            }

            public void setLat(int lat) {
                this.lat = lat;
            }

            public int getLng() {
                return lng;
            }

            public void setLng(int lng) {
                this.lng = lng;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getNgis() {
                return ngis;
            }

            public void setNgis(String ngis) {
                this.ngis = ngis;
            }

            public String getOutTime() {
                return outTime;
            }

            public void setOutTime(String outTime) {
                this.outTime = outTime;
            }

            public String getParkCode() {
                return parkCode;
            }

            public void setParkCode(String parkCode) {
                this.parkCode = parkCode;
            }

            public String getParkname() {
                return parkname;
            }

            public void setParkname(String parkname) {
                this.parkname = parkname;
            }

            public int getPtype() {
                return ptype;
            }

            public void setPtype(int ptype) {
                this.ptype = ptype;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getRuntime() {
                return runtime;
            }

            public void setRuntime(String runtime) {
                this.runtime = runtime;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }
        }
    }

    /**
     * Hands the result callback to BaseApiModel, since this class keeps no callback field of its
     * own.
     */
    public BaseModel3(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    public void getSearchHistoryCarplate(Context context) {
        // The body carries the user id, a fixed comid, and the method, module and service names
        // that route the call to getSearchHistoryCarplate under SelfHelpMoveCar.
        JSONObject jsonObject = new JSONObject();
        // The request object is created before the body is filled, so setJsonBody below attaches
        // the body to the same request that sendRequest sends.
        baseRestApi = new HttpResponse(ApiUrls.searchHistoryCarplatePath, RestApi.HttpMethod.POST);

        try {
            // The user id is read through the AppContext singleton's prefs and stored user info at
            // call time, so it reflects whoever is signed in then.
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "getSearchHistoryCarplate");
            jsonObject.put("module", "app");
            jsonObject.put("service", "SelfHelpMoveCar");
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply goes to the inherited restApiCallback, so the caller sees the result through
        // the callback given to the constructor.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }

    public void deleteSearchHistoryCarplate(Context context, String carnum) {
        // Builds the same routing fields as getSearchHistoryCarplate, but with the
        // deleteSearchHistoryCarplate method name, plus the plate to remove.
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.deleteSearchHistoryCarplatePath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("comid", "200000057");
            jsonObject.put("method", "deleteSearchHistoryCarplate");
            jsonObject.put("module", "app");
            jsonObject.put("service", "SelfHelpMoveCar");
            // carnum is added before setJsonBody, so it is part of the body sent, and the value is
            // passed through unchanged.
            jsonObject.put("carnum", carnum);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }

    /**
     * Confirms the renewal of the month card with the given id.
     */
    public void renewConfirm(String monthCardId) {
        // Built the same way as the search history requests, but under the Std service instead of
        // SelfHelpMoveCar.
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.renewConfirmPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("userId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            jsonObject.put("comid", "200000057");
            jsonObject.put("module", "app");
            jsonObject.put("method", "renewConfirm");
            jsonObject.put("service", "Std");
            jsonObject.put("monthCardId", monthCardId);
            // confirmFlag is always the fixed string "3"; monthCardId above is the only value the
            // caller supplies.
            jsonObject.put("confirmFlag", "3");
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent through the same shared callback as the other requests, so the handler must tell
        // the replies apart itself if calls overlap.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }

    public void sendYiCheDoFreePackOut(Context context, String orderCode) {
        // Unlike the other three requests, this body has no user id, comid, module, method or
        // service fields.
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.sendYiCheFreePackOutPath, RestApi.HttpMethod.POST);

        try {
            // The caller's orderCode is sent under the key orderId, and ClientType is always
            // "android".
            jsonObject.put("orderId", orderCode);
            jsonObject.put("ClientType", "android");
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in the other methods, a JSON failure still leads to a send, with whatever body was
        // attached before the failure.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);

    }

}
