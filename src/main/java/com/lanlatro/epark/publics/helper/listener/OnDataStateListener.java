/*
 * Callbacks a refreshable list uses to report its data state to the page.
 */
package com.lanlatro.epark.publics.helper.listener;

/**
 * 下拉刷新列表的数据状态回调
 */
public interface OnDataStateListener {
    void onNoData();

    void onRefresh();

    void onNoMore();

    void onError();

    void onTimeOut();

    void onComplete();
}
