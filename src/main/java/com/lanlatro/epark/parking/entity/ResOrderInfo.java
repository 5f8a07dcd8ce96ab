/*
 * Holds one parking order's public fields and adds read-only checks over them. The checks say
 * whether the order can still be paid, whether a plate warning must be shown first and whether the
 * discount applies, and they map cartype codes to names. None of them changes any field.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 停车订单信息：扫码、自主缴费、补缴共用
 */
public class ResOrderInfo implements Serializable {
    public String orderid;//订单id
    public String arrearid;//欠费记录id
    public String comid;//公司id
    public String mebid;//会员id
    public String sectionid;//路段id
    public String cantonid;//区域id
    public String secname;//路段名称
    public String berthcode;//泊位号
    public String carplate;//车牌号
    public String cartype;//车辆类型
    public String username;//收费员
    public int billstate;//1 停车中 2 已结束无需缴费 3 已出场待缴费
    public int isbind;//2 车牌未绑定
    public long intime;//入场时间
    public long outtime;//出场时间
    public long applytime;//申请时间
    public String duration;//停车时长
    public String applyduration;//申请时长
    public int effectiveduration;//剩余有效时长(分钟)
    public String shouldpay;//应付金额
    public String shouldpayfee;//应付费用
    public String shouldpayfee_coupon;//用券后应付费用
    public String actualpay;//已付金额
    public String couponno;//优惠券编号
    public String freepaymessage;//免费提示
    public String selfCarnumTips;//非本人车牌提示
    public String discountrate;//减负比例,九折传0.9
    public String isdiscount;//1 减负

    /**
     * 停车中或已出场待缴费的订单可以缴费
     */
    public boolean isOrderCanContribute() {
        // States 1 and 3 allow payment. State 2 does not, and neither does 0, the int default, so
        // an order whose billstate was never set cannot be paid.
        return billstate == 1 || billstate == 3;
    }

    /**
     * 有非本人车牌提示时先弹框确认
     */
    public boolean isShowDialog() {
        // The null check comes first, so a missing tip returns false. A tip made only of spaces
        // still has length and returns true.
        return selfCarnumTips != null && selfCarnumTips.length() > 0;
    }

    /**
     * 是否减负
     *
     * @return 为1则为减负
     */
    public boolean isDiscount() {
        // Calling equals on the literal makes a null isdiscount return false instead of throwing.
        return "1".equals(isdiscount);
    }

    /**
     * Same code-to-name table as StopRecodeInfoNew. Unknown or null codes return null.
     */
    public String getCarTypeName() {
        // The guard is needed because a switch on a null String throws NullPointerException. With
        // it, "5" gives 中型车, while null or "6" ends at the final return null.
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
}
