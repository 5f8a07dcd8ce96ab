/*
 * Shows reservation records as a pull-to-refresh list. initView sets the title bar, then initPtr
 * builds a PtrMvpHelper subclass from the bound list and empty views plus a new PtrParamInfo. That
 * subclass supplies a ReservedRecordListModel and a ReservedRecordAdapterForRv. The helper is
 * released in onDestroy.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedRecordListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedBaseAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedRecordAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 功能:预约记录
 */
public class RefreshReservedRecordActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    @BindView(R.id.ptr)
    PullToRefreshRecyclerView ptr;
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;

    /**
     * Created in initPtr. onDestroy checks it for null in case initView never ran.
     */
    private PtrMvpHelper<ResReservedDetailInfo> ptrMvpHelper;

    /**
     * Set only as a side effect of getMultiItemAdapter, so it stays null until the helper asks for
     * its adapter.
     */
    private ReservedBaseAdapterForRv adapterForRv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约记录",this,this);
        initPtr();
    }


    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // A newly built PtrParamInfo, given to the helper's two-argument constructor.
        PtrParamInfo paramInfo = new PtrParamInfo();
        // Enables pulling from both ends of the list and lays rows out vertically.
        paramsInfo.IView(this).Context(mContext)
                .ptrListView(ptr)
                .emptyView(emptyView)
                .layoutType(LinearLayoutManager.VERTICAL)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResReservedDetailInfo>(paramsInfo,paramInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedRecordListModel();
            }


            @Override
            public MultiItemTypeAdapter<ResReservedDetailInfo> getMultiItemAdapter(Activity context, List<ResReservedDetailInfo> datas) {
                // Kept in a field as well as returned, so the activity holds a
                // ReservedBaseAdapterForRv reference to the same adapter the helper uses.
                RefreshReservedRecordActivity.this.adapterForRv = new ReservedRecordAdapterForRv(context, datas);
                return RefreshReservedRecordActivity.this.adapterForRv;
            }


        };
    }






    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ptrMvpHelper != null)
            ptrMvpHelper.onDestroy();
    }


}
