/*
 * Declares the callbacks a bound-plates view implements so the presenter can report the plate
 * limit, bind results and list refreshes.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BindPlatesContract {

    interface IViewSub extends IView {
        void onOverBindPlatesCount(boolean isOverBindPlates, int maxcount, int bindcount);

        void onBindPlateSuccess(ResBase base);

        void notifyBindPlates(boolean isExistPlate);

        void notifyDataSetChanged();
    }

}
