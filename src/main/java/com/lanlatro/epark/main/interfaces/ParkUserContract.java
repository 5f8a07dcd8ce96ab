/*
 * Declares the callbacks that fill the user account page: the start and end of handling a
 * UserModel, then separate setters for balance text, name visibility by login state, name,
 * integral, coupon count and discount count.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ParkUserContract {
    /**
     * View side of the user account page.
     */
    interface IViewSub extends IView {
        void onHandleDataStart(UserModel userModel);

        void onHandleDataComplete(UserModel userModel);

        void setUserMoneyText(String str);

        void setNameVisible(boolean isLogin);

        void setUserName(String userName);

        void setUserIntegral(String userIntegral);

        void setUserCouponCount(String userCouponCount);

        void setDiscountNum(int discountNum);
    }
}
