// Stand-in for the base-rvadapter fork's ItemViewGridDelegate: an item type that also tells a
// GridLayoutManager how many spans its rows take.
package com.zhy.adapter.recyclerview.base;

public abstract class ItemViewGridDelegate<T> implements ItemViewDelegate<T> {

    public abstract int getSpanSize(int viewType, T item, int position, int spanCount);
}
