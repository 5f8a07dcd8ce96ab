/*
 * Two callbacks pass the view a UserModel: one when handling of the user data starts, and one when
 * it completes.
 */
package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the mine page: the user info request starting and completing.
 */
public interface MineContract {

    interface IViewSub extends IView {
        void onHandleDataStart(UserModel model);

        void onHandleDataComplete(UserModel model);
    }

}
