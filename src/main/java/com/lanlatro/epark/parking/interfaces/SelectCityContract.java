/*
 * Its one callback takes a raw List, so the compiler does not check the element type.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import java.util.List;

/**
 * View contract for the city selection screen.
 */
public interface SelectCityContract {

    interface View extends IView {
        void setCurrentAdapter(List list);
    }

}
