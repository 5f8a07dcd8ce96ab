/*
 * Callbacks for the category screen. setSuccData takes what CarLifeListModel.reqCarLifeList emits,
 * and setFailData takes a message string.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the car life service list screen.
 */
public interface CarLifeListContract {

    interface IViewSub extends IView {
        void setSuccData(ResCarLifeListInfo res);
        void setFailData(String msg);
    }

}
