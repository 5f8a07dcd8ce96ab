/*
 * Declares an empty view contract for the place search screen, so it has only the common IView
 * methods.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the place search screen; its results come from the map search, so the
 * presenter sends nothing beyond IView.
 */
public interface BerthSearchContract {

    interface IViewSub extends IView {
    }

}
