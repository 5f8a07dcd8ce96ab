/*
 * Item delegate that renders one bound plate row in trinity_item_bind_plates. The row shows the
 * formatted plate number, a verified badge, a new-energy badge and a background picked by energy
 * type. It claims every position except the last one in the shared list, leaving the last row to
 * another delegate. Instances come from get, which first tries Subclass.getObject and builds a
 * plain instance only when that returns null.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 绑定车牌
 */

public class BindPlatesItemView implements ItemViewDelegate<BindCarInfo>, Subclass.Mark {
    /**
     * This is the adapter's list itself, so isForViewType always sees its current size.
     */
    private List<BindCarInfo> mDatas;

    public static BindPlatesItemView get(List<BindCarInfo> datas) {
        // This passes the list type and value to Subclass.getObject; a null result falls through
        // to direct construction below.
        BindPlatesItemView itemView = Subclass.getObject(BindPlatesItemView.class, List.class, datas);
        if (itemView == null) {
            itemView = new BindPlatesItemView(datas);
        }
        return itemView;
    }

    public BindPlatesItemView(List<BindCarInfo> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // Example: with 3 items, positions 0 and 1 match and position 2 is left for another
        // delegate.
        return mDatas.size() - 1 != position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo carInfo, int position) {
        // A null formatted plate is shown as "--".
        String carnumber = carInfo.getCarnumberFormat();
        if (carnumber == null) {
            carnumber = "--";
        }
        holder.setText(R.id.page_bind_plates_number, carnumber);
        // Both badges and the background are set on every bind, so a recycled row never keeps the
        // previous car's state.
        holder.setVisible(R.id.page_bind_plates_verified, carInfo.isVerified() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.page_bind_plates_energy, carInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        holder.setBackgroundRes(R.id.page_bind_plates_layout,
                carInfo.isEnergyCar() ? R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);
        // 南京版本：车辆类型为2时使用黄色背景
        if ("huzhou".equals("nanjing")
                && "2".equals(carInfo.getVehicletype())) {
            holder.setBackgroundRes(R.id.page_bind_plates_layout, R.drawable.bg_bind_plates_yellow);
        }
    }
}
