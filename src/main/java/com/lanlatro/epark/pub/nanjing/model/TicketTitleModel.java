/*
 * Holds one invoice title with its ids, flags and tax number. Titles are ordered by isDefault, so
 * sorting puts higher isDefault values first.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * An invoice title of the user. Titles sort with the default one first, so the first in a
 * sorted list is the one offered preselected.
 */
public class TicketTitleModel implements Serializable, Comparable<TicketTitleModel> {

    public String id;
    public String titleName;
    /**
     * Only the numeric size of isDefault matters to compareTo.
     */
    public int isDefault;
    public String createTime;
    public String custId;
    public int delflag;
    public String invoiceType;
    public String thirdCustId;
    public String buyerTaxNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setThirdCustId(String thirdCustId) {
        this.thirdCustId = thirdCustId;
    }

    public String getBuyerTaxNo() {
        return buyerTaxNo;
    }

    /**
     * Returns other.isDefault minus this.isDefault, which gives descending order. With this at 0
     * and other at 1 the result is 1, so this sorts after other and the default title comes first.
     * Equal flags return 0, so Collections.sort, which is stable, keeps their existing order.
     */
    @Override
    public int compareTo(TicketTitleModel other) {
        return other.isDefault - isDefault;
    }
}
