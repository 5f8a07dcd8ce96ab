/*
 * Adapter over SearchResultEntity items whose rows fill one text view from ploname and another
 * from address, through CommonBaseAdapter's row layout hook.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.pub.nanjing.adapter.CommonBaseAdapter;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * 地点搜索结果和搜索历史：名称和地址
 */
public class SearchResultAdapter extends CommonBaseAdapter<SearchResultEntity> {

    public SearchResultAdapter(Context context, List<SearchResultEntity> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }

    @Override
    public void conver(ViewHolderBee viewHolder, SearchResultEntity item, int position) {
        // Both fields are written on every call, so neither text can keep a value from an earlier
        // item shown in the same row view.
        viewHolder.setText(R.id.tx_search_result_name, item.ploname);
        viewHolder.setText(R.id.tx_search_result_address, item.address);
    }
}
