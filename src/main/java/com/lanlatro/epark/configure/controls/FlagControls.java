/*
 * Maps a configuration flag string to the resource id of its icon. It covers main tabs, home grid
 * items, mine-page items and payment channels. getIcon is one switch on the flag text; a null flag
 * or any flag not listed leaves the result at 0, so callers get 0 as the "no icon" answer.
 * FlagControlsSub overrides getIcon and falls back to this table for every flag it does not handle
 * itself, so these entries act as the shared default.
 */
package com.lanlatro.epark.configure.controls;

import android.support.annotation.DrawableRes;

import com.lanlatro.epark.R;

public class FlagControls {

    /**
     * String switch cases compare with equals, so matching is exact and case-sensitive. For
     * example "tab_main_home" matches nothing and the method returns 0.
     */
    @DrawableRes
    public int getIcon(final String flag) {
        // 0 stays as the result when nothing matches; Android never assigns 0 to a real resource,
        // so it reads as "none".
        @DrawableRes int resource = 0;
        // Switching on a null String throws NullPointerException, so null has to be screened out
        // before the switch.
        if (flag != null) {
            switch (flag) {
                // The tab entries return R.drawable selector resources, while most item entries
                // return R.mipmap images; to the caller both are plain int ids.
                case "TAB_MAIN_HOME"://首页
                    resource = R.drawable.home_label_home_selector;
                    break;
                // TAB_MAIN_SERVICE has no body and falls through, so the service tab shares the
                // nearby tab's selector (FlagControlsSub gives it its own).
                case "TAB_MAIN_SERVICE"://服务
                case "TAB_MAIN_NEAR"://周边
                    resource = R.drawable.home_label_near_selector;
                    break;
                case "TAB_MAIN_MINE"://我的
                    resource = R.drawable.home_label_mine_selector;
                    break;
                // The ITEM_HOME_* entries are the home screen grid items.
                case "ITEM_HOME_PARK_ROAD"://路内停车
                    resource = R.mipmap.home_park_road_ic;
                    break;
                case "ITEM_HOME_PARK_LOT"://路外停车
                    resource = R.mipmap.home_park_lot_ic;
                    break;
                case "ITEM_HOME_PARK_CHARGE"://充电产品
                    resource = R.mipmap.home_park_charge_ic;
                    break;
                case "ITEM_HOME_SELF_MOVE"://自助移车
                    resource = R.mipmap.nj_icon_yiche;
                    break;
                case "ITEM_HOME_QUICK_RECHARGE"://快速充值
                    resource = R.mipmap.home_recharge_ic;
                    break;
                case "ITEM_HOME_PARK_RECORD"://停车记录
                    resource = R.mipmap.home_order_ic;
                    break;
                case "ITEM_HOME_PAYMENT_ARREARS"://补缴
                    resource = R.mipmap.home_payback_ic;
                    break;
                case "ITEM_HOME_PAYMENT_OTHERS"://代缴
                    resource = R.mipmap.home_topay_ic;
                    break;
                case "ITEM_HOME_PAYMENT_RECORD"://缴费记录
                    resource = R.mipmap.home_paymentrecord_ic;
                    break;
                case "ITEM_HOME_ARREARS_RECORD"://补缴记录
                    resource = R.mipmap.home_bujiao_ic;
                    break;
                // ITEM_HOME_PARK_RESERVED returns the same mipmap as ITEM_HOME_PAYMENT_OTHERS, so
                // these two items show one icon.
                case "ITEM_HOME_PARK_RESERVED"://停车预约
                    resource = R.mipmap.home_topay_ic;
                    break;
                case "ITEM_HOME_MONTH_CARD"://月卡办理
                    resource = R.mipmap.home_banliyuka_ic;
                    break;
                case "ITEM_HOME_MORROW_RESERVED"://明日预约
                    resource = R.mipmap.home_yuyue_ic;
                    break;
                case "ITEM_HOME_MERCHANT_SERVICES"://商家服务
                    resource = R.mipmap.home_merchants_ic;
                    break;
                case "ITEM_HOME_CAR_SERVICES"://车辆服务
                    resource = R.mipmap.home_car_services_ic;
                    break;
                // The ITEM_MINE_* entries are the mine-page list items.
                case "ITEM_MINE_WALLET"://钱包
                    resource = R.mipmap.mine_wallet_icon;
                    break;
                case "ITEM_MINE_MONTH_CARD"://我的月卡
                    resource = R.mipmap.mine_yk_icon;
                    break;
                case "ITEM_MINE_COUPON"://优惠券
                    resource = R.mipmap.mine_coupon_icon;
                    break;
                case "ITEM_MINE_DISCOUNT"://打折卡
                    resource = R.mipmap.mine_discount_icon;
                    break;
                case "ITEM_MINE_INTEGRAL"://积分中心
                    resource = R.mipmap.mine_integral_icon;
                    break;
                case "ITEM_MINE_VIOLATION_INQUIRY"://违章查询
                    resource = R.mipmap.mine_violation_icon;
                    break;
                case "ITEM_MINE_BIND_PLATES"://绑定车牌
                    resource = R.mipmap.mine_bind_icon;
                    break;
                case "ITEM_MINE_INVOICE"://电子发票
                    resource = R.mipmap.mine_invoice_icon;
                    break;
                case "ITEM_MINE_INVOICE_APPLY"://电子发票申领
                    resource = R.mipmap.mine_fpsl_icon;
                    break;
                case "ITEM_MINE_PARK_RECORD"://停车记录
                    resource = R.mipmap.mine_parkingrecords_icon;
                    break;
                case "ITEM_MINE_RESERVED_RECORD"://预约记录
                    resource = R.mipmap.mine_yuyue_icon;
                    break;
                case "ITEM_MINE_OFFLINE_MAP"://离线地图
                    resource = R.mipmap.mine_offlinemap_icon;
                    break;
                case "ITEM_MINE_OPERATION_GUID"://操作指南
                    resource = R.mipmap.mine_operationguide_icon;
                    break;
                case "ITEM_MINE_FEEDBACK"://意见反馈
                    resource = R.mipmap.mine_opinion_icon;
                    break;
                case "ITEM_MINE_ABOUT_US"://关于我们
                    resource = R.mipmap.mine_about_icon;
                    break;
                case "ITEM_MINE_SETTING"://设置
                    resource = R.mipmap.mine_setup_icon;
                    break;
                // The payment channel entries mix mipmap and drawable resources: CCB and XACBANK
                // use R.drawable, the rest use R.mipmap.
                case "ITEM_PAY_ALIPAY"://支付宝
                    resource = R.mipmap.public_pay_zhifubao_ic;
                    break;
                case "ITEM_PAY_WECHAT"://微信
                    resource = R.mipmap.public_pay_wechat_icon;
                    break;
                case "ITEM_PAY_ABC"://农行
                    resource = R.mipmap.public_pay_nonghang_ic;
                    break;
                case "ITEM_PAY_ICBC"://工行
                    resource = R.mipmap.public_pay_gongshang_ic;
                    break;
                case "ITEM_PAY_CCB"://建行
                    resource = R.drawable.icon_pay_ccb;
                    break;
                case "ITEM_PAY_CMB"://招行
                    resource = R.mipmap.pub_payment_ic_zhaohang;
                    break;
                case "ITEM_PAY_XACBANK"://西安银行
                    resource = R.drawable.public_pay_xianyinhang_ic;
                    break;
            }
        }
        // The value is either the matched id or the 0 set above.
        return resource;
    }

}
