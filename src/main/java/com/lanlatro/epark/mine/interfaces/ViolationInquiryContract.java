/*
 * Gives the violation details page a view type with only IView's abilities.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface ViolationInquiryContract
{
    /**
     * 违章记录详情页面
     */
    interface IViewSub extends IView {
    }
}
