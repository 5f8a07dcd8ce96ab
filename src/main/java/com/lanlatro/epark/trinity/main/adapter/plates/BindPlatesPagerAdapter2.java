/*
 * Variant of the plate pager using its own page layouts, with each car page's background chosen
 * from both the new-energy and verified flags. The whole binding is overridden, so the base
 * class's background choice is not applied.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

public class BindPlatesPagerAdapter2 extends BindPlatesPagerAdapter {

    public BindPlatesPagerAdapter2(ViewPager viewPager) {
        super(viewPager);
    }

    @Override
    protected int getUnbindPageLayoutId() {
        return R.layout.trinity_page_unbind_plates2;
    }

    @Override
    protected int getBindPageLayoutId() {
        return R.layout.trinity_page_bind_plates2;
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder holder,
                                    BindCarInfo carInfo, int position) {
        // "--" stands in for a missing formatted number, as in the base class.
        final String carNumber = carInfo.getCarnumberFormat();
        holder.number.setText(carNumber == null ? "--" : carNumber);
        holder.verified.setVisibility(carInfo.isVerified() ? View.VISIBLE : View.GONE);
        holder.energy.setVisibility(carInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        // There are four backgrounds, one per combination of energy and verified. For example, a
        // verified non-energy car gets bg_bind_plates_normal_s.
        if (carInfo.isEnergyCar()) {
            holder.layout.setBackgroundResource(carInfo.isVerified() ?
                    R.mipmap.bg_bind_plates_energy_s : R.mipmap.bg_bind_plates_energy);
        } else {
            holder.layout.setBackgroundResource(carInfo.isVerified() ?
                    R.mipmap.bg_bind_plates_normal_s : R.mipmap.bg_bind_plates_normal);
        }
        if ("huzhou".equals("nanjing") &&
                "2".equals(carInfo.getVehicletype())) {
            holder.layout.setBackgroundResource(carInfo.isVerified() ?
                    R.mipmap.bg_bind_plates_yellow_s : R.mipmap.bg_bind_plates_yellow);
        }
    }

}
