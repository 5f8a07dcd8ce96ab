/*
 * Invoice detail response: the order type sits at the top level and the invoice fields in the
 * nested InvoiceData.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 电子发票详情
 */
public class ResInvoiceDetailEntity extends ResBase implements Serializable {
    public InvoiceData data;
    public String ordertype;//1 临停 2 包月

    /**
     * equals is called on the literal, so a null ordertype reads as not monthly.
     */
    public boolean isMonthUser() {
        return "2".equals(ordertype);
    }

    public static class InvoiceData implements Serializable {
        public String invoicestate;//2 已开票
        public String invoicestatename;
        public String suretime;//开票时间
        public String applytime;
        public String email;
        public String title;//发票抬头
        public String taxpayernum;//纳税人识别号
        public String content;
        public String amount;
        public String url;//发票下载地址

        /**
         * Only invoicestate 2 counts as issued; null or any other state gives false.
         */
        public boolean isInvoiced() {
            return "2".equals(invoicestate);
        }
    }
}
