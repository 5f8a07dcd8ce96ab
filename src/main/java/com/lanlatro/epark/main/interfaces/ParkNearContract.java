/*
 * Declares the callbacks a nearby-parking search reports to its view: the NearInfoData on success,
 * or a bare failure signal with no error detail.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ParkNearContract {
    /**
     * View side of the nearby parking search: the positions found around a point, or a failed search.
     */
    interface IViewSub extends IView {
        void handlerParkSucc(NearInfoData dataEntities);

        void handlerParkFail();
    }
}
