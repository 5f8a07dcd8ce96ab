/*
 * A single callback lets the presenter set the apply button's label and whether it can be pressed.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * View contract for the charge apply screen: the apply button's text and state.
 */
public interface FastChargeApplyContract {

    interface IViewSub extends IView {
        void setBtnTips(String btnTips, boolean isEnable);
    }

}
