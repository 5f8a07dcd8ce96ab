/*
 * Screen callbacks for BackPayDetailsPresenter, which calls showViews(true) and then setData on
 * success, and showViews(false) on failure.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the arrears details screen.
 */
public interface BackPayDetailsContract {

    interface IViewSub extends IView {
        void setData(ResBackDetail info);
        void showViews(boolean isShow);
    }

}
