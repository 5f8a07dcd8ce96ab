/*
 * Declares the callback through which the charging station screen receives loaded station details,
 * beyond the common IView methods.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the charging station details screen.
 */
public interface BerthChargeContract {

    interface IViewSub extends IView {
        void onReqCharge(ChargeBerthData data);
    }

}
