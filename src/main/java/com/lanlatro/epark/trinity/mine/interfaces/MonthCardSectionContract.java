/*
 * Implemented by the apply screen; MonthCardSectionPresenter calls onBindPlateData with a
 * never-null list and onSectionData with the raw reply, whose lists may be null.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.List;

/**
 * View contract for the month card apply screen: bound plates and the stations open to a plate.
 */
public interface MonthCardSectionContract {

    interface IViewSub extends IView {
        void onBindPlateData(List<BindCarInfo> data);

        void onSectionData(ResCardSectionModel data);
    }

}
