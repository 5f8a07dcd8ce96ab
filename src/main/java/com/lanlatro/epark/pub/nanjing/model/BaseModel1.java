/*
 * Builds and sends the requests for bought month cards, goods by park and type, and consume-point
 * balance, history and update, and also holds a reply's code, message and result. Each request
 * method fills a new JSONObject and replaces the inherited baseRestApi with a new POST
 * HttpResponse for a path from ApiUrls. It then attaches the body and passes both to
 * HttpHelper.sendRequest with the callback given to the constructor, so outcomes reach that
 * callback rather than coming back as return values. Customer and member ids are read from
 * AppContext prefs at call time. None of the request methods writes code, message or result.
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel1 extends BaseApiModel {

    /**
     * result is the payload. One ResultBean type serves every request in this class, so only the
     * fields a given reply fills carry meaning.
     */
    public ResultBean result;
    public int code;
    public String message;

    /**
     * BaseApiModel stores the callback, and every request method hands that same callback to
     * HttpHelper.sendRequest, so one instance reports all its requests to one place.
     */
    public BaseModel1(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    //查询已购买月卡信息
    public void queryAlreadyBuyMonthCard(String expireType) {
        JSONObject jsonObject = new JSONObject();
        // Each call makes a new HttpResponse and overwrites baseRestApi, so after a second request
        // the field no longer refers to the first one.
        baseRestApi = new HttpResponse(ApiUrls.queryAlreadyBoughtMonthCardPath, RestApi.HttpMethod.POST);

        try {
            // clientType is the literal "android" for this endpoint, while
            // queryByClientAndGoodsType sends "APP". Each endpoint gets its own literal.
            jsonObject.put("clientType", "android");
            jsonObject.put("expireType", expireType);
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // getUserInfo() is dereferenced directly, so user info must already be stored in
            // prefs. Otherwise a NullPointerException is thrown and nothing is sent.
            jsonObject.put("memId", AppContext.getInstance().getPrefs().getUserInfo().getMebId());
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // sendRequest sits outside the try, so the request still goes out if a put throws. In that
        // case setJsonBody was skipped and no body is attached.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    // 按车场和类型查询商品
    public void queryByClientAndGoodsType(String goodsType, String parkCode) {
        JSONObject jsonObject = new JSONObject();
        baseRestApi = new HttpResponse(ApiUrls.queryByClientAndGoodsTypePath, RestApi.HttpMethod.POST);

        try {
            // goodsType and parkCode are passed through unchecked. With org.json, putting a null
            // value removes the key, so a null argument leaves that key out of the body entirely.
            jsonObject.put("clientType", "APP");
            jsonObject.put("goodsType", goodsType);
            jsonObject.put("parkCode", parkCode);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    //查询用户的积分数量
    public void getConsumePointAcctTotal() {
        JSONObject jsonObject = new JSONObject();
        // custId is sent both in the query string and in the JSON body, and it is concatenated
        // without URL encoding. With custId "C1" the path becomes consumePointAcctTotalPath +
        // "?custId=C1".
        baseRestApi = new HttpResponse(ApiUrls.consumePointAcctTotalPath + "?custId=" + AppContext.getInstance().getPrefs().getCustId(), RestApi.HttpMethod.POST);

        try {
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    //分页查询用户的积分记录
    public void getConsumePointList(int pageSize, int current) {
        JSONObject jsonObject = new JSONObject();
        // The path segments are current then pageSize, the reverse of the parameter order. For
        // example, getConsumePointList(10, 2) builds consumePointListPath + "/2/10?custId=" + the
        // stored custId.
        baseRestApi = new HttpResponse(ApiUrls.consumePointListPath + "/" + current + "/" + pageSize + "?custId=" + AppContext.getInstance().getPrefs().getCustId(), RestApi.HttpMethod.POST);

        try {
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            // The body repeats both numbers as strings through + "", so pageSize 10 is sent as the
            // JSON string "10", not as a number.
            jsonObject.put("pageSize", pageSize + "");
            jsonObject.put("current", current + "");
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    // 更新用户积分
    public void updateConsumePoint(String channelWay) {
        JSONObject jsonObject = new JSONObject();
        // The body holds only the stored custId and the caller's channelWay. No point amount is
        // sent from this side.
        baseRestApi = new HttpResponse(ApiUrls.updateConsumePointPath, RestApi.HttpMethod.POST);

        try {
            jsonObject.put("custId", AppContext.getInstance().getPrefs().getCustId());
            jsonObject.put("channelWay", channelWay);
            baseRestApi.setJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nothing in this class reads code or message, so checking a reply's code is left to whoever
     * receives it.
     */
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

    /**
     * ResultBean merges several reply shapes into one type: paging fields with records, a point
     * balance with sign flags, goods fields with expands, and two month-card lists. Fields left
     * unset keep Java defaults, so 0, false and null cannot be told apart from real zero, false or
     * null values.
     */
    public static class ResultBean {

        /**
         * The paging fields are int and boolean, so an unset paging block reads as 0 and false
         * rather than null.
         */
        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        public int pointAcct;
        public boolean havSingRule;
        public boolean sign;
        /**
         * The Object-typed fields take whatever JSON type arrives (number, string or null). A
         * reader must check the runtime type before casting.
         */
        public Object id;
        public Object appId;
        public Object appName;
        public Object mchNo;
        public Object status;
        public Object appSecret;
        public Object effectiveType;
        public Object effectiveBegin;
        public Object effectiveEnd;
        /**
         * goodsType, clientType and parkCode are typed String and share their names with values
         * that queryByClientAndGoodsType sends.
         */
        public String goodsType;
        public Object createCustId;
        public Object createdAt;
        public Object updatedAt;
        public String clientType;
        public String parkCode;
        /**
         * The two month-card lists have different element types. Either one stays null if it is
         * never set.
         */
        public ArrayList<ShareAvaliableMonthCardYiCheDtos> shareAvaliableMonthCardYiCheDtos;
        public ArrayList<ShareAvaliableMonthCardDtosModel> shareAvaliableMonthCardDtos;
        public ArrayList<PointModel> records;
        public List<ExpandsModel> expands;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPointAcct() {
            return pointAcct;
        }

        public void setPointAcct(int pointAcct) {
            this.pointAcct = pointAcct;
        }

        public boolean isHavSingRule() {
            return havSingRule;
        }

        public void setHavSingRule(boolean havSingRule) {
            this.havSingRule = havSingRule;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getAppId() {
            return appId;
        }

        public void setAppId(Object appId) {
            this.appId = appId;
        }

        public Object getAppName() {
            return appName;
        }

        public void setAppName(Object appName) {
            this.appName = appName;
        }

        public Object getMchNo() {
            return mchNo;
        }

        public void setMchNo(Object mchNo) {
            this.mchNo = mchNo;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(Object appSecret) {
            this.appSecret = appSecret;
        }

        public Object getEffectiveType() {
            return effectiveType;
        }

        public void setEffectiveType(Object effectiveType) {
            this.effectiveType = effectiveType;
        }

        public Object getEffectiveBegin() {
            return effectiveBegin;
        }

        public void setEffectiveBegin(Object effectiveBegin) {
            this.effectiveBegin = effectiveBegin;
        }

        public Object getEffectiveEnd() {
            return effectiveEnd;
        }

        public void setEffectiveEnd(Object effectiveEnd) {
            this.effectiveEnd = effectiveEnd;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public Object getCreateCustId() {
            return createCustId;
        }

        public void setCreateCustId(Object createCustId) {
            this.createCustId = createCustId;
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Object createdAt) {
            this.createdAt = createdAt;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(Object updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public ArrayList<ShareAvaliableMonthCardYiCheDtos> getShareAvaliableMonthCardYiCheDtos() {
            return shareAvaliableMonthCardYiCheDtos;
        }

        public void setShareAvaliableMonthCardYiCheDtos(ArrayList<ShareAvaliableMonthCardYiCheDtos> shareAvaliableMonthCardYiCheDtos) {
            this.shareAvaliableMonthCardYiCheDtos = shareAvaliableMonthCardYiCheDtos;
        }

        public ArrayList<ShareAvaliableMonthCardDtosModel> getShareAvaliableMonthCardDtos() {
            return shareAvaliableMonthCardDtos;
        }

        public void setShareAvaliableMonthCardDtos(ArrayList<ShareAvaliableMonthCardDtosModel> shareAvaliableMonthCardDtos) {
            this.shareAvaliableMonthCardDtos = shareAvaliableMonthCardDtos;
        }

        public ArrayList<PointModel> getRecords() {
            return records;
        }

        public void setRecords(ArrayList<PointModel> records) {
            this.records = records;
        }

        public List<ExpandsModel> getExpands() {
            return expands;
        }

        public void setExpands(List<ExpandsModel> expands) {
            this.expands = expands;
        }

        @Override
        public String toString() {
            // Lists print through their elements' toString. Only the three String fields are
            // wrapped in single quotes, so a null String prints as 'null' while a null Object
            // prints as bare null. The order here differs from declaration order and starts with
            // the two month-card lists.
            return "ResultBean{" +
                    "shareAvaliableMonthCardYiCheDtos=" + shareAvaliableMonthCardYiCheDtos +
                    ", shareAvaliableMonthCardDtos=" + shareAvaliableMonthCardDtos +
                    ", total=" + total +
                    ", size=" + size +
                    ", current=" + current +
                    ", searchCount=" + searchCount +
                    ", pages=" + pages +
                    ", records=" + records +
                    ", pointAcct=" + pointAcct +
                    ", havSingRule=" + havSingRule +
                    ", sign=" + sign +
                    ", id=" + id +
                    ", appId=" + appId +
                    ", appName=" + appName +
                    ", mchNo=" + mchNo +
                    ", status=" + status +
                    ", appSecret=" + appSecret +
                    ", effectiveType=" + effectiveType +
                    ", effectiveBegin=" + effectiveBegin +
                    ", effectiveEnd=" + effectiveEnd +
                    ", goodsType='" + goodsType + '\'' +
                    ", createCustId=" + createCustId +
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    ", clientType='" + clientType + '\'' +
                    ", parkCode='" + parkCode + '\'' +
                    ", expands=" + expands +
                    '}';
        }
    }
}
