// Stand-in for base-rvadapter's ItemViewDelegate (com.zhy.adapter.recyclerview fork, not served):
// one item type of a MultiItemTypeAdapter, its layout and how it binds.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
