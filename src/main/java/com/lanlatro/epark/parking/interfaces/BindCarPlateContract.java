/*
 * Callbacks a bound-plates screen implements. hideAddBtn receives a maximum count and a flag, and
 * setAdapter receives the ResCarPlate list to display.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.publics.interfaces.IView;
import java.util.List;

/**
 * View contract for the bound plates screen.
 */
public interface BindCarPlateContract {

    interface IViewSub extends IView {
        void hideAddBtn(int maxCount, boolean isOutCount);
        void initBindView();
        void setAdapter(List<ResCarPlate> mParamList);
        void showListView(boolean isShow);
    }

}
