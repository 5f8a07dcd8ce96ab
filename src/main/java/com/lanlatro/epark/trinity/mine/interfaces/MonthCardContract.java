/*
 * Callback the list screen implements; MonthCardPresenter calls onMonthCardList once per
 * successful load, always with a non-null list.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.List;

/**
 * View contract for the month card list screen.
 */
public interface MonthCardContract {

    interface IViewSub extends IView {
        void onMonthCardList(List<ResMonthCardInfo> data);
    }

}
