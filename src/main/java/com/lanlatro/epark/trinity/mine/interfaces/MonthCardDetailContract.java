/*
 * Each method receives one parsed server reply for the detail screen; implementers also take on
 * every IView method, since IViewSub extends IView.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

/**
 * View contract for the month card detail screen: the price quote and the application result.
 */
public interface MonthCardDetailContract {

    interface IViewSub extends IView {
        void onCardDetailInfo(ResMonthCardInfo info);

        void onApplyCardResult(ResCardApplyResult res);
    }

}
