/*
 * Declares the road section screen's callbacks: the section details response, the berth list
 * response and a switch for the button's enabled state.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the road section details screens: section details, its berth list and the
 * apply button.
 */
public interface BerthRoadContract {

    interface IViewSub extends IView {
        void handleDetailsData(RoadDataModel res);

        void handleMonitorData(ResBerthRecord res);

        void setBtnEnable(boolean b);
    }

}
