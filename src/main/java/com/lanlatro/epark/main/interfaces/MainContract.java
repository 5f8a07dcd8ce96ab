/*
 * Groups the home screen's view interface under one contract type. Its IViewSub extends IView with
 * a method for each piece of screen state, so an implementation must handle every one of them.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface MainContract {
    /**
     * View side of the home screen: parking state, balance, news and the red flags of the tabs.
     */
    interface IViewSub extends IView {
        void setListNews(ResBaseList<ParkConsuInfo> newsInfos);

        void setStateData(ParkingOrderInfoModel parkState);

        void setNetView(boolean isVisible);

        void showFirstStop(ResPromotionEntity actresult);

        void showNetError();

        void setMongoliaLayer(boolean isParking);

        /**
         * Takes the red-flag value together with whether a back bill exists, so both are updated
         * in a single call.
         */
        void setRedFlag(int redFlag, boolean hasBackBill);

        void setUserMoney(String userMoney);

        void closeCountText();
    }
}
