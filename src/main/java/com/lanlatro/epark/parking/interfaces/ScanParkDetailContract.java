/*
 * Callbacks for the scanned order screen: show the order, report a failure with a connectivity
 * flag, hide plate binding, and onPaymentOrder, which gets the same entity type.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the scanned order details screen.
 */
public interface ScanParkDetailContract {

    interface IViewSub extends IView {
        void showDetailInfos(ScanDetailEntity entity);
        void showDetailFail(ScanDetailEntity deatilInfo, boolean isNoConnet);
        void hideToBindCar();
        void onPaymentOrder(ScanDetailEntity deatilInfo);
    }

}
