/*
 * Recycler adapter for bound car plates that registers two item delegates over the same data list:
 * a BindPlatesGoItemView and a BindPlatesItemView obtained through BindPlatesItemView.get. The
 * delegates keep references to the delegates' list so their type checks see the adapter's current
 * data. onOverBindPlatesCount passes the bind limit state to the go delegate, which is kept in a
 * field for that purpose.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesAdapter extends MultiItemTypeAdapter<BindCarInfo> {

    BindPlatesGoItemView mBindPlatesGoItemView;
    BindPlatesItemView mBindPlatesItemView;

    public BindPlatesAdapter(Context context, List<BindCarInfo> datas) {
        super(context, datas);
        // The go delegate is registered first, and the field keeps it so later count updates reach
        // it.
        addItemViewDelegate(mBindPlatesGoItemView= new BindPlatesGoItemView(datas));
        addItemViewDelegate(mBindPlatesItemView = BindPlatesItemView.get(datas));
    }

    @Override
    public void onViewHolderCreated(ViewHolder viewHolder, View itemView) {
        super.onViewHolderCreated(viewHolder, itemView);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        itemView.setLayoutParams(params);
    }

    /**
     * This forwards whether the bind limit is exceeded, the maximum number of cars and the current
     * bind count; it does nothing if no go delegate is set.
     */
    public void onOverBindPlatesCount(boolean overBindCount, int maxCar, int bindCount) {
        if (mBindPlatesGoItemView != null) {
            mBindPlatesGoItemView.onOverBindPlatesCount(overBindCount, maxCar, bindCount);
        }
    }
}
