/*
 * Stand-in for the maker's network library (com.synedex.ecarnetwork): what the library asks of the
 * screen given to RxUtils.getScheduler and BaseSubscriber (loading layer, messages, re-login, the
 * empty-view states). A screen that does not implement it just gets no loading layer and a toast.
 */
package com.synedex.ecarnetwork.base;

import android.content.Context;

public interface IBaseView {
    void showLoading();

    void dismissLoading();

    void showMsg(String msg);

    void reLogin(Context context, String msg);

    void onDataFail(String msg);

    void onDataTimeOut(String msg);
}
