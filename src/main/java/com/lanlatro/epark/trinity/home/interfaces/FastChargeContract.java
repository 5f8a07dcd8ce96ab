/*
 * A single callback tells the view whether the entered pile number was found.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the fast charge page: whether the pile number was found.
 */
public interface FastChargeContract {

    interface IViewSub extends IView {
        void onNumCallBack(boolean isSucc);
    }

}
