/*
 * Shows a pull-to-refresh list of road arrears records, loaded ten per page, with an empty-state
 * view when nothing comes back. The fragment hands its two bound views to a PtrMvpHelper, which
 * gets its data from ArrearsListModel, draws rows with RoadArrearsRecordAdapter and puts a divider
 * between items. The helper is built in initView and released in onDestroy. Each successful load's
 * response is kept in resBaseList.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.trinity.home.adapter.RoadArrearsRecordAdapter;
import com.lanlatro.epark.trinity.home.model.ArrearsListModel;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RoadArrearsRecordFragment extends BasisFragment<PullToRefreshPresenter> implements IView {
    @BindView(R.id.list_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.ptr_rv)
    PullToRefreshRecyclerView ptrRv;
    private PtrMvpHelper<ResArrearsRecord> ptrMvpHelper;
    /**
     * The last response from a successful load, stored by the refresh listener below; it stays
     * null until a load succeeds.
     */
    private ResBaseList resBaseList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_arrears_record_road;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        // This runs after the @BindView fields are filled, so ptrRv and emptyView are ready to
        // pass to the helper.
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // Mode.BOTH turns on both pull-down refresh and pull-up loading of the next page of ten.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrRv)
                .emptyView(emptyView)
                .pageSize(10)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        // The anonymous subclass supplies the data model, the row adapter and the divider that the
        // helper asks for.
        ptrMvpHelper = new PtrMvpHelper<ResArrearsRecord>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ArrearsListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResArrearsRecord> getMultiItemAdapter(Activity context, List<ResArrearsRecord> params) {
                return new RoadArrearsRecordAdapter(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RoadArrearsRecordFragment.this.mContext, 1);
            }

        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // This only calls the base listener, so tapping a record adds no behaviour of its
                // own here.
                super.onItemClick(itemView, holder, position);
            }
        });

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList mResBaseList) {
                // The response is stored and then returned unchanged, so the helper goes on with
                // the same data.
                RoadArrearsRecordFragment.this.resBaseList = mResBaseList;
                return mResBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList mResBaseList) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before initView has
        // created the helper.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
