/*
 * Plain data holder for one pay request, filled from the response JSON and read through its
 * getters by UnifyPayResultCallback, which takes a different subset of fields for each pay type.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * The pay request the server signs for the app: WeChat app pay fields, the mini-program path
 * and user, or the UnionPay tn.
 */
public class AppPayRequestModel implements Serializable {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Sent under the key "package" in both the type 1 and type 2 maps.
     */
    public String packagePrepay;
    public String noncestr;
    public String sign;
    /**
     * Sent under the key "timeStamp".
     */
    public String timestamp;
    public String msgType;
    public String appScheme;
    public String minipath;
    public String miniuser;
    /**
     * Read only by the pay type 3 branch, where an empty value stops the payment.
     */
    public String tn;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagePrepay() {
        return packagePrepay;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public String getMinipath() {
        return minipath;
    }

    public String getMiniuser() {
        return miniuser;
    }

    public String getTn() {
        return tn;
    }
}
