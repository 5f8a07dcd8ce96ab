/*
 * Declares no methods beyond IView, so the screen needs only the inherited callbacks.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the plate verification screen.
 */
public interface VeriCarPlateContract {

    interface IViewSub extends IView {
    }

}
