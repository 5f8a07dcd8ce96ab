/*
 * Models one electronic invoice record from the server and, through records, the month groups that
 * hold such records. isMonthUser, isInvoiced and getStateColorId read the numeric invoicetype and
 * invoicestate. Callers set the isGroupItem flag through its setter to mark an entry as a group
 * row.
 */
package com.lanlatro.epark.mine.entity;

import android.support.annotation.ColorRes;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电子发票开票记录
 */

public class ResEleInvoiceRecordEntity extends ResBase{
    public String createTickStr;

    /** 非分页接口返回月份 */
    @SerializedName("month")
    public String month;

    /** 非分页接口请求时下的订单 */
    @SerializedName("records")
    public List<ResEleInvoiceRecordEntity> records;

    @SerializedName("invoiceid")
    public String invoiceid;

    public String id;

    @SerializedName("invoicetype")
    public int invoicetype;

    @SerializedName("invoicestate")
    public int invoicestate;

    @SerializedName("invoicestatename")
    public String invoicestatename;

    @SerializedName("createtime")
    public String createtime;

    @SerializedName("amount")
    public String amount;

    @SerializedName("ordertype")
    public String ordertype;

    @SerializedName("ordertypename")
    public String ordertypename;

    public String content;

    public String invoiceStatStr;

    public boolean isMonthUser(){
        // Only invoicetype 2 counts, and the int default 0 gives false.
        return 2 == invoicetype;
    }

    public boolean isInvoiced(){
        return 3 == invoicestate;
    }

    @ColorRes
    public int getStateColorId(){
        int colorid;
        // invoicestate is turned into a string so it can be switched on. 1 and 4 give the orange
        // theme color, 2 gives blue, and 3 or any other value gives text_02.
        switch (invoicestate+""){
            case "1":
            case "4":
                // 正在开票 开票失败
                colorid = R.color.theme_orange;
                break;
            case "2":
                colorid = R.color.theme_blue; // 开票待审
                break;
            case "3":
                colorid = R.color.text_02; // 已开票
                break;
            default:
                colorid = R.color.text_02; // 其它
                break;
        }

        return colorid;
    }

    private boolean isGroupItem;
    public void setIsGroupItem(boolean isGroupItem){
        this.isGroupItem = isGroupItem;
    }

    public boolean isGroupItem(){
        return isGroupItem;
    }
}
