/*
 * Declares the callbacks the parking lot screen receives: price data, the cost-rule text, the
 * discount list and the lot picture. The picture's domain and path arrive as separate arguments,
 * and setFailUI is the one failure callback.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * View contract for the parking lot details screen: prices, rules, discounts and its picture.
 */
public interface BerthParkLotContract {

    interface IViewSub extends IView {
        void setPriceData(ParkInfoModel.DataEntity data);

        void setCostRuleUI(String cost);

        void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> activitydetails);

        void displayBenthImg(String domainName, String picture);

        void setFailUI();
    }

}
