// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header, not
// served): the classic "pull down to refresh" header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.util.EnumMap;
import java.util.Map;

/**
 * The library's header also shows an arrow, last update time and failed-refresh text, unlike this
 * stub.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    protected Map<RefreshState, String> titles() {
        Map<RefreshState, String> titles = new EnumMap<>(RefreshState.class);
        titles.put(RefreshState.None, "下拉可以刷新");
        titles.put(RefreshState.PullDownToRefresh, "下拉可以刷新");
        titles.put(RefreshState.ReleaseToRefresh, "释放立即刷新");
        titles.put(RefreshState.Refreshing, "正在刷新...");
        titles.put(RefreshState.RefreshFinish, "刷新完成");
        return titles;
    }
}
