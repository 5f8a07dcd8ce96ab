/*
 * Sends the self-service car-move requests and holds their reply. Each of the three request
 * methods starts from RequestParams.buildCommonParams and adds its own method name, with service
 * SelfHelpMoveCar and module app. It then signs the map into a URL with UrlBuilder.signParams,
 * stores the new HttpResponse in the inherited baseRestApi and hands it to HttpHelper.sendRequest
 * with restApiCallback. Because baseRestApi is overwritten on every call, an instance holds only
 * its latest request. The fields from state to data hold the reply and are read and written
 * through the plain accessors.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;
import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.http.response.RequestParams;
import app.util.UrlBuilder;

import app.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Response model for the self-service move-car calls; the request methods below fill the inherited
 * baseRestApi and hand the result to restApiCallback.
 */
public class SelfHelpMoveCarModel extends BaseApiModel {

    /**
     * These reply values keep their defaults (0, null) until the setters or a parsed reply fill
     * them.
     */
    public int state;
    public long ts;
    public String ngis;
    public int runtime;
    public String message;
    public String _rid;
    public long _inTime;
    public long _outTime;


    /**
     * Holds the reply items as MoveCarModel. It is null until set, so check it before iterating.
     */
    public ArrayList<MoveCarModel> data;

    public SelfHelpMoveCarModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public ArrayList<MoveCarModel> getData() {
        return data;
    }

    public void setData(ArrayList<MoveCarModel> data) {
        this.data = data;
    }

    public long get_outTime() {
        return _outTime;
    }

    public void set_outTime(long _outTime) {
        this._outTime = _outTime;
    }

    public long get_inTime() {
        return _inTime;
    }

    public void set_inTime(long _inTime) {
        this._inTime = _inTime;
    }

    public String get_rid() {
        return _rid;
    }

    public void set_rid(String _rid) {
        this._rid = _rid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public String getNgis() {
        return ngis;
    }

    public void setNgis(String ngis) {
        this.ngis = ngis;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }



    /***
     *自助挪车上传数据
     */
    public void SelfHelpMoveCar( Context context ,String address ,String carNumber ,
                                 String lon, String lat ,String mobileNo ,String picUrl ,String fileId) {
        // Keys go into a TreeMap, so UrlBuilder receives them in sorted key order whatever order
        // they are put in here.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "selfHelpMoveCar");
        params.put("service", "SelfHelpMoveCar");
        params.put("module", "app");
        params.put("address", address);
        params.put("carnumber", carNumber);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("mobileno", mobileNo);
        params.put("picurl", picUrl);
        // Every argument, including picUrl and fileId, travels as a query parameter because the
        // request is a GET built from this map.
        params.put("fileId", fileId);
        // Everything from signing to sending sits in this try, so any exception is only printed.
        // The request is then not sent and restApiCallback is never called, which leaves the
        // caller with no reply at all.
        try {
            String url = UrlBuilder.signParams(params);
            // An empty JSON body is still attached; the payload is carried entirely by the URL.
            JSONObject jsonObj = new JSONObject();
            // Replaces any earlier request held in baseRestApi.
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(jsonObj);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //自助挪车文件上传
    public void  selfHelpMoveCarUploadFile(Context context, ArrayList<File> files) {
        // Only the common parameters and the three routing keys are signed; the files attached
        // below take no part in the signature.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "selfHelpMoveCarUploadFile");
        params.put("module", "app");
        params.put("service", "SelfHelpMoveCar");
        // As in SelfHelpMoveCar, a failure here prints the trace and skips the upload with no
        // callback.
        try {
            String url = UrlBuilder.signParams(params);
            // FileQuest marks this as a file upload; the files are attached below rather than
            // encoded in the URL.
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET, RestApi.RequestType.FileQuest);
            // The list is passed as given; an empty or null list is not checked here.
            baseRestApi.setFiles(files);
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //自助挪车本地查询
    public void selfHelpMoveCarLocalQuery(Context context) {
        // Only the common parameters plus method, service and module are sent; the query takes no
        // caller input.
        TreeMap<String, Object> params = RequestParams.buildCommonParams(context);
        params.put("method", "selfHelpMoveCarLocalQuery");
        params.put("service", "SelfHelpMoveCar");
        params.put("module", "app");
        try {
            String url = UrlBuilder.signParams(params);
            JSONObject jsonObj = new JSONObject();
            baseRestApi = new HttpResponse(url, RestApi.HttpMethod.GET);
            baseRestApi.setJsonBody(jsonObj);
            // Sent only when signing succeeded; on failure nothing reaches restApiCallback.
            HttpHelper.sendRequest(baseRestApi, restApiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
