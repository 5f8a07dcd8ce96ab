/*
 * Declares the one callback the discount page gets, carrying the activity details, or null when
 * there are none.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface DiscountContract
{
    /**
     * 减负信息页面
     */
    interface IViewSub extends IView {

        /** data为空表示没有减负信息 */
        void showDiscountInfo(ResDiscountDataEntity data);
    }
}
