/*
 * Holds the app's feature switches: plain boolean fields with setters and getters, plus checks
 * derived from them. Several answers come from the global configuration rather than these fields.
 * isParkReserved and hasQuickRecharge search the home shortcut list; isCoupon, isDiscount and
 * hasWallet search the mine items. Each of these returns the matched item's isShow, or false when
 * anything along the way is null or missing. For road parking, parking lots and charging, a
 * service counts as available only when both its support and open switches are true. Two counting
 * methods report whether at most one of the three is supported, or available.
 */
package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.Configurator;

import java.util.List;

/**
 * 项目所支持的功能。
 */
public class SupportConfigure {

    /**
     * Every switch starts false except supportRoadParkingInvoice and showNotOpenPrompt, which
     * start true.
     */
    private boolean needContribute = false;//是否需要"为建设城市出一份力"模块
    private boolean needDivideInvoiceArea = false;//开发票是否分区域
    private boolean needGraphicVeriCode = false;//短信验证码是否需要图形验证
    private boolean firstStopDiscount = false;//是否支持首次停车折扣
    private boolean deleteStopRecord = false;//是否支持删除停车/补缴记录
    private boolean supportParkingLotInvoice = false;//路外停车是否支持开发票
    private boolean supportRoadParkingInvoice = true;//路内停车是否支持开发票
    private boolean supportRoadParkingPlate = false;//路内停车是否支持输入完整车牌
    private boolean supportLogoff = false;//是否支持注销

    /**
     * Support and open are separate switches for each of the three services; the isSupportAndOpen
     * methods require both to be true.
     */
    private boolean supportRoadParking = false;//是否支持路内停车
    private boolean supportParkingLot = false;//是否支持路外停车
    private boolean supportCharging = false;//是否支持充电
    private boolean openRoadParking = false;//是否开通路内停车
    private boolean openParkingLot = false;//是否开通路外停车
    private boolean openCharging = false;//是否开通充电
    private boolean showNotOpenPrompt = true;//未开通构建视图时是否显示开通提示

    public void setNeedContribute(boolean needContribute) {
        this.needContribute = needContribute;
    }

    public void setNeedDivideInvoiceArea(boolean needDivideInvoiceArea) {
        this.needDivideInvoiceArea = needDivideInvoiceArea;
    }

    public void setNeedGraphicVeriCode(boolean needGraphicVeriCode) {
        this.needGraphicVeriCode = needGraphicVeriCode;
    }

    public void setFirstStopDiscount(boolean firstStopDiscount) {
        this.firstStopDiscount = firstStopDiscount;
    }

    public void setDeleteStopRecord(boolean deleteStopRecord) {
        this.deleteStopRecord = deleteStopRecord;
    }

    public void setSupportRoadParkingInvoice(boolean supportRoadParkingInvoice) {
        this.supportRoadParkingInvoice = supportRoadParkingInvoice;
    }

    public void setSupportParkingLotInvoice(boolean supportParkingLotInvoice) {
        this.supportParkingLotInvoice = supportParkingLotInvoice;
    }

    public void setSupportRoadParkingPlate(boolean supportRoadParkingPlate) {
        this.supportRoadParkingPlate = supportRoadParkingPlate;
    }

    public void setSupportLogoff(boolean supportLogoff) {
        this.supportLogoff = supportLogoff;
    }

    public boolean isNeedContribute() {
        return needContribute;
    }

    public boolean isNeedDivideInvoiceArea() {
        return needDivideInvoiceArea;
    }

    public boolean isNeedGraphicVeriCode() {
        return needGraphicVeriCode;
    }

    public boolean isFirstStopDiscount() {
        return firstStopDiscount;
    }

    public boolean isDeleteStopRecord() {
        return deleteStopRecord;
    }

    public boolean isSupportParkingLotInvoice() {
        return supportParkingLotInvoice;
    }

    public boolean isSupportRoadParkingInvoice() {
        return supportRoadParkingInvoice;
    }

    public boolean isSupportRoadParkingPlate() {
        return supportRoadParkingPlate;
    }

    public boolean isSupportLogoff() {
        return supportLogoff;
    }

    /**
     * Calls Configurator.getConfigure() on every call instead of caching the result. It returns
     * false when home is null, the shortcut list is null or empty, or no shortcut carries
     * ITEM_HOME_PARK_RESERVED.
     */
    public boolean isParkReserved() {
        boolean show = false;
        HomeConfigure home = Configurator.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcutList = home.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure itemConfigure = home.getItemConfigure(shortcutList, "ITEM_HOME_PARK_RESERVED");
                if (itemConfigure != null) {
                    show = itemConfigure.isShow();
                }
            }
        }
        return show;
    }

    /**
     * Uses the mine configuration's own lookup by flag, with no separate list check. It returns
     * false when mine is null or no item matches.
     */
    public boolean isCoupon() {
        boolean show = false;
        MineConfigure mine = Configurator.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure itemConfigure = mine.getItemConfigure("ITEM_MINE_COUPON");
            if (itemConfigure != null) {
                show = itemConfigure.isShow();
            }
        }
        return show;
    }

    public boolean isDiscount() {
        //打折
        boolean show = false;
        MineConfigure mine = Configurator.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure itemConfigure = mine.getItemConfigure("ITEM_MINE_DISCOUNT");
            if (itemConfigure != null) {
                show = itemConfigure.isShow();
            }
        }
        return show;
    }

    public boolean hasWallet() {
        //钱包充值
        boolean show = false;
        MineConfigure mine = Configurator.getConfigure().getMine();
        if (mine != null) {
            ItemConfigure itemConfigure = mine.getItemConfigure("ITEM_MINE_WALLET");
            if (itemConfigure != null) {
                show = itemConfigure.isShow();
            }
        }
        return show;
    }

    /**
     * Follows the same path as isParkReserved, but for the ITEM_HOME_QUICK_RECHARGE shortcut.
     */
    public boolean hasQuickRecharge() {
        //快速充值
        boolean show = false;
        HomeConfigure home = Configurator.getConfigure().getHome();
        if (home != null) {
            List<ItemConfigure> shortcutList = home.getShortcutList();
            if (shortcutList != null && !shortcutList.isEmpty()) {
                ItemConfigure itemConfigure = home.getItemConfigure(shortcutList, "ITEM_HOME_QUICK_RECHARGE");
                if (itemConfigure != null) {
                    show = itemConfigure.isShow();
                }
            }
        }
        return show;
    }

    /**
     * True if either source enables recharge. For example, a shown wallet with no quick-recharge
     * shortcut still gives true. hasQuickRecharge runs first, and a true result there skips the
     * wallet lookup.
     */
    public boolean isSupportRecharge() {
        //是否支持充值
        return hasQuickRecharge() || hasWallet();
    }

    public void setSupportRoadParking(boolean supportRoadParking) {
        this.supportRoadParking = supportRoadParking;
    }

    public void setSupportParkingLot(boolean supportParkingLot) {
        this.supportParkingLot = supportParkingLot;
    }

    public void setSupportCharging(boolean supportCharging) {
        this.supportCharging = supportCharging;
    }

    public void setOpenRoadParking(boolean openRoadParking) {
        this.openRoadParking = openRoadParking;
    }

    public void setOpenParkingLot(boolean openParkingLot) {
        this.openParkingLot = openParkingLot;
    }

    public void setOpenCharging(boolean openCharging) {
        this.openCharging = openCharging;
    }

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        return supportRoadParking;
    }

    public boolean isSupportParkingLot() {
        return supportParkingLot;
    }

    public boolean isSupportCharging() {
        return supportCharging;
    }

    public boolean isOpenRoadParking() {
        return openRoadParking;
    }

    public boolean isOpenParkingLot() {
        return openParkingLot;
    }

    public boolean isOpenCharging() {
        return openCharging;
    }

    public boolean isShowNotOpenPrompt() {
        return showNotOpenPrompt;
    }

    /**
     * Both switches must hold; for example, a service that is supported but not opened gives
     * false.
     */
    public boolean isSupportAndOpenRoadParking() {
        return isSupportRoadParking() && isOpenRoadParking();
    }

    public boolean isSupportAndOpenParkingLot() {
        return isSupportParkingLot() && isOpenParkingLot();
    }

    public boolean isSupportAndOpenCharging() {
        return isSupportCharging() && isOpenCharging();
    }

    /**
     * Counts how many of road parking, parking lot and charging are supported, and returns true
     * for zero or one. Only charging supported gives a sum of 1, so true; road and lot both
     * supported gives 2, so false. With none supported, noSupport alone makes the result true.
     */
    public boolean isNoSupportOrOnlySingle() {
        boolean roadParking = isSupportRoadParking();
        boolean parkingLot = isSupportParkingLot();
        boolean charging = isSupportCharging();

        boolean noSupport = !roadParking && !parkingLot && !charging;
        int supportSum = 0;
        if (!noSupport) {
            if (roadParking) supportSum += 1;
            if (parkingLot) supportSum += 1;
            if (charging) supportSum += 1;
        }
        return noSupport || supportSum <= 1;
    }

    /**
     * Runs the same count over the support-and-open results. Road supported and open plus lot
     * supported but not open gives a sum of 1, so true.
     */
    public boolean isNoOpenOrOnlySingle() {
        boolean roadParking = isSupportAndOpenRoadParking();
        boolean parkingLot = isSupportAndOpenParkingLot();
        boolean charging = isSupportAndOpenCharging();

        boolean noOpen = !roadParking && !parkingLot && !charging;
        int openSum = 0;
        if (!noOpen) {
            if (roadParking) openSum += 1;
            if (parkingLot) openSum += 1;
            if (charging) openSum += 1;
        }
        return noOpen || openSum <= 1;
    }

}
