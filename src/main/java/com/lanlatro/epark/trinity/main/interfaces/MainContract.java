/*
 * Adds no methods of its own, so any IView implementation satisfies it.
 */
package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the trinity main screen; its presenter sends nothing beyond IView.
 */
public interface MainContract {

    interface IViewSub extends IView {
    }

}
