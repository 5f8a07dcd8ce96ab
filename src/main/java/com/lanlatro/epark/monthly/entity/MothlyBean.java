/*
 * Serializable record of one monthly card or payment entry, as the park list models return it,
 * carrying prices, card period, plate, a usage flag and owner data as strings plus one int. Most
 * fields sit behind getters and setters, while the id-like and owner fields are public and are
 * read or written directly; neither route holds any logic.
 */
package com.lanlatro.epark.monthly.entity;

import java.io.Serializable;

public class MothlyBean implements Serializable {

    private String unitPrice;

    private String typename;

    /**
     * Public field with no getter or setter, so callers read and write it directly.
     */
    public String isReFee;

    private String remark;

    private String cardbegintime;

    private String cardendtime;

    private String carplate;

    private String isUsed;

    /**
     * The only numeric field; it stays 0 when never set.
     */
    private int passTime;

    private String ploname;

    private String shouldpay;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCardbegintime() {
        return cardbegintime;
    }

    public void setCardbegintime(String cardbegintime) {
        this.cardbegintime = cardbegintime;
    }

    public String getCardendtime() {
        return cardendtime;
    }

    public void setCardendtime(String cardendtime) {
        this.cardendtime = cardendtime;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public int getPassTime() {
        return passTime;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    public String getPloname() {
        return ploname;
    }

    public void setPloname(String ploname) {
        this.ploname = ploname;
    }

    public String getShouldpay() {
        return shouldpay;
    }

    public void setShouldpay(String shouldpay) {
        this.shouldpay = shouldpay;
    }

    public String cardnum;
    public String typeid;
    /**
     * parkComid and parkcomid differ only in case and are separate values, so setting one leaves
     * the other unchanged.
     */
    public String id, parkComid,parkcomid, realname, phone;
}
