/*
 * Callbacks through which PopuWindowHistoryPresenter reports search-history loads, deletions and
 * failures; delete failures also arrive via onGetSearchListFail.
 */
package com.lanlatro.epark.payment.interfaces;

import java.util.List;

public interface PopuWindowHistoryContract {
    interface IViewSub {
        void onGetSearchListSuccess(List datas);

        void onGetSearchListFail(String msg);

        void onGetSearchDelteSuccess();

        void showLoading();

        void dismissLoading();
    }
}
