/*
 * Sends payment requests and also holds the fields of a payment response. Each request method
 * builds a JSON body, stores a new POST HttpResponse in the inherited baseRestApi field, attaches
 * the body and passes it with the inherited restApiCallback to HttpHelper.sendRequest. placeOrder
 * posts to placeOrderPath and activityBuy posts to activityBuyPath; each overload adds keys to its
 * shorter sibling. code, message and the nested ResultBean mirror a response that holds a
 * payOrderCreateResModel.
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
 * Every request method overwrites baseRestApi, so starting a second request on the same instance
 * replaces the field's reference to the first.
 */
public class PayModel extends BaseApiModel {
    public int code;
    public String message;
    public ResultBean result;

    /**
     * Passes the callback to BaseApiModel; this class keeps no reference of its own.
     */
    public PayModel(ResultCallback<HttpResponse> callback) {
        super(callback);
    }

    /**
     * Sends applyLogId, the customer id from prefs, the four type strings and payWay. The
     * parameters start with channelType then clientType, while placeOrder starts with clientType.
     * All are strings, so a swapped pair still compiles and is sent under the wrong key.
     */
    public void activityBuy(String applyLogId, String channelType, String clientType, String commodityType, String goodsType, String payWay) {
        JSONObject params = new JSONObject();
        // Assigned before the body is set, because setJsonBody and sendRequest both act on this
        // field.
        baseRestApi = new HttpResponse(ApiUrls.activityBuyPath, RestApi.HttpMethod.POST);
        try {
            // With org.json, putting a null value removes the key, so any null argument is left
            // out of the body rather than sent as null.
            params.put("applyLogId",applyLogId);
            // custId is not a parameter; it is read from the stored prefs on each call, so the
            // body carries whatever value the prefs hold at that moment.
            params.put("custId",AppContext.getInstance().getPrefs().getCustId());
            params.put("channelType",channelType);
            params.put("clientType",clientType);
            params.put("commodityType",commodityType);
            params.put("goodsType",goodsType);
            params.put("payWay",payWay);
            baseRestApi.setJsonBody(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Sends clientType, commodityType, channelType, payWay and the caller's bizContent; bizContent
     * is nested as a JSON object, not as a string.
     */
    public void placeOrder(String clientType, String commodityType, String channelType, String payWay, JSONObject bizContent) {
        JSONObject params = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.placeOrderPath, RestApi.HttpMethod.POST);
        try {
            params.put("clientType",clientType);
            params.put("commodityType",commodityType);
            params.put("channelType",channelType);
            params.put("payWay",payWay);
            params.put("bizContent",bizContent);
            baseRestApi.setJsonBody(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Same body as the five-argument placeOrder plus goodsType, which is passed second. The
     * overloads differ only in argument count, so passing one more string selects this one.
     */
    public void placeOrder(String clientType, String goodsType, String commodityType, String channelType, String payWay, JSONObject bizContent) {
        JSONObject params = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.placeOrderPath, RestApi.HttpMethod.POST);
        try {
            params.put("clientType",clientType);
            params.put("goodsType",goodsType);
            params.put("commodityType",commodityType);
            params.put("channelType",channelType);
            params.put("payWay",payWay);
            params.put("bizContent",bizContent);
            baseRestApi.setJsonBody(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Same body as the six-argument activityBuy, with title added.
     */
    public void activityBuy(String applyLogId, String channelType, String clientType, String commodityType, String goodsType, String payWay, String title) {
        JSONObject params = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.activityBuyPath, RestApi.HttpMethod.POST);
        try {
            params.put("applyLogId",applyLogId);
            params.put("custId",AppContext.getInstance().getPrefs().getCustId());
            params.put("channelType",channelType);
            params.put("clientType",clientType);
            params.put("commodityType",commodityType);
            params.put("goodsType",goodsType);
            params.put("payWay",payWay);
            params.put("title",title);
            baseRestApi.setJsonBody(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Adds custInfoId as a string on top of the seven-argument version; a caller holding
     * H5ShareMonthPayModel's Long value must convert it first.
     */
    public void activityBuy(String applyLogId, String channelType, String clientType, String commodityType, String goodsType, String payWay, String title, String custInfoId) {
        JSONObject params = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.activityBuyPath, RestApi.HttpMethod.POST);
        try {
            params.put("applyLogId",applyLogId);
            params.put("custId",AppContext.getInstance().getPrefs().getCustId());
            params.put("channelType",channelType);
            params.put("clientType",clientType);
            params.put("commodityType",commodityType);
            params.put("goodsType",goodsType);
            params.put("payWay",payWay);
            params.put("title",title);
            params.put("custInfoId",custInfoId);
            baseRestApi.setJsonBody(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }


    /**
     * Reaching the created pay order goes through getResult().getPayOrderCreateResModel(), and
     * either step can return null.
     */
    public static class ResultBean {
        public PayOrderCreateResModelBean payOrderCreateResModel;

        public PayOrderCreateResModelBean getPayOrderCreateResModel() {
            return payOrderCreateResModel;
        }

        public void setPayOrderCreateResModel(PayOrderCreateResModelBean payOrderCreateResModel) {
            this.payOrderCreateResModel = payOrderCreateResModel;
        }

        public static class PayOrderCreateResModelBean {

            /**
             * errCode and errMsg are typed Object, so they accept any value, including null.
             */
            public Object errCode;
            public Object errMsg;
            public String mchOrderNo;
            /**
             * A primitive int, so it reads 0 when never set.
             */
            public int orderState;
            /**
             * payData and payDataType are stored as given; this class does not interpret either
             * one.
             */
            public String payData;
            public String payDataType;
            public String payOrderId;
            public String wayCode;

            public Object getErrCode() {
                return errCode;
            }

            public Object getErrMsg() {
                return errMsg;
            }

            public String getMchOrderNo() {
                return mchOrderNo;
            }

            public int getOrderState() {
                return orderState;
            }

            public String getPayData() {
                return payData;
            }

            public String getPayDataType() {
                return payDataType;
            }

            public String getPayOrderId() {
                return payOrderId;
            }

            public String getWayCode() {
                return wayCode;
            }

            public void setErrCode(Object errCode) {
                this.errCode = errCode;
            }

            public void setErrMsg(Object errMsg) {
                this.errMsg = errMsg;
            }

            public void setMchOrderNo(String mchOrderNo) {
                this.mchOrderNo = mchOrderNo;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public void setPayData(String payData) {
                this.payData = payData;
            }

            public void setPayDataType(String payDataType) {
                this.payDataType = payDataType;
            }

            public void setPayOrderId(String payOrderId) {
                this.payOrderId = payOrderId;
            }

            public void setWayCode(String wayCode) {
                this.wayCode = wayCode;
            }
        }
    }
}
