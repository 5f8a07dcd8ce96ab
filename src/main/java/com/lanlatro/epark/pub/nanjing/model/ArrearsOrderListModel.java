/*
 * Builds three signed GET requests and holds the reply they share. Each request method starts from
 * RequestParams.buildCommonParams, adds its own method, service and module keys, and signs the map
 * into a URL with UrlBuilder.signParams. It then stores a new HttpResponse in the inherited
 * baseRestApi and sends it with restApiCallback. Because every call overwrites baseRestApi, the
 * fields reflect whichever reply was parsed last. The TreeMap keeps its keys in sorted order no
 * matter when they were put.
 */
package com.lanlatro.epark.pub.nanjing.model;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.RequestParams;
import app.util.UrlBuilder;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 支付类封装信息
 */

public class ArrearsOrderListModel extends BaseApiModel {
    /**
     * Payment and arrears reply; arrears, data and parkdata all hold ArrearsModel lists, each
     * filled by a different request below.
     */
    public ArrayList<ArrearsModel> arrears;
    public ArrayList<ArrearsModel> data;
    public int isparking;
    public String message;
    public String ngis;
    public ArrayList<ArrearsModel> parkdata;
    public int runtime;
    public int state;
    public int totalcount;
    /**
     * totalpay is a double, so sums built from it can carry binary rounding error; round before
     * showing or comparing amounts.
     */
    public double totalpay;
    public long ts;

    /**
     * Another common params.
     */
    public long _inTime;
    public long _outTime;
    public String _rid;

    /**
     * restApiCallback goes to BaseApiModel and receives the reply of whichever request method is
     * called.
     */
    public ArrearsOrderListModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public ArrayList<ArrearsModel> getArrears() {
        return arrears;
    }

    /**
     * Queries the arrears status with a GET; islist is sent as "1", and the service is Std while
     * the order queries below use other services.
     */
    public void getArrearsStatus(Context mContext) {

        // buildCommonParams supplies the shared keys; any of them that has the same name as a key
        // put below is overwritten by that put.
        TreeMap<String,Object> params= RequestParams.buildCommonParams(mContext);
        params.put("islist","1");
        params.put("method","getArrearsStatus");
        params.put("service", "Std");
        params.put("module", "app");
        //组装URL地址
        try {
        // Failures from here on are only printed, so the callback never fires on a build or send
        // error.
        String url= UrlBuilder.signParams(params);
            // The body is an empty JSON object, so every value travels in the signed URL.
            JSONObject jsonObject = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(jsonObject);
            // All three methods send to the same inherited restApiCallback, so a caller that
            // issues two of them on one instance gets both replies in one callback and must tell
            // them apart by their content.
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<ArrearsModel> getData() {
        return data;
    }

    public int getIsparking() {
        return isparking;
    }

    /**
     * Pages the road parking orders of one car; isPage is fixed to "1" so pageIndex and pageSize
     * take effect. A null carnumber is put into the map as it stands.
     */
    public void getMebRoadParkingOrder(Context mContext, String carnumber, int pageIndex, int pageSize) {
        // A fresh map is built on every call, so keys from an earlier request on this instance
        // never carry over.
        TreeMap<String,Object> params= RequestParams.buildCommonParams(mContext);
        params.put("carnumber", carnumber);
        params.put("isPage", "1");
        // The ints become strings by concatenation, so pageIndex 2 and pageSize 10 give "2" and
        // "10". There is no range check, so 0 or negative values pass through unchanged.
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", pageSize+"");
        params.put("method","getMebRoadParkingOrder");
        params.put("service", "Trinity");
        params.put("module", "app");
        //组装URL地址
        try {
        // The signed URL covers every key put above, so a parameter added after this line would be
        // left out of the request.
        String url= UrlBuilder.signParams(params);
        JSONObject jsonObject = new JSONObject();
        // This stores the new request in baseRestApi, replacing any earlier one on this instance.
        baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
        baseRestApi.setJsonBody(jsonObject);
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return message;
    }

    public String getNgis() {
        return ngis;
    }

    /**
     * Pages the parking lot orders of one car through the ParkingLotJs service; the car key here
     * is carnum, not carnumber as in the road order call.
     */
    public void getParkOrderByCar(Context mContext, String carnum, int pageIndex, int pageSize) {
        TreeMap<String,Object> params= RequestParams.buildCommonParams(mContext);
        params.put("carnum",carnum);
        params.put("isPage", "1");
        params.put("pageIndex", pageIndex+"");
        params.put("pageSize", pageSize+"");
        // mebid is copied from the "u" entry that buildCommonParams put in, so this line must stay
        // after that call; if "u" is absent, mebid is null.
        params.put("mebid", params.get("u"));
        // method, service and module are put after the business keys, but the TreeMap orders keys
        // by name, so the order of these puts has no effect on the map.
        params.put("method","getParkOrderByCar");
        params.put("service", "ParkingLotJs");
        params.put("module", "app");
        //组装URL地址
        try {
        // The paging keys are part of the signed map, so each page gives a different URL.
        String url= UrlBuilder.signParams(params);
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
        baseRestApi.setJsonBody(jsonObject);
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<ArrearsModel> getParkdata() {
        return parkdata;
    }

    public int getRuntime() {
        return runtime;
    }

    public int getState() {
        return state;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public double getTotalpay() {
        return totalpay;
    }

    public long getTs() {
        return ts;
    }

    public long get_inTime() {
        return _inTime;
    }

    public long get_outTime() {
        return _outTime;
    }

    public String get_rid() {
        return _rid;
    }

    public void setArrears(ArrayList<ArrearsModel> arrears) {
        this.arrears = arrears;
    }

    public void setData(ArrayList<ArrearsModel> data) {
        this.data = data;
    }

    public void setIsparking(int isparking) {
        this.isparking = isparking;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNgis(String ngis) {
        this.ngis = ngis;
    }

    public void setParkdata(ArrayList<ArrearsModel> parkdata) {
        this.parkdata = parkdata;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setTotalpay(double totalpay) {
        this.totalpay = totalpay;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void set_inTime(long _inTime) {
        this._inTime = _inTime;
    }

    public void set_outTime(long _outTime) {
        this._outTime = _outTime;
    }

    public void set_rid(String _rid) {
        this._rid = _rid;
    }

    /**
     * The string includes all three lists, so on large replies it can be long.
     */
    @Override
    public String toString() {
        return "BaseModel12{" +
                "_inTime=" + _inTime +
                ", _outTime=" + _outTime +
                ", _rid='" + _rid + '\'' +
                ", message='" + message + '\'' +
                ", ngis='" + ngis + '\'' +
                ", runtime=" + runtime +
                ", state=" + state +
                ", totalcount=" + totalcount +
                ", totalpay=" + totalpay +
                ", ts=" + ts +
                ", isparking=" + isparking +
                ", data=" + data +
                ", arrears=" + arrears +
                ", parkdata=" + parkdata +
                '}';
    }
}
