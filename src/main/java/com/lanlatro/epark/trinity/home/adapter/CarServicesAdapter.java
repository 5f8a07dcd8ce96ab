/*
 * Recycler adapter for car service entries in item_car_services. Each row sets the title and
 * description text, showing null values as empty. It then loads an image through Glider with
 * center crop and circle(3). The image URL is built by MajorEx.getCarServicesPic only when both
 * the photo path and the photo name are non-empty.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarServicesAdapter extends CommonAdapter<ResCarServicesInfo> {
    public CarServicesAdapter(Context context, List<ResCarServicesInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_car_services;
    }

    @Override
    protected void convert(ViewHolder holder, ResCarServicesInfo bean, int position) {
        String titile = bean.getShowtitle();
        if (null == titile) {
            titile = "";
        }
        // The null checks above make a missing title or description show as empty text.
        holder.setText(R.id.item_car_services_title, titile);
        String direction = bean.getDescription();
        if (null == direction) {
            direction = "";
        }
        holder.setText(R.id.item_car_services_direction, direction);
        // When either photo part is empty the url stays null, but Glider is still called for this
        // row's ImageView. centerCrop and circle results are cast back to ImageGlider so the chain
        // can end in into.
        String url = null;
        String photopath = bean.getPhotopath();
        String photoname = bean.getPhotoname();
        if (!TextUtils.isEmpty(photopath) && !TextUtils.isEmpty(photoname)) {
            url = MajorEx.getCarServicesPic(photopath, photoname);
        }
        ((ImageGlider) ((ImageGlider) Glider.with((ImageView) holder.getView(R.id.item_car_services_image), url)
                .centerCrop()).circle(3)).into();
    }
}
