/*
 * Lists the steps of a driving route one row each. The steps arrive from the caller as a
 * CharSequence list under the "data" extra, and each one is shown in a plain text row.
 */
package com.lanlatro.epark.near.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;

/**
 * 路线详情：逐条显示驾车路线的每一步
 */
public class RouteGuideActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("路线详情", this, null);
        // This is null when the caller sent no list. The empty-list fallback gives ArrayAdapter
        // something it can count, so the screen simply shows no rows.
        ArrayList<CharSequence> data = getIntent().getCharSequenceArrayListExtra("data");
        ListView listView = (ListView) findViewById(R.id.route_guide_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                data != null ? data : new ArrayList<CharSequence>()));
    }
}
