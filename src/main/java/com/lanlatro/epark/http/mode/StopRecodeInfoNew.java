/*
 * One parking record as parsed from the server, Serializable so it can be stored or passed as a
 * whole. Helpers turn the payment-way and car-type codes into Chinese labels and the isdiscount
 * flag into a boolean. Amounts are kept as strings, and the one numeric check goes through
 * MathsUtil.getDouble.
 */
package com.lanlatro.epark.http.mode;

import com.lanlatro.epark.util.MathsUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 停车记录
 */
public class StopRecodeInfoNew implements Serializable {

    public static final long serialVersionUID = 1L;
    public String berthcode; // 泊位号
    public String inentryname;// 入口名称
    public String orderid; // 订单ID
    public String ploid; // 车场id
    public String total;//总金额
    public String shouldpay;//应付款
    public String billduration; //计费时长
    public String discountprice;//减负信息
    public long intime; // 进场时间
    public long applytime; // 申请时间
    public String discounttip; //折扣优惠信息
    public String carplate; // 车牌号
    public long outtime; // 出场时间  //结算时间
    public long billstart; // 开始计费时间
    public String outentryname;// 出口名称
    public String carplatecolorname; // 车牌颜色名称
    public String state; // 订单状态（成功，被锁，被转，失败）
    public String ordercode;//订单号
    public String paymethod;
    public String duration; // 本次停车时长
    public String applyway;//缴费方式
    public String paytype;// 电子支付方式（支付宝，微信支付）
    public String actualpay; // 实扣
    @SerializedName("isdiscount")
    public String isdiscount; // 是否减负
    public String safefee; // 服务费
    public String cantonid;
    public String addtime;//  缴费成功时间
    public String couponprice; //抵用金额
    public String comid;//  公司ID
    public List<Photos> photos; // 取证图片路径
    public String photoname;
    public String photopath;
    public String mebtel;//用户手机号
    public String paymentwayname;//支付方式名称
    public String cartype;// 车类型
    public String posusertel;
    public String delayfee; // 逾期费
    public String paymentway; // 支付方式
    public String sectionid;//路段id（收费路段）
    /**
     * Gson fills this from either "secname" or "parkingarea".
     */
    @SerializedName(value = "secname", alternate = "parkingarea")
    public String parkingarea;//路段名称
    public String areaid;//片区id；
    public String systype;//系统类型
    public String totalFee; // 总金额
    @SerializedName("discountrate")
    public String discountrate;//减负比例,九折传0.9
    public String arrearstime;//逾期时间

    /**
     * A non-null paymentwayname from the server wins outright. Otherwise paymentway picks the
     * label: "1" gives free payment when MathsUtil.getDouble(actualpay) returns 0 and wallet
     * payment otherwise; "2" gives cash, "3" monthly card and "4" free. Null or any other code
     * returns the empty string, never null.
     */
    public String getPaymentWayName() {
        String result = "";
        if (paymentwayname != null) return this.paymentwayname;
        if ("1".equals(this.paymentway)) {
            if (0 == MathsUtil.getDouble(this.actualpay))
                result = "免费支付";
            else
                result = "钱包支付";
        } else if ("2".equals(this.paymentway)) {
            result = "现金支付";
        } else if ("3".equals(this.paymentway)) {
            result = "月卡支付";
        } else if ("4".equals(this.paymentway)) {
            result = "免费支付";
        }
        return result;
    }

    public class Photos implements Serializable {
        public String photoname;// 取证图片名
        public String photopath;// 取证图片路径
    }

    /**
     * Uses the same table as ResBackDetail.getCarTypeName(): "1" to "5" map to labels, and null or
     * anything else returns null.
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
     * 是否减负
     *
     * @return 为1则为减负
     */
    public boolean isDiscount() {
        // A null flag compares as false, so a missing value reads as not discounted.
        return "1".equals(isdiscount);
    }
}
