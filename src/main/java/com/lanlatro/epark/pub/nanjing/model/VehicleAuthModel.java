/*
 * Sends the two vehicle authentication requests and holds their reply. vehicleIdentify posts the
 * stored custId and phone, together with the car, owner and licence fields, to
 * vehicleIdentifyPath. queryVehicleAuditInfo posts only carId and carType to vehicleAuditInfoPath.
 * Both replace the inherited baseRestApi and report through restApiCallback, so an instance tracks
 * only its latest request. The reply fills code, message and result.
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
 * Vehicle model; result holds the parsed CarDetailModel for either call below.
 */
public class VehicleAuthModel extends BaseApiModel {
    /**
     * code and message stay 0 and null until a reply or the setters fill them.
     */
    public int code;
    public String message;

    public VehicleAuthModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    /**
     * Declared after the constructor but, like the other fields, it is null until set.
     */
    public CarDetailModel result;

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

    public CarDetailModel getResult() {
        return result;
    }

    public void setResult(CarDetailModel result) {
        this.result = result;
    }

    /**
     * 车辆上传认证
     */
    public void vehicleIdentify(String carId,
                                String name, String idCard, String carIdentifyNum,
                                String engineNum, String licenseImage, String carType) {
        // Upload for vehicle authentication; custId and phone come from stored prefs, the rest
        // from arguments.
        baseRestApi = new HttpResponse(ApiUrls.vehicleIdentifyPath, RestApi.HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            json.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // Phone is read from prefs at call time rather than passed in.
            json.put("phone", AppContext.getInstance().getPrefs().getPhone());
            // Each argument is sent under the key on its own line; arguments are matched by
            // position, so callers must follow the parameter order.
            json.put("carId", carId);
            json.put("name", name);
            json.put("idCard", idCard);
            json.put("carIdentifyNum", carIdentifyNum);
            json.put("engineNum", engineNum);
            // licenseImage is sent as the string given; no file upload happens here.
            json.put("licenseImage", licenseImage);
            json.put("carType", carType);
            // Body set only when every put succeeds.
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when JSON building failed.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * 车辆认证查询
     */
    public void queryVehicleAuditInfo(String carId, String carType) {
        // Looks up audit info by car id and type only; no user id is sent.
        baseRestApi = new HttpResponse(ApiUrls.vehicleAuditInfoPath, RestApi.HttpMethod.POST);
        // The request is built before the try, so it exists and is sent even if a put fails.
        JSONObject json = new JSONObject();
        try {
            json.put("carId", carId);
            json.put("carType", carType);
            // If a put fails, the body stays unset on this new request.
            baseRestApi.setJsonBody(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reply arrives through restApiCallback.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
