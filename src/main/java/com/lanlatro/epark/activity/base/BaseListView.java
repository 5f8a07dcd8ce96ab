/*
 * ListView whose header and footer helpers remove a view before adding it, and which keeps its own
 * reference to its adapter so it can notify it directly.
 */
package com.lanlatro.epark.activity.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 可增删头尾的列表：同一个头尾视图只会加一次
 */
public class BaseListView extends ListView {

    private BaseAdapter myAdapter;

    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeader(View headerView) {
        // Removing first means a second call moves the view to the end of the headers instead of
        // adding it twice.
        removeHeaderView(headerView);
        addHeaderView(headerView);
    }

    public void addFooter(View footerView) {
        removeFooterView(footerView);
        addFooterView(footerView);
    }

    public void deleteHeader(View headerView) {
        removeHeaderView(headerView);
    }

    public void deleteFooter(View footerView) {
        removeFooterView(footerView);
    }

    public void setMyAdapter(BaseAdapter adapter) {
        // Kept because getAdapter() returns a wrapping adapter once headers or footers exist.
        myAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * 通知当前适配器数据已变
     */
    public void adapterNotify() {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }
}
