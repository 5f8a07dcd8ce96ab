/*
 * Declares the view callback that receives the identification URL once a request succeeds.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface IdentificationContract {
    interface IViewSub extends IView {
        public void onIdentificationSuccess(String url);
    }
}
