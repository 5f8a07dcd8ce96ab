/*
 * Shows a three-column grid of berth entries parsed from a JSON string held in the class, using
 * the same presenter contract as the road detail screen. The overridden hooks supply the layout id
 * and create a BerthRoadPresenter with this activity as both context and view. initView hands off
 * to initBerthMonitor, which parses the literal with JsonUtils into a ResBerthRecord, copies its
 * data list and binds it through BerthAdapterForRv to the RecyclerView that Butter Knife injects.
 * onDestroy releases the pull-to-refresh helper when one is present.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import app.util2.JsonUtils;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.adapter.rv.berth.BerthAdapterForRv;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.near.presenter.BerthRoadPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 路边停车信息
 */
public class BerthDetailsActivity2 extends BasisActivity<BerthRoadPresenter>
        implements BerthRoadContract.IViewSub, View.OnClickListener {


    // ViewBinding
    @BindView(R.id.ptr_berth_detail)
    RecyclerView ptrBerthDetail;

    /**
     * Only released in onDestroy, and only when it is non-null.
     */
    private PtrMvpHelper<BerthMonitorBean.BerthListBean> ptrMvpHelper;



    @Override
    public int getLayoutId() {
        // The layout must contain ptr_berth_detail, because the generated binding uses
        // findRequiredViewAsType and fails if that view is missing.
        return R.layout.activity_benth_onedetails2;
    }

    @Override
    public void initPresenter() {
        // The activity is passed twice: as the Android context and as the IViewSub callback that
        // receives results from BerthRoadModel.
        mPresenter = new BerthRoadPresenter(this, this, new BerthRoadModel());
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initView() {
        initBerthMonitor();
    }



    private void initBerthMonitor() {

        // The berthList array in this literal holds 15 entries, with berth codes 101012 to 101026;
        // the surrounding status fields are parsed with it.
        String beanStr = "{\"berthList\":[{\"as\":1,\"bc\":\"101012\",\"bcs\":4,\"bus\":1,\"c\":\"粤T01111\",\"cki\":1,\"cpc\":1,\"ct\":6,\"cti\":1481266178409,\"ctn\":\"POS机\",\"dlv\":true,\"ld\":1,\"oi\":\"20161209145051838142542975941641\",\"vt\":1,\"vtn\":\"小车\"},{\"as\":1,\"bc\":\"101013\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178519,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101014\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481253742271,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101015\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178655,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101016\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481253804616,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101017\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481165014851,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101018\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481093366000,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101019\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481165303001,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101020\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481101694276,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101021\",\"bcs\":3,\"bus\":1,\"cki\":2,\"cpc\":1,\"cti\":1481102041048,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101022\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481091004586,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101023\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481128259988,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101024\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481093140373,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101025\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178803,\"dlv\":true,\"ld\":1},{\"as\":1,\"bc\":\"101026\",\"bcs\":1,\"bus\":2,\"cki\":2,\"cpc\":1,\"cti\":1481266178917,\"dlv\":true,\"ld\":1}],\"isBerthChange\":2,\"message\":\"获取成功\",\"ngis\":\"3da99ad72bc8309b7f6e34ca015689fa\",\"photoNumber\":1,\"state\":1,\"ts\":1481276163592}";

        ArrayList<BerthMonitorBean.BerthListBean> listData = new ArrayList<>();
        ResBerthRecord json = JsonUtils.fromJson(beanStr, ResBerthRecord.class);
        // The entries are copied into a separate list that the adapter holds, so the parsed record
        // and the adapter do not share one list object.
        listData.addAll(json.data);


        BerthAdapterForRv adapterForRv = new BerthAdapterForRv(mContext, listData);
        RecyclerView recyclerView = ptrBerthDetail;
        // A span count of 3 puts three cells in each row, so 15 items would fill five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);

    }


    @Override
    public void onClick(View v) {

    }


    /**
     * @param activitydetails 议价信息里的标签.
     */
    private void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> activitydetails) {
    }

    private void fillDetailLayout(List<RoadDataModel.DataEntity.TimepriceEntity> timeprice) {
    }

    private void initParams() {
    }


    private void setDistance() {
    }





    @Override
    public void handleDetailsData(RoadDataModel res) {

    }


    @Override
    public void handleMonitorData(ResBerthRecord res) {

    }

    @Override
    public void setBtnEnable(boolean b) {

    }


    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the helper is released if it was ever assigned.
        super.onDestroy();
        if(null!=ptrMvpHelper){
            ptrMvpHelper.onDestroy();
        }
    }
}
