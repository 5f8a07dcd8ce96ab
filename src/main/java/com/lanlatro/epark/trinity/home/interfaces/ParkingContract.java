/*
 * A single callback hands the view the road parking orders; ParkingPresenter sets isParking only
 * when that list is non-null and non-empty.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * View contract for the road parking order screen.
 */
public interface ParkingContract {

    interface IViewSub extends IView {
        void onParking(List<ParkingOrderInfo> data, boolean isParking);
    }

}
