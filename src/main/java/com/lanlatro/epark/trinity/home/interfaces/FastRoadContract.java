/*
 * Two getters let the presenter read the plate and car type the user has picked. The remaining
 * callbacks push berth validity, allowed time, price and discount figures, pay modes, bound plates
 * and the commit button state into the view. The money values all arrive as ready-to-show strings.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * View contract for the road parking page: berth state, price, plates and the commit button.
 */
public interface FastRoadContract {

    interface IViewSub extends IView {
        BindCarInfo getSelectedCarPlate();

        String getSelectedCarType();

        void onBindPlates(List<BindCarInfo> list, boolean isOver);

        void setCommitBg(boolean canCommint);

        void setInvContent(String berthInvalidStr);

        void setPayMode(List<ResPark.SelectTypeInfo> payDatas, List<ResPark.SelectTypeInfo> carDatas);

        void setTipsAllowTime(String tipsAllowTime);

        void showApplyTime(String tip, boolean isDiscount);

        void showDiscount(boolean isShow, String shouldpay, String actualpay, String discountprice, String discountrate, boolean isDiscount);

        void showEnergyTips(String tips);

        void showPayAccount(String str);
    }

}
