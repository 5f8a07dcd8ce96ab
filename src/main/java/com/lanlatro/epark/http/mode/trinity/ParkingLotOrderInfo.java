/*
 * Holds one lot order as public strings, with helpers that compare codes as text.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 停车场中的订单：orderlock 1 锁车；paytype 1 月卡；orderstate 2 驶离中；isenough 1 余额足够
 */
public class ParkingLotOrderInfo implements Serializable {
    public String orderid;
    public String carnumber;
    public String ploname;
    public String payprice;
    public String orderlock;
    public String paytype;
    public String orderstate;
    public String isenough;
    public long parktime;

    public boolean isCard() {
        return "1".equals(paytype);
    }

    public boolean isDrivingToLeave() {
        return "2".equals(orderstate);
    }

    /**
     * Only an explicit "0" means not enough; null or any other value counts as enough, the
     * opposite default from isCard and isDrivingToLeave.
     */
    public boolean isPayEnough() {
        return !"0".equals(isenough);
    }
}
