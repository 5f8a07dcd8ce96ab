/*
 * Declares the two callbacks a car services view implements; both receive ResCarServicesInfo
 * items, one list for the banner and one for the service entries.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;

import java.util.List;

/**
 * View contract for the car services screen: the banner list and the services list.
 */
public interface CarServicesContract {

    interface IViewSub extends IView {
        void showBannerList(List<ResCarServicesInfo> bannerList);

        void showServicesList(List<ResCarServicesInfo> serviceList);
    }

}
