/*
 * Binds a list of bound-car records to rows of one layout, showing each record's plate number in a
 * single text view.
 */
package com.lanlatro.epark.noninductive.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NonInductivePayListAdapter extends CommonAdapter<BindCarInfo> {
    public NonInductivePayListAdapter(Context context, List<BindCarInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.nj_item_noninductive_pay_list;
    }

    @Override
    protected void convert(ViewHolder holder, BindCarInfo bindCarInfo, int position) {
        // The car number goes through MajorEx.getNotEmptyStr before it is set as the row text, and
        // the row shows nothing else from the record.
        holder.setText(R.id.item_noninductive_pay_plate, MajorEx.getNotEmptyStr(bindCarInfo.getCarnumber()));
    }
}
