/*
 * Base class for the reservation lists. Subclasses add their display styles and then a hidden
 * style, and each bind of a non-hidden row is counted so a screen can ask isZero whether anything
 * visible was bound since resetCount.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 预约列表的基类：不显示的条目（收起的子项、不符合搜索的路段）由最后加入的隐藏样式占位，
 * 并统计绑定过的显示条目数，供搜索页判断是否一条也没有
 */
public class ReservedBaseAdapterForRv<T> extends MultiItemTypeAdapter<T> {

    /**
     * This counts binds, not distinct rows. Scrolling the same row back into view counts it again,
     * so the value only means "some visible row was bound".
     */
    private int showCount;
    /**
     * This field identifies the hidden style so onBindViewHolder can tell its rows apart from
     * displayed ones.
     */
    private ItemViewDelegate<T> goneDelegate;

    public ReservedBaseAdapterForRv(Context context, List<T> datas) {
        super(context, datas);
    }

    /**
     * 在各显示样式之后加入隐藏样式，layoutId只用来建占位的条目
     */
    protected void addGoneDelegate(final int layoutId) {
        // The delegate matches every item. It is kept in goneDelegate because onBindViewHolder
        // compares delegates by identity.
        goneDelegate = new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                View itemView = holder.getConvertView();
                // The row is both hidden and given zero height so it takes no space. When the view
                // has no layout params yet, it is only hidden.
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                if (params != null) {
                    params.height = 0;
                    itemView.setLayoutParams(params);
                }
            }
        };
        addItemViewDelegate(goneDelegate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The delegate for this position's view type is compared by identity with goneDelegate. If
        // addGoneDelegate was never called, the field is null and every bind is counted.
        if (mDelegates.get(getItemViewType(position)) != goneDelegate) {
            showCount++;
        }
    }

    /**
     * Call this before a refresh or a filter, so that isZero reflects only the binds that happen
     * after it.
     */
    public void resetCount() {
        showCount = 0;
    }

    public boolean isZero() {
        return showCount == 0;
    }
}
