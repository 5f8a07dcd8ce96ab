/*
 * Its single callback passes the balance as a boxed Double, which can therefore be null.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract shared by the screens that pay through PayPresenter.
 */
public interface PayContract {

    interface IViewSub extends IView {
        void handleUserBalance(Double balance);
    }

}
