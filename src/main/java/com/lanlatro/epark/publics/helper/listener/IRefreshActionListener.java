/*
 * Hooks that let a refreshable list reshape the response at each stage. Every default returns the
 * given response unchanged or does nothing, so subclasses override only the stages they need.
 * isUserFailData is set once in the constructor and tells the caller to pass failed responses to
 * onPtrFailEtrData as well.
 */
package com.lanlatro.epark.publics.helper.listener;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.List;

/**
 * 下拉刷新列表取得数据后的处理（与PullToRefreshPresenter.IPtrExtraData的方法相同），默认原样返回数据。
 * isUserFailData为true时，请求失败也回调onPtrFailEtrData
 */
public abstract class IRefreshActionListener<T> {
    public boolean isUserFailData;

    public IRefreshActionListener(boolean isUserFailData) {
        this.isUserFailData = isUserFailData;
    }

    /**
     * 获取数据后提取数据的方法
     */
    public ResBaseList<T> onPtrSucEtrData(ResBaseList<T> res) {
        return res;
    }

    /**
     * 获取数据后提取数据的方法（首次加载和刷新时）
     */
    public ResBaseList<T> onPtrSucEtrData2(ResBaseList<T> res) {
        return res;
    }

    /**
     * 获取数据后提取失败数据的方法
     */
    public void onPtrFailEtrData(ResBaseList<T> res) {
    }

    /**
     * 加载更多获取数据后添加的方法
     */
    public ResBaseList<T> onADDPtrSucEtrData(List data, ResBaseList<T> res) {
        return res;
    }

    /**
     * 获取所有的数据
     */
    public void onPtrAllData(List data) {
    }
}
