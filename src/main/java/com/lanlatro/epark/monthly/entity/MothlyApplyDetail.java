/*
 * Holds the fee details quoted for a parking-lot monthly-card application, on top of ResBase's
 * common response fields. It is Serializable so it can travel to the confirmation screen in an
 * Intent. Everything is kept as text, including the month count and the total price.
 */
package com.lanlatro.epark.monthly.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 停车场包月服务确认单
 */
public class MothlyApplyDetail extends ResBase implements Serializable {
    /**
     * Only orderid and ploname are public and writable. The remaining fields are exposed read-only
     * through getters.
     */
    public String orderid;
    public String ploname;//停车场名称
    private String carplate;
    private String realname;
    private String phone;
    private String typename;//包月类型
    private String cardnum;//包月月数
    private String beginDate;
    private String endDate;
    private String allPrice;

    public String getCarplate() {
        return carplate;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getTypename() {
        return typename;
    }

    public String getCardnum() {
        return cardnum;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAllPrice() {
        return allPrice;
    }
}
