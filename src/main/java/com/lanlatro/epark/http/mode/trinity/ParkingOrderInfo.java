/*
 * Holds one parking order as received from the server and passed between screens as Serializable.
 * It covers fees, discounts, timing, payment method, contribution and correction state, and
 * vehicle details. Most flags are strings turned into booleans by exact matches against "1", "2"
 * or "6", so null or unexpected codes read as false. A static method, usable without an instance,
 * maps vehicle type codes to display names, and getTimeStringPark renders serviceTime as elapsed
 * days, hours and minutes.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import java.io.Serializable;

public class ParkingOrderInfo implements Serializable {
    //0:普通配置 1:每人限一次 2:每车限一次 3:每天限一次 4:不限次
    public int freeorderstate;
    public int manualOrder;
    public String orderlock;
    public String isfreeze;
    public String safefee;
    public String discountprice;
    public String isdiscount;
    public String isPayEnough;
    public String discounttip;
    public String discountrate;
    public long startTime;
    public long serviceTime;
    public long parktime;
    public String comid;//公司id
    public String ordercode;
    public String orderid;
    public String berthcode;
    public String cantonid;
    public String payprice;
    public String carnum;
    public String totalFee;
    public long intime;
    public String secname;
    public String carnumber; //车牌号
    public String sectionname; // 交易类型
    public String parkName;
    public String iscard;
    public String parktype;
    public String actualpay;
    public String channel; // appid
    public String parkingstatus; // 监督员标识
    public String canfreepay; // 是否可以贡献
    /**
     * Starts as "0" rather than null for instances built with new.
     */
    public String useunionpay="0";
    public String carplatecolourname;
    public String vehicletype; // 1:小型车；2:大型车；3:上下学车辆；4:新能源;5：中型车
    public String totalpayamount;//贡献支付费用
    public String totalpaytime;//贡献时间
    //是否可以进行贡献时长缴费、支付完成前车辆禁止停车、倒数
    public String shouldpay;
    public String isforward;//0.无 1.贡献时长 2. 支付完成前车辆禁止停车 3.用户取消预约单 4.监督员取消预约单 5.用户取消停车单 6.监督员取消停车单 7.GPS主动修泊
    public String isfreepay; //是否可开启免密支付 1：是 0：否
    public Long countdown; // 倒计时时间，秒为单位
    public String freepaymessage; // 免密支付出提示信息
    public long parktimeforwc; // 本次停车时长
    public String dockingpay; // 预约状态的停车单补缴停车费
    public String shouldpayfee; // 预约状态的停车单应缴费用
    public String paymethod; // 收费策略，1是预付费，2是后付费
    public Long time; // GPS主动修泊倒计时时间
    public String forwardtype;//（本地字段）1.去贡献时长详情界面   2.界面倒计时
    public String orderprice;//订单费用
    public String applyway;//申请方式：1.手机app， 2.支付宝小程序、3.自定义电子码 4.微信生活号 5：官网 6:PDA
    public String insurememo;//费用细节
    public String isJiangBei;
    public String changetips;//线上停车UI提示 纠错停车单提示，示例：您的停车单已被纠错，纠错金额为{XXXX}元，已进入缴费阶段
    public String correctBerthTip;//未纠错前提示语
    public String allowCorrect;//是不需要进行违章处理 1:有违章不能继续支付
    public boolean showPrice = false;//用来区分列表数据为大头针停车场(路内暂时用不到)
    public boolean isPark;//用来区分是否是路外，true 路外，false 路内

    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }

    public boolean isPayEnough() {
        return "1".equals(isPayEnough);
    }

    /**
     * paymethod "1" and "2" are checked separately, so any other value makes both isPrePaid and
     * isPostPaid false.
     */
    public boolean isPrePaid() {
        return "1".equals(paymethod);
    }

    public boolean isPostPaid() {
        return "2".equals(paymethod);
    }

    public boolean isCanContribute() {
        return "1".equals(canfreepay);
    }

    public boolean isVerSupervisor() {
        return "1".equals(parkingstatus);
    }

    public boolean isFreezingTime() {
        // A null or empty isfreeze gives false; only "2" returns true.
        boolean result = false;
        if (!TextUtils.isEmpty(isfreeze))
            result = "2".equals(isfreeze);
        return result;
    }

    public boolean isForward() {
        return "2".equals(isforward);
    }

    /**
     * True only when isforward is "2" and forwardtype is "1"; forwardtype alone has no effect.
     */
    public boolean isToContributeDetail() {
        return isForward() && "1".equals(forwardtype);
    }

    /**
     * Uses the same isforward gate with forwardtype "2", so this method and isToContributeDetail
     * can never both be true.
     */
    public boolean isToContributeCountDown() {
        return isForward() && "2".equals(forwardtype);
    }

    public boolean isApplyWayForApp() {
        return "1".equals(applyway);
    }

    public boolean isApplyWayForPDA() {
        return "6".equals(applyway);
    }

    /**
     * This is the paymethod code that isPostPaid checks for.
     */
    public static final String FLAG_PAYMETHOD_POST = "2";
    //车辆类型（1:小型车；2:大型车；3:上下学车辆；4:新能源）还有一个是5：中型车
    public static final String FLAG_VEHICLE_DEFAULT = "1";
    public static final String FLAG_VEHICLE_BIG = "2";
    public static final String FLAG_VEHICLE_SCHOOL = "3";
    public static final String FLAG_VEHICLE_ENERGY = "4";
    public static final String FLAG_VEHICLE_MIDDLE = "5";

    public String getVehicleTypeStr() {
        return getVehicleTypeStr(this.vehicletype);
    }

    public static String getVehicleTypeStr(String vehicletype) {
        // Starts from the small-car name, so null and unknown codes such as "9" also return it.
        // BindCarInfo.getVehicleTypeName returns null in those cases instead.
        String result = "小型车";
        if (vehicletype != null) {
            switch (vehicletype) {
                case FLAG_VEHICLE_DEFAULT:
                    result = "小型车";
                    break;
                case FLAG_VEHICLE_BIG:
                    result = "大型车";
                    break;
                case FLAG_VEHICLE_SCHOOL:
                    result = "上下学车辆";
                    break;
                case FLAG_VEHICLE_MIDDLE:
                    result = "中型车";
                    break;
                case FLAG_VEHICLE_ENERGY:
                    result = "新能源";
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /*用于路内停车场没有倒计时的出场状态*/
    public String getTimeStringPark() {
        String timeString;
        // serviceTime is read as seconds with its sign dropped. Math.abs(Long.MIN_VALUE) stays
        // negative, so that value also lands in the zero branch.
        long date = Math.abs(serviceTime);
        if (date <= 0) {
            timeString = "已停0天0小时0分";
        } else {
            // For example, 90061 seconds gives 1 day, 1 hour (25 hours mod 24) and 1 minute (1501
            // minutes mod 60); leftover seconds are dropped.
            long dd = (date / 60 / 60 / 24);
            long HH = (date / 60 / 60 % 24);
            long mm = (date / 60 % 60);
            timeString = "已停" + dd + "天" + HH + "小时" + mm + "分";
        }
        return timeString;
    }
}
