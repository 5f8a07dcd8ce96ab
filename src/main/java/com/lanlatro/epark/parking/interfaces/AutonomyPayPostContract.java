/*
 * Callbacks a self-payment screen implements: show the order entity, report a failure with the
 * entity and a boolean flag, and hide plate binding.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the self-service payment screen.
 */
public interface AutonomyPayPostContract {

    interface IViewSub extends IView {
        void showDetailInfos(ScanDetailEntity entity);
        void showDetailFail(ScanDetailEntity entity, boolean noNet);
        void hideToBindCar();
    }

}
