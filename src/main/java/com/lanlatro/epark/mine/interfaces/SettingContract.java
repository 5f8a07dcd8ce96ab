/*
 * Declares the settings page callback that receives the auto-pay state as a ResAutoPay.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.interfaces.IView;

public interface SettingContract
{
    /**
     * 设置页面
     */
    interface IViewSub extends IView {

        /** 自动缴费状态（查询或修改之后） */
        void handleGetAutoData(ResAutoPay res);
    }
}
