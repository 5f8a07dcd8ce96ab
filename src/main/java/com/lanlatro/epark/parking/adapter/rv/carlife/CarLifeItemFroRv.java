/*
 * Binds one car-life service entry into a row of a multi-type RecyclerView list, as the only
 * delegate, since it accepts every item. For each entry, convert picks an icon from paravalue and
 * reads parastate to choose between two looks. The label is always filled from paraname; an open
 * entry keeps its icon untinted and fully opaque, any other state greys the icon with the
 * small_title colour and lowers its alpha.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeItemFroRv implements ItemViewDelegate<ResCarLifeListInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_car_life;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo entity, int position) {
        // The carwash icon is the default, so a paravalue outside 1 to 8 (for example 0) still
        // shows the carwash icon.
        int drawableId = R.drawable.home_carlifeservice_ic_carwash;
        if (entity.paravalue == 1) {
            drawableId = R.drawable.home_carlifeservice_ic_carwash;//洗车
        } else if (entity.paravalue == 2) {
            drawableId = R.drawable.home_carlifeservice_ic_service;
        } else if (entity.paravalue == 3) {
            drawableId = R.drawable.home_carlifeservice_ic_oil;
        } else if (entity.paravalue == 4) {
            drawableId = R.drawable.home_carlifeservice_ic_insurance;
        } else if (entity.paravalue == 5) {
            drawableId = R.drawable.home_carlifeservice_ic_carrental;
        } else if (entity.paravalue == 6) {
            drawableId = R.drawable.home_carlifeservice_ic_chargingstation;
        } else if (entity.paravalue == 7) {
            drawableId = R.drawable.home_carlifeservice_ic_rent;
        } else if (entity.paravalue == 8) {
            drawableId = R.drawable.home_carlifeservice_ic_chejian;
        }
        // Only parastate 1 counts as open; any other value drives the disabled text state and the
        // tinted icon below.
        boolean isOpen = entity.parastate == 1;
        TextView contentTv = holder.getView(R.id.tx_car_life_content);
        contentTv.setText(entity.paraname);
        contentTv.setEnabled(isOpen);

        ImageView imageView = holder.getView(R.id.img_car_life_item);
        Drawable drawable = imageView.getResources().getDrawable(drawableId);
        int drawColor = imageView.getResources().getColor(R.color.small_title);
        // DST keeps the drawable's own pixels, so the colour filter has no visible effect when
        // open; SRC_IN replaces every opaque pixel with drawColor, which gives the greyed look.
        PorterDuff.Mode mode = isOpen ? PorterDuff.Mode.DST : PorterDuff.Mode.SRC_IN;
        int alpha = isOpen ? 0xFF : 200;
        drawable.setAlpha(alpha);
        // mutate gives this drawable its own state, so the colour filter set next is not shared
        // with other drawables loaded from the same resource.
        drawable.mutate();
        drawable.setColorFilter(drawColor, mode);//颜色过滤
        imageView.setImageDrawable(drawable);
    }
}
