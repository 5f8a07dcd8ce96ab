/*
 * Callbacks for the provider list screen. setSuccData takes the ResCarLifeDetailtInfo that
 * CarLifeDetailModel.reqCarDetail emits, and setFailData takes a message.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the car life provider details screen.
 */
public interface CarLifeDetailContract {

    interface IViewSub extends IView {
        void setSuccData(ResCarLifeDetailtInfo res);
        void setFailData(String msg);
    }

}
