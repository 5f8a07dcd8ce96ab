/*
 * Reports whether road parking, parking lots and charging are shown, open, or both, and whether at
 * most one of them is shown or open. When the inherited item list is null, every query defers to
 * the matching answer from Configurator.support(). Otherwise each per-type query finds that type's
 * entry with getItemConfigure and reads its isShow or isOpen flags, and an absent entry counts as
 * false. The two counting queries walk the whole list instead.
 */
package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.Configurator;

import java.util.List;

public class TrinityConfigure extends ItemListConfigure
{

    /**
     * Defaults to true and is only returned while a list is present.
     */
    private boolean showNotOpenPrompt = true;//是否显示未开通提示

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isShowNotOpenPrompt() {
        // With no list, the stored flag is ignored, so setShowNotOpenPrompt has no visible effect
        // until a list is set.
        return getList() == null ? Configurator.support().isShowNotOpenPrompt() : showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isSupportRoadParking();
        else {
            // The key "TYPE_PARK_ROAD" is repeated in isOpenRoadParking and
            // isSupportAndOpenRoadParking, so renaming it means changing all three.
            ItemConfigure item = getItemConfigure("TYPE_PARK_ROAD");
            // A null item means the type is not configured, so it is reported as unsupported
            // instead of throwing.
            flag = item != null && item.isShow();
        }
        return flag;
    }

    public boolean isSupportParkingLot() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isSupportParkingLot();
        else {
            // Parking lots use the key "TYPE_PARKING_LOT", which is also used by the open and
            // support-and-open lot queries.
            ItemConfigure item = getItemConfigure("TYPE_PARKING_LOT");
            flag = item != null && item.isShow();
        }
        return flag;
    }

    public boolean isSupportCharging() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isSupportCharging();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARK_CHARGE");
            flag = item != null && item.isShow();
        }
        return flag;
    }

    public boolean isOpenRoadParking() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isOpenRoadParking();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARK_ROAD");
            // Open is read on its own here, so a hidden item can still report true.
            flag = item != null && item.isOpen();
        }
        return flag;
    }

    public boolean isOpenParkingLot() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isOpenParkingLot();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARKING_LOT");
            flag = item != null && item.isOpen();
        }
        return flag;
    }

    public boolean isOpenCharging() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isOpenCharging();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARK_CHARGE");
            flag = item != null && item.isOpen();
        }
        return flag;
    }

    public boolean isSupportAndOpenRoadParking() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isSupportAndOpenRoadParking();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARK_ROAD");
            // Both flags are needed; for example show true with open false gives false.
            flag = item != null && item.isShow() && item.isOpen();
        }
        return flag;
    }

    public boolean isSupportAndOpenParkingLot() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isSupportAndOpenParkingLot();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARKING_LOT");
            flag = item != null && item.isShow() && item.isOpen();
        }
        return flag;
    }

    public boolean isSupportAndOpenCharging() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isSupportAndOpenCharging();
        else {
            ItemConfigure item = getItemConfigure("TYPE_PARK_CHARGE");
            flag = item != null && item.isShow() && item.isOpen();
        }
        return flag;
    }

    public boolean isNoSupportOrOnlySingle() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isNoSupportOrOnlySingle();
        else {
            // Counts shown items; for example road and lot shown with charging hidden gives total
            // 2, so the result is false.
            int total = 0;
            List<ItemConfigure> list = getList();
            // An empty list leaves total at 0, which still yields true.
            if (list != null && !list.isEmpty())
                for (ItemConfigure itemConfigure :
                        list) {
                    if (itemConfigure.isShow())
                        total++;
                }
            // Zero and one both pass, so "nothing supported" and "exactly one supported" are not
            // told apart.
            flag = total <= 1;
        }
        return flag;
    }

    public boolean isNoOpenOrOnlySingle() {
        boolean flag;
        if (getList() == null)
            flag = Configurator.support().isNoOpenOrOnlySingle();
        else {
            int total = 0;
            List<ItemConfigure> list = getList();
            if (list != null && !list.isEmpty())
                for (ItemConfigure itemConfigure :
                        list) {
                    // An item that is open but hidden does not count, so this total never exceeds
                    // the shown count.
                    if (itemConfigure.isShow() && itemConfigure.isOpen())
                        total++;
                }
            flag = total <= 1;
        }
        return flag;
    }
}
