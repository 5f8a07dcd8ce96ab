/*
 * BarCodePresenter calls toApplyChargePage with the pile data on success and calls onReqCompleted
 * on every failure path.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;

/**
 * View contract for the scan screen.
 */
public interface ScanContract {

    interface IViewSub extends IView {
        void onReqCompleted();
        void toApplyChargePage(ResChargePileInfo info);
    }

}
