/*
 * Callbacks through which a presenter shows the running charge order and reports the stages of
 * ending a charge; the start of ending carries nothing, while success, still ending and failure
 * each carry a message to show.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the charging screen: the running order and the steps of ending a charge.
 */
public interface ChargingContract {

    interface IViewSub extends IView {
        void onCharging(ChargingOrderInfo info, boolean isParking);

        void onChargeEndStart();

        void onChargeEndSucceed(String msg);

        void onChargeEnding(String msg);

        void onChargeEndFailure(String msg);
    }

}
