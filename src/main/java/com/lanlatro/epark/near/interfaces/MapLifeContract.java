/*
 * Declares the car life map's callbacks: one receives the places found by a search, and the other,
 * with no arguments, signals a failed search.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the car life map: the places found around a point, or a failed search.
 */
public interface MapLifeContract {

    interface IViewSub extends IView {
        void handlerParkSucc(ResCarLifeDetailtInfo roadList);

        void handlerParkFail();
    }

}
