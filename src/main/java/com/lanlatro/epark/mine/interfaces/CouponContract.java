/*
 * Declares the two results the coupon page receives: the coupon list with its loading flag, and
 * the current parking order paired with the coupon the user picked.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.interfaces.IView;

public interface CouponContract
{
    /**
     * 选择/使用优惠券的页面
     */
    interface IViewSub extends IView {

        /** 查询到当前停车状态后处理所选的优惠券 */
        void handleOrderState(ParkingOrderInfoModel entity, ResCouponEntity resCouponEntity);

        /** 可用优惠券列表；loading为true表示没有传入金额（或请求失败） */
        void setCouponList(boolean loading, ResCouponList res);
    }
}
