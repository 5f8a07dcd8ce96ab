// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout.footer, not
// served): the classic "pull up to load more" footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.util.EnumMap;
import java.util.Map;

/**
 * The library's footer also shows an arrow and failed-load and no-more-data texts; this stub does
 * not.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    protected Map<RefreshState, String> titles() {
        Map<RefreshState, String> titles = new EnumMap<>(RefreshState.class);
        titles.put(RefreshState.None, "上拉加载更多");
        titles.put(RefreshState.PullUpToLoad, "上拉加载更多");
        titles.put(RefreshState.ReleaseToLoad, "释放立即加载");
        titles.put(RefreshState.Loading, "正在加载...");
        titles.put(RefreshState.LoadFinish, "加载完成");
        return titles;
    }
}
