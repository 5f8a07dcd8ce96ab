/*
 * Detail of one unpaid parking order as parsed from the server, built on the shared response base.
 * Besides raw fields it offers derived views: a delay fee that is never null, a car-type label, a
 * discount check and region checks against cantonid. It is Serializable, and so is its nested
 * photo type.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResBackDetail extends ResBase implements Serializable {

    public List<Photos> photos;//逃单图片对象

    public String arrearid;//欠费记录id
    public String orderid;//订单id
    /**
     * Gson fills this from either "secname" or "sectionname" in the JSON.
     */
    @SerializedName(value = "secname", alternate = "sectionname")
    public String secname;//路段名称
    public String delayfee;

    public String getDelayfee() {
        // Substitutes "0.00" for a missing fee, so callers never receive null.
        return delayfee==null?"0.00":delayfee;
    }

    public void setDelayfee(String delayfee) {
        this.delayfee = delayfee;
    }

    public class Photos implements Serializable {
        public String photoname;//图片名
        public String photopath;//图片路径

        public void setPhotoname(String photoname) {
            this.photoname = photoname;
        }

        public String getPhotoname() {
            return photoname;
        }

        public void setPhotopath(String photopath) {
            this.photopath = photopath;
        }

        public String getPhotopath() {
            return photopath;
        }
    }

    public String cantonid;

    //0.00或者null
    public String total;

    public long outtime;

    public long billstarttime;

    public long intime;
    public String parkfee;//停车费
    public String safefee;//安全服务费
    @SerializedName("price")
    public double price;//合计
    public String carplate;//车牌号码
    public String parktime;//停车时间
    public String discountprice;//减负金额
    public String ordercode;//订单号
    public String carplatecolorname;//车牌颜色名称
    public String cartype;//车辆类型
    public String berthcode;//车位号
    public String applyduration;
    public String arrearstime;// 逃单时间
    public String duration;// 本次停车时长
    public String parkTimeStr;
    public String discounttip;
    public String bookrecordid;
    public String billduration;
    public String shouldpay;
    public double orderprice;

    /**
     * True only for the exact string "1"; null or any other value counts as no discount.
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }

    @SerializedName("isdiscount")
    public String isdiscount;//是否减负

    @SerializedName("discountrate")
    public String discountrate;//减负比例,九折传0.9

    /**
     * Compares cantonid with a fixed region code, so a null cantonid gives false; isGaoChun below
     * works the same way.
     */
    public boolean isJiangning() {
        return "320115".equals(cantonid);
    }


    public boolean isGaoChun() {
        return "320118".equals(cantonid);
    }

    /**
     * Maps codes "1" to "5" to Chinese labels. Null or any other code returns null, so callers
     * must handle a missing label.
     */
    public String getCarTypeName() {
        if (cartype != null) {
            switch (cartype) {
                case "1":
                    return "小型车";
                case "2":
                    return "大型车";
                case "3":
                    return "上下学车辆";
                case "4":
                    return "新能源";
                case "5":
                    return "中型车";
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Changed only by setJiangning() or by Gson. It is separate from isJiangning(), which reads
     * cantonid instead.
     */
    public boolean jiangning;

    public void setJiangning(boolean jiangning) {
        this.jiangning = jiangning;
    }

    public boolean check;
}
