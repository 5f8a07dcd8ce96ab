/*
 * Holds one month card as the server returns it. The expiry and renewal flags arrive as strings
 * and are read through isDeadline and isRenew. Serializable lets it travel in a Bundle.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 月卡信息：卡类型、路段、车牌、单价、张数和有效期
 */
public class ResMonthCardInfo extends ResBase implements Serializable {
    public String monthcardid;
    public String cardtypeid;
    public String sectionname;
    public String carnumber;
    public String charge;//单价
    public int number = 1;//购买月数
    public String shouldpay;//应付金额
    public String stime;//开始时间
    public String etime;//结束时间
    public String isexpire;//1 已过期
    public String isrenew;//1 已续费

    /**
     * True only for exactly "1"; null or any other value counts as not expired.
     */
    public boolean isDeadline() {
        return "1".equals(isexpire);
    }

    public boolean isRenew() {
        return "1".equals(isrenew);
    }
}
