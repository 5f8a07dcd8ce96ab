/*
 * Lists car-life services and opens the one the user picks. initReq asks the CarLifeListPresenter
 * for the list. The presenter answers through setSuccData, which fills listData and sets up the
 * adapter and click handling, or through setFailData, which shows the empty-list view. A tapped
 * item does one of three things: shows the response's hint, launches another app by package name,
 * or opens RefreshCarLifeOneListActivity with the item under the "entity" key.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeListContract;
import com.lanlatro.epark.parking.model.CarLifeListModel;
import com.lanlatro.epark.parking.presenter.CarLifeListPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

public class ParkCarLifeService extends BasisActivity<CarLifeListPresenter> implements CarLifeListContract.IViewSub, View.OnClickListener {

    @BindView(R.id.rv_car_life)
    RecyclerView recyclerView;
    private CarLifeAdapterForRv adapterForRv;
    /**
     * Shared by the adapter and the click handler, so a position reported by the adapter indexes
     * into this same list.
     */
    private List<ResCarLifeListInfo> listData = new ArrayList<>();
    @BindView(R.id.list_no_data)
    ListNoDataView listNoDataView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_car_life_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarLifeListPresenter(this, this, new CarLifeListModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车生活服务", this, this);

    }

    @Override
    public void initReq() {
        super.initReq();
        mPresenter.reqCarLifeList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void setSuccData(final ResCarLifeListInfo res) {
        listNoDataView.setVisibility(View.GONE);
        // The contents are replaced, not appended to. A new adapter and a new layout manager are
        // set on each success.
        listData.clear();
        listData.addAll(res.data);
        adapterForRv = new CarLifeAdapterForRv(mContext, listData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterForRv);

        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // The handler reads listData when the click happens, so it sees what the latest
                // success put there. Clicks on an empty list are ignored.
                if (listData == null || listData.isEmpty())
                    return;
                ResCarLifeListInfo entity = listData.get(position);
                // The order of checks matters. parastate 0 is tested first and shows the hint from
                // this response. Only after that come paravalue 9 and then the default of opening
                // the list activity.
                if (entity.parastate == 0) {
                    showMsg(res.hint);
                    return;
                }
                if (entity.paravalue == 9) {
                    AppFunctionUtil.toOneApp(mContext, "com.mygolbs.mybus");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entity);
                AppFunctionUtil.openActivityWithBundle(mContext, RefreshCarLifeOneListActivity.class, bundle);
            }
        });
    }

    @Override
    public void setFailData(String msg) {
        // Only the empty view is shown. Items from an earlier success stay in the adapter.
        listNoDataView.setVisibility(View.VISIBLE);
    }

}
