/*
 * Lists bookable road sections grouped by area, using a group style and a child style. A row uses
 * one of them only when its isItemShow is true, and the hidden style added last covers the rest.
 * Expanding or collapsing is done by changing each item's flags outside this class and then
 * refreshing the list.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 可预约路段：区域为组，路段为子项，点击组展开/收起它的路段
 */
public class ReservedStopAdapterForRv extends ReservedBaseAdapterForRv<ResReservedStopInfo> {

    public ReservedStopAdapterForRv(Context context, List<ResReservedStopInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ResReservedStopInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_reserved_stop_group;
            }

            @Override
            public boolean isForViewType(ResReservedStopInfo item, int position) {
                // A group row also needs isItemShow. Otherwise it matches neither display style
                // and is left to the hidden placeholder.
                return item.isGroup() && item.isItemShow();
            }

            @Override
            public void convert(ViewHolder holder, ResReservedStopInfo info, int position) {
                holder.setText(R.id.tx_reserved_group_name, MajorEx.getNotEmptyStr(info.areaname));
                // The arrow is turned 180 degrees when isArrowUp is true and left at 0 otherwise.
                holder.getView(R.id.img_reserved_group_arrow).setRotation(info.isArrowUp() ? 180 : 0);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ResReservedStopInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_reserved_stop_child;
            }

            @Override
            public boolean isForViewType(ResReservedStopInfo item, int position) {
                // A child whose isItemShow is false, for example one under a collapsed group, is
                // left to the hidden placeholder instead.
                return item.isChild() && item.isItemShow();
            }

            @Override
            public void convert(ViewHolder holder, ResReservedStopInfo info, int position) {
                holder.setText(R.id.tx_reserved_child_name, MajorEx.getNotEmptyStr(info.sectionname));
                // For example, a booknum of 3 is shown as "可预约泊位：3".
                holder.setText(R.id.tx_reserved_child_num, "可预约泊位：" + info.booknum);
                // A row with isEnable false is disabled as a whole view, not only its text.
                holder.getConvertView().setEnabled(info.isEnable());
            }
        });
        // The placeholder is built from the child layout, and its height is then set to zero.
        addGoneDelegate(R.layout.item_reserved_stop_child);
    }
}
