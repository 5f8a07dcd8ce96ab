/*
 * Server reply to a recharge order. It holds the parameters handed to the WeChat Pay SDK, plus the
 * app's own order and recharge identifiers and an optional countdown.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResRechargeMoney extends ResBase {
    @SerializedName("appid")
    public String appid;//微信分配的公众账号ID(企业号corpid即为此appId)
    @SerializedName("noncestr")
    public String noncestr;//随机字符串，不长于32位
    /**
     * Gson accepts any of "package", "parampackage" or "packagestr" for this field.
     */
    @SerializedName(value = "package", alternate = {"parampackage", "packagestr"})
    public String packagestr;//订单详情扩展字符串
    @SerializedName("partnerid")
    public String partnerid;//微信支付分配的商户号
    @SerializedName("prepayid")
    public String prepayid;//微信返回的支付交易会话ID
    /**
     * Named wx_sign in code but read from the JSON key "sign".
     */
    @SerializedName("sign")
    public String wx_sign;//签名
    @SerializedName("freepaymessage")
    public String freepaymessage;//免单提示
    @SerializedName("timestamp")
    public String timestamp;//时间戳

    @SerializedName("token")
    public String token;
    @SerializedName("url")
    public String url;
    @SerializedName("payno")
    public String payno;
    @SerializedName("rechargecode")
    public String rechargeno;
    @SerializedName("rechargeid")
    public String rechargeid;
    /**
     * A boxed Long, so it stays null when the JSON omits countdown instead of reading as 0.
     */
    @SerializedName("countdown")
    public Long countdown;

    @SerializedName("payparams")
    public String payparams;


}
