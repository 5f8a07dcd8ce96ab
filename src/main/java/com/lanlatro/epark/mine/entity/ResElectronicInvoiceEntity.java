/*
 * Models a payment record that can be picked for an electronic invoice, along with the month
 * groups (month plus records) that hold such records. Besides the fields Gson fills, it carries
 * two local flags: isSelect marks a record the user has chosen, and isGroup marks a header row.
 * The two-argument constructor creates such a header row with only monthdesc set. isMonthUser uses
 * ordertype to tell month-card records from temporary parking ones.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResElectronicInvoiceEntity extends ResBase{

    /** 非分页接口返回月份 */
    @SerializedName("month")
    public String month;

    /** 非分页接口请求时下的订单 */
    @SerializedName("records")
    public List<ResElectronicInvoiceEntity> records;

    @SerializedName("cid")
    public String cid;  //分页接口缴费记录主键
    @SerializedName("orderid")
    public String orderid;  //临停订单id
    @SerializedName("actualpay")
    public String actualpay;  //分页接口实付
    @SerializedName("berthcode")
    public String berthcode;  //泊位号
    @SerializedName("carnumber")
    public String carnumber; //车牌号
    @SerializedName("paytime")
    public String paytime;  //缴费时间
    @SerializedName("ordertype")
    public String ordertype;  //临停与包月标识 ( 1：临停 或 ​2：包月)
    public String id; //月卡 缴费时订单id
    public String chacode;
    @SerializedName("payid")
    public String payid; //缴费订单id ,用与查询订单详情

    @SerializedName("parktype")
    public String parktype;


    @SerializedName("sectionid")
    public String sectionid;

    @SerializedName("sectionname")
    public String sectionname;

    @SerializedName("monthdesc")
    public String monthdesc;

    @SerializedName("time")
    public String time;

    @SerializedName("size")
    public String size;

    @SerializedName("cantonid")
    public String cantonid;

    @SerializedName("cantonname")
    public String cantonname;


    /** 正在被选中 */
    private boolean isSelect;
    /**
     * The selection state lives only on this object; callers toggle it as the user picks records.
     */
    public void setIsSelect(boolean isSelect){
        this.isSelect = isSelect;
    }
    public boolean isSelect(){
        return isSelect;
    }

    private boolean isGroup;
    public void setIsGroup(boolean isGroup){
        this.isGroup = isGroup;
    }

    public boolean isMonthGroup(){
        return isGroup;
    }

    public boolean isMonthUser(){
        // Only ordertype "2" counts as a month record; "1", null or any other value gives false.
        return "2".equals(ordertype);
    }

    /**
     * Builds a group header row: every other field stays null or false, including isSelect.
     */
    public ResElectronicInvoiceEntity(boolean isGroup,String monthdesc){
        this.isGroup = isGroup;
        this.monthdesc = monthdesc;
    }
}
