/*
 * Shows the owner's parking contribution records in a pull-to-refresh RecyclerView that can be
 * pulled in both directions. All setup happens in initView. There a PtrMvpHelper is configured
 * with this view, the context, the list, the empty view, a page size of 10 and layout type 1. The
 * helper supplies ContributeListModel for the data, ContributeAdapterForRv for the rows and a
 * divider decoration. A tip line above the list starts hidden and is shown only after a load that
 * returned records, and onDestroy releases the helper.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.contribute.ContributeAdapterForRv;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.model.ContributeListModel;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 车主停车贡献记录
 */
public class RecordContributionFragment extends BasisFragment<PullToRefreshPresenter> implements IView {
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.ptr_rv)
    PullToRefreshRecyclerView ptrRv;
    @BindView(R.id.tx_contribute_tips)
    TextView txTips;

    private PtrMvpHelper<ResContributeRecord> ptrMvpHelper;
    /**
     * Last successful response. It is kept so that the tip's visibility can be decided from its
     * data, including after a later failure.
     */
    private ResBaseList resBaseList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_contribute;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View v) {
        initPtr();
        // Hidden until a load reports records, so an empty or failed first load never shows the
        // tip.
        txTips.setVisibility(View.GONE);
        txTips.setText("以下记录为车主通过"+getString(R.string.app_name)+"App自助缴费记录");
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrRv)
                .emptyView(emptyView)
                .pageSize(10)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResContributeRecord>(ptrParamsInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new ContributeListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResContributeRecord> getMultiItemAdapter(Activity context, List<ResContributeRecord> params) {
                return new ContributeAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RecordContributionFragment.this.mContext, 1);
            }
        };

        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });

        // The success hook stores the response and returns it unchanged, so the helper carries on
        // with the same data.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList info) {
                resBaseList = info;
                setTxTipsVisi(true);
               return info;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList info) {
                // The stored response from an earlier success is kept, so after a failure the tip
                // stays visible if that earlier load had records.
                setTxTipsVisi(false);
            }
        });

    }

    private void setTxTipsVisi(boolean canVisi) {
        // Decided only by the stored response: visible when it holds at least one record, hidden
        // when it is null or its data is null or empty.
        if (resBaseList!=null && resBaseList.data!=null && !resBaseList.data.isEmpty()){
            txTips.setVisibility(View.VISIBLE);
        }else {
            txTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ptrMvpHelper exists only once initView has run, hence the null check.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
