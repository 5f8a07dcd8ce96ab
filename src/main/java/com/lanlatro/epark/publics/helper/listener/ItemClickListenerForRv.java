/*
 * No-op item click listener that subclasses extend, overriding only what they need. The long-click
 * default returns false, so a long press is not consumed.
 */
package com.lanlatro.epark.publics.helper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * RecyclerView条目点击，子类只需重写用到的方法
 */
public class ItemClickListenerForRv implements MultiItemTypeAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
