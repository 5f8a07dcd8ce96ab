/*
 * Extends the base flag-to-icon table with extra flags and replacement icons. The flags are public
 * String constants, so callers and the switch share one spelling. getIcon tries its own cases
 * first and delegates to FlagControls.getIcon only for flags it does not match. An entry here
 * therefore wins over a base entry for the same flag text. A null flag goes straight to the base
 * method, which returns 0.
 */
package com.lanlatro.epark.configure.controls;

import android.support.annotation.DrawableRes;

import com.lanlatro.epark.R;

public final class FlagControlsSub extends FlagControls {

    /**
     * Each value equals its own name. Being compile-time constants, they can serve as case labels
     * in getIcon.
     */
    public static final String ITEM_HOME_PARKING_PAYMENT_NJ = "ITEM_HOME_PARKING_PAYMENT_NJ";//南京停车缴费
    public static final String ITEM_HOME_MONTHLY_SERVICE_NJ = "ITEM_HOME_MONTHLY_SERVICE_NJ";//南京包月服务

    public static final String ITEM_MINE_MONTHLY_SERVICE_NJ = "ITEM_MINE_MONTHLY_SERVICE_NJ";//南京包月服务
    public static final String ITEM_MINE_PAYMENT_OTHERS_NJ = "ITEM_MINE_PAYMENT_OTHERS_NJ";//南京为他人停车代缴
    public static final String ITEM_MINE_RECOMMEND_SHARE_NJ = "ITEM_MINE_RECOMMEND_SHARE_NJ";//南京推荐分享

    //无感支付
    public static final String ITEM_HOME_WGZF_NJ = "ITEM_HOME_WGZF_NJ";
    //预约停车
    public static final String ITEM_HOME_YYTC_NJ = "ITEM_HOME_YYTC_NJ";
    //电子发票
    public static final String ITEM_MINE_INVOICE = "ITEM_MINE_INVOICE";
    //罚款缴纳
    public static final String ITEM_HOME_XQHZ_NJ = "ITEM_HOME_XQHZ_NJ";
    //自助移车
    public static final String ITEM_HOME_SELF_MOVE = "ITEM_HOME_SELF_MOVE";

    public static final String ITEM_HOME_ZCW_NJ = "ITEM_HOME_ZCW_NJ";//找车位
    public static final String ITEM_HOME_FXXC_NJ = "ITEM_HOME_FXXC_NJ";//分享行程
    public static final String ITEM_HOME_GXTC_NJ = "ITEM_HOME_GXTC_NJ";//共享停车
    /**
     * ITEM_HOME_PARK_CHARGE, like ITEM_HOME_SELF_MOVE and ITEM_MINE_INVOICE above, has the same
     * text as a flag in the base switch, so the case below decides its icon here rather than the
     * base table.
     */
    public static final String ITEM_HOME_PARK_CHARGE = "ITEM_HOME_PARK_CHARGE";//智能充电

    public static final String ITEM_MINE_WALLET_NJ = "ITEM_MINE_WALLET_NJ";//钱包

    @Override
    public int getIcon(String flag) {
        // Switching on null would throw, so a null flag is handed to the base method, which
        // screens it and yields 0.
        if (flag == null) {
            return super.getIcon(flag);
        }
        // Every branch below assigns resource, including the default, so it needs no starting
        // value.
        @DrawableRes int resource;
        switch (flag) {
            // ITEM_HOME_SELF_MOVE and ITEM_MINE_INVOICE return the same ids the base table gives
            // for those flags.
            case ITEM_HOME_SELF_MOVE://自助移车
                resource = R.mipmap.nj_icon_yiche;
                break;
            case ITEM_HOME_PARKING_PAYMENT_NJ://南京停车缴费
                resource = R.mipmap.nj_icon_jiaofei;
                break;
            // This literal overrides a base entry: arrears shows nj_icon_qianfei here instead of
            // home_payback_ic.
            case "ITEM_HOME_PAYMENT_ARREARS"://南京补缴
                resource = R.mipmap.nj_icon_qianfei;
                break;
            case ITEM_MINE_INVOICE://电子发票
                resource = R.mipmap.mine_invoice_icon;
                break;
            // This gives the service tab its own selector instead of the nearby tab's selector it
            // shares in the base table.
            case "TAB_MAIN_SERVICE"://其他服务
                resource = R.drawable.nj_home_label_service_selector;
                break;
            case ITEM_HOME_MONTHLY_SERVICE_NJ://南京包月服务
                resource = R.mipmap.nj_icon_baoyue;
                break;
            case ITEM_MINE_MONTHLY_SERVICE_NJ://南京包月服务
                resource = R.mipmap.mine_yk_icon;
                break;
            case ITEM_MINE_PAYMENT_OTHERS_NJ://南京为他人停车代缴
                resource = R.mipmap.nj_icon_dairen;
                break;
            case ITEM_HOME_ZCW_NJ://找车位
                resource = R.mipmap.nj_icon_zhaochewei;
                break;
            case ITEM_HOME_FXXC_NJ://分享行程
                resource = R.mipmap.nj_icon_fanxiang;
                break;
            case ITEM_HOME_GXTC_NJ://共享停车
                resource = R.mipmap.nj_icon_gongxiang;
                break;
            case ITEM_HOME_YYTC_NJ://预约停车
                resource = R.mipmap.nj_icon_yuyue;
                break;
            case ITEM_HOME_WGZF_NJ://无感支付
                resource = R.mipmap.nj_bdcp_j02;
                break;
            case ITEM_HOME_PARK_CHARGE://智能充电
                resource = R.mipmap.nj_icon_chongdian;
                break;
            case ITEM_HOME_XQHZ_NJ://处理机动车罚款
                resource = R.mipmap.nj_icon_fakuan;
                break;
            case ITEM_MINE_WALLET_NJ://钱包
                resource = R.mipmap.mine_wallet_icon;
                break;
            case ITEM_MINE_RECOMMEND_SHARE_NJ://推荐分享
                resource = R.mipmap.nj_mine_fengxiang_icon;
                break;
            // Unlisted flags resolve through the base table. For example, ITEM_MINE_COUPON yields
            // mine_coupon_icon, and an unknown flag yields 0.
            default:
                resource = super.getIcon(flag);
                break;
        }
        return resource;
    }

}
