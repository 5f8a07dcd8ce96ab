/*
 * Describes one entry of the park home list: mainItemType picks what happens on tap, layoutType
 * picks the row layout, and the other fields are the data those layouts show. The three
 * constructors build progressively fuller items; the shorter ones leave iconRes at 0, name null
 * and isShowRed false. No constructor sets listNews, so it stays null until it is assigned.
 */
package com.lanlatro.epark.main.entity;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * 停车首页的一项：mainItemType 决定点击去向(见AppFunctionUtil.swithNativePage)，
 * layoutType 决定用哪种布局展示
 */
public class MainItemInfo implements Serializable {

    /**
     * The values 1 to 19 below are the tap-target codes stored in mainItemType.
     */
    public static final int MAIN_ITEM_TYPE_RECHARGE = 1;//快速充值
    public static final int MAIN_ITEM_TYPE_BIND_PLATE = 2;//绑定车牌
    public static final int MAIN_ITEM_TYPE_STOP_RECORD = 3;//停车记录
    public static final int MAIN_ITEM_TYPE_CONTRIBUTION_RECORD = 4;//缴费记录
    public static final int MAIN_ITEM_TYPE_RESERVED_STOP = 5;//车位预定
    public static final int MAIN_ITEM_TYPE_BACK = 6;//补缴
    public static final int MAIN_ITEM_TYPE_PAY_OTHER = 7;//代缴
    public static final int MAIN_ITEM_TYPE_NEWS = 8;//资讯
    public static final int MAIN_ITEM_TYPE_AUTO_PAY = 9;//自动支付提示
    public static final int MAIN_ITEM_TYPE_TO_RECHARGE = 10;//余额不足去充值
    public static final int MAIN_ITEM_TYPE_TO_PARK = 11;//去停车
    public static final int MAIN_ITEM_TYPE_EMPTY = 12;//占位
    public static final int MAIN_ITEM_TYPE_REGISTER = 13;//注册
    public static final int MAIN_ITEM_TYPE_COUPONNO = 14;//优惠券
    public static final int MAIN_ITEM_TYPE_LOGO = 15;//logo
    public static final int MAIN_ITEM_TYPE_ROAD_PARKING = 16;//路内停车
    public static final int MAIN_ITEM_TYPE_OFF_ROAD_PARKING = 17;//路外停车
    public static final int MAIN_ITEM_TYPE_PARKING_GUIDANCE = 18;//停车诱导
    public static final int MAIN_ITEM_TYPE_CAR_LIFE_SERVICE = 19;//车生活服务

    /**
     * Layout keys are compared by value with layoutType; ParkFragItemAdapterForRv matches them
     * with equals, so an item's layoutType must equal one of them exactly, including case.
     */
    public static final String LayoutDefaultType = "LayoutDefaultType";//图标+名称
    public static final String LayoutNewType = "LayoutNewType";//资讯
    public static final String LayoutAboutAutoPayType = "LayoutAboutAutoPayType";//自动支付提示
    public static final String LayoutToRechargeType = "LayoutToRechargeType";//去充值提示
    public static final String LayoutToParkType = "LayoutToParkType";//去停车
    public static final String LayoutEmptyType = "LayoutEmptyType";//占位
    public static final String LayoutReservd = "LayoutReservd";//车位预定
    public static final String LayoutZZ = "LayoutZZ";

    public int mainItemType;
    public int iconRes;
    public String name;
    public String content;
    public boolean isShowRed;//是否显示红点
    public String layoutType;
    /**
     * Read only by the news row, which shows the first entry's Title.
     */
    public ResBaseList<ParkConsuInfo> listNews;//资讯列表，资讯项用

    public MainItemInfo(int mainItemType, String layoutType) {
        // Passes an empty string for content rather than null, so text bound from content never
        // receives null through this constructor.
        this(mainItemType, layoutType, "");
    }

    public MainItemInfo(int mainItemType, String layoutType, String content) {
        this.mainItemType = mainItemType;
        this.layoutType = layoutType;
        this.content = content;
    }

    public MainItemInfo(int mainItemType, int iconRes, String name, String content, boolean isShowRed, String layoutType) {
        this.mainItemType = mainItemType;
        this.iconRes = iconRes;
        this.name = name;
        this.content = content;
        this.isShowRed = isShowRed;
        this.layoutType = layoutType;
    }
}
