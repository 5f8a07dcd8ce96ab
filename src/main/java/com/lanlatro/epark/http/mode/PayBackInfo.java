/*
 * Holds one parking order row from the server, with Gson mapping capitalised JSON keys onto the
 * fields, and defines how rows sort.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class PayBackInfo implements Comparable<PayBackInfo> {

    @SerializedName("AddTime")
    public String AddTime;//下单时间
    @SerializedName("ArrearsOrderCode")
    public String ArrearsOrderCode;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("OrderType")
    public String OrderType;//1已缴费 2已申请 3欠费
    @SerializedName("IsDouble")
    public String IsDouble;// 0 不是二次变价的订单 ； 1是二次变价的订单
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("ParkDuration")
    public String ParkDuration;//总时长
    @SerializedName("ActualDuration")
    public String ActualDuration;//实际计费时长
    @SerializedName("ApplyDuration")
    public String ApplyDuration;//申请时长
    @SerializedName("AreaName")
    public String AreaName; //所属区域
    @SerializedName("SectionName")
    public String SectionName;//路段名称
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;//剩余欠费
    @SerializedName("ArrearsTips")
    public String ArrearsTips;//提示


    @Override
    public int compareTo(PayBackInfo o) {
        // The comparison is reversed so sorting is descending: a higher OrderType comes first (for
        // example "3" before "1"), and ties put the later StartParkingTime string first. Both
        // fields are compared as strings and must be non-null on both objects.
        return o.OrderType.compareTo(OrderType)!=0?o.OrderType.compareTo(OrderType):o.StartParkingTime.compareTo(StartParkingTime);
    }
}
