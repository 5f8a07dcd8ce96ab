/*
 * Contract for a refreshable list page. The view shows empty, failed or timed-out states, learns
 * when no more pages exist, ends the refresh or load animation and receives each list to display.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 下拉刷新列表的契约
 */
public interface PullToRefreshContract {

    interface IViewSub<T> extends IView {
        /** 没有数据 */
        void setNoDataView(ResBase res, boolean isNoNet);

        /** 获取数据失败 */
        void setDataFailView(ResBase res, boolean isNoNet);

        void setTimeOut();

        /** 已加载所有的数据 */
        void setNoMoreData();

        /** 结束刷新或加载 */
        void setCompleteRefresh();

        void refreshData(List<T> list);
    }
}
