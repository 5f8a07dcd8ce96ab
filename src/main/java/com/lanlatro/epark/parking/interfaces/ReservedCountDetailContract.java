/*
 * The countdown screen receives one ResReservedDetailInfo, whose resttime field holds the
 * remaining milliseconds.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the reservation countdown screen.
 */
public interface ReservedCountDetailContract {

    interface IViewSub extends IView {
        void setSucc(ResReservedDetailInfo infoDatas);
    }

}
