/*
 * Its single callback hands the reservation screens one ResReservedDetailInfo record to display.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the berth reservation screens.
 */
public interface ReservedApplyContract {

    interface IViewSub extends IView {
        void setRecordSucc(ResReservedDetailInfo info);
    }

}
