/*
 * Reuses the recharge view contract unchanged under its own type name.
 */
package com.lanlatro.epark.parking.interfaces;

public interface RechargeSubContract {

    interface IViewSub extends RechargeContract.IViewSub {

    }

}
