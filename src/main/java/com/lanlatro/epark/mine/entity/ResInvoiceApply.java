/*
 * Collects the fields of an invoice request before ElectronicInvoiceInputModel turns them into
 * request parameters. Most setters return this so calls can be chained, as in
 * apply.setTitle(t).setEmail(e).setAmount(a). The setters for invoicetype, orderid, payid and
 * paytime return void and end a chain. The nested PloOrders pairs a space id with a payment record
 * id.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 电子发票填写界面实体类，用于发起开票请求
 */

public class ResInvoiceApply extends ResBase{

    public ResInvoiceApply setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public ResInvoiceApply setCantonid(String cantonid) {
        this.cantonid = cantonid;
        return this;
    }

    public ResInvoiceApply setCantonname(String cantonname) {
        this.cantonname = cantonname;
        return this;
    }

    public ResInvoiceApply setContent(String content) {
        this.content = content;
        return this;
    }

    public ResInvoiceApply setEmail(String email) {
        this.email = email;
        return this;
    }

    public ResInvoiceApply setMonorders(String monorders) {
        this.monorders = monorders;
        return this;
    }

    public ResInvoiceApply setPayorders(String payorders) {
        this.payorders = payorders;
        return this;
    }

    public ResInvoiceApply setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * companyCode is sent under the key taxpayernum, not under its own name.
     */
    public ResInvoiceApply setCompanyCode(String  companyCode) {
        this.companyCode = companyCode;
        return this;
    }

    public ResInvoiceApply setPloOrders(String ploOrders) {
        this.ploOrders = ploOrders;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain; the model adds invoicetype only on its
     * new-interface path.
     */
    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    /** 发票类型，新版开票接口随请求一起提交 */
    public int invoicetype;

    /** 车场 通行费记录ID，多个用英文分割 */
    public String payid;

    /** 车控 缴费订单id */
    public String orderid;

    /** 开票金额 */
    public String amount;

    /** 用于定位 */
    public String cantonid;

    /**
     * When cantonid or cantonname is null, the model sends "0" in its place.
     */
    public String cantonname;

    /* 发票内容 */
    public String content;

    /* 邮箱 */
    public String email;

    /** 月租订单ID,多个用英文逗号分隔 */
    public String monorders;

    /** 临停订单ID，多个用英文逗号分隔 */
    public String payorders;

    public String orderids;

    /** 车场订单 */
    public String ploOrders;

    /* 发票抬头 */
    public String title;

    /* 税号 */
    public String companyCode;

    /** 缴费时间 */
    public String paytime;

    /** 实际支付金额 车控 */
    public String actualpays;

    /** 实际支付总额 */
    public String actualpayTotle;

    /** 缴费订单ID；车控 */
    public String payids;

    /**
     * 车场订单项
     */
    public static class PloOrders implements Serializable {

        /** 车控车位编号 */
        public String id;

        /** 反写车控停车缴费记录id */
        public String cid;

        /**
         * Both ids are set at construction, and Serializable lets instances be stored or passed as
         * serialized objects.
         */
        public PloOrders(String id, String cid) {
            this.id = id;
            this.cid = cid;
        }
    }
}
