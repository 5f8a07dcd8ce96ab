/*
 * Builds the About Us list from ItemConfigure rows by registering two row delegates,
 * AboutHeadItemView and AboutCommonItemView, which decide how each row is drawn.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;

import java.util.List;

/**
 * 关于我们列表：头部一行，其余为普通行
 */
public class AboutUsAdapter extends ItemConfigureAdapter {

    public AboutUsAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        addItemViewDelegate(new AboutHeadItemView());
        addItemViewDelegate(new AboutCommonItemView());
    }
}
