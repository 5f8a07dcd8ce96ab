/*
 * View callbacks for a monthly detail screen: loaded card info, and a renewal success message.
 */
package com.lanlatro.epark.monthly.interfaces;

import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface MonthlyDetailsContract {

    interface IViewSub extends IView
    {

        void onMonthlyInfo(MonthlyInfo monthlyInfo);

        void onRenewSuccess(String msg);
    }
}
