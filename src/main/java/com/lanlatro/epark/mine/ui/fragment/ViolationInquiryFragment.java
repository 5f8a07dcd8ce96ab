/*
 * Shows a pull-to-refresh list of violation inquiry results for one car number. The car number and
 * an isArrears flag come from the fragment arguments; when the flag is set, the request also
 * carries methodFlag 1. PtrMvpHelper runs the load through RecordViolationInquiryModel and shows
 * the rows with the violation adapter. Its onPtrAllData callback stores the full loaded list in
 * listDatas. A tap on a row looks up that row's entry in listDatas and opens the detail screen,
 * passing the entry as a serializable extra.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ViolationInquiryAdapterForRv;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.mine.model.RecordViolationInquiryModel;
import com.lanlatro.epark.mine.ui.activity.ViolationInquiryDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class ViolationInquiryFragment extends BasisFragment<PullToRefreshPresenter> {
    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptr;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;

    private PtrParamInfo paramInfo;
    /**
     * When true, the request carries methodFlag 1; otherwise methodFlag keeps the default from
     * PtrParamInfo.
     */
    private boolean isArrears;
    private String carNum;
    private PtrMvpHelper<ResViolationInquiryEntity> ptrMvpHelper;
    /**
     * The latest full list from onPtrAllData, used to map a tapped position to its entity; a null
     * list from the callback leaves the previous one in place.
     */
    private List<ResViolationInquiryEntity> listDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_violation_inquiry;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // The creator must supply the arguments; a missing isArrears key reads as false and a
        // missing carNum as null.
        isArrears = getArguments().getBoolean("isArrears");
        carNum = getArguments().getString("carNum");
    }

    @Override
    public void initView(View view) {
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo = new PtrParamInfo();
        paramInfo.carnumber = carNum;
        if (isArrears) {
            paramInfo.methodFlag = 1;
        }
        // Pulling is allowed only from the top, so the list reloads by pulling down.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptr).emptyView(emptyView)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrMvpHelper = new PtrMvpHelper<ResViolationInquiryEntity>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new RecordViolationInquiryModel();
            }

            @Override
            public MultiItemTypeAdapter<ResViolationInquiryEntity> getMultiItemAdapter(Activity context, List<ResViolationInquiryEntity> params) {
                return new ViolationInquiryAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                // A divider drawn with rv_item_bg_b2, whose height is set from 9 through
                // DataFormatUtil.setDip2px.
                return new DividerItemDecoration(ViolationInquiryFragment.this.mContext, 1) {
                    @Override
                    public int handleDrawableId() {
                        return R.drawable.rv_item_bg_b2;
                    }
                }.setHeight(DataFormatUtil.setDip2px(ViolationInquiryFragment.this.mContext, 9));
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(itemView, holder, position);
                Intent intent = new Intent(mContext, ViolationInquiryDetailActivity.class);
                // The position indexes listDatas, so that list has to match the rows on screen;
                // the entity is sent under the key ResViolationInquiryEntity.
                intent.putExtra("ResViolationInquiryEntity", (Serializable) listDatas.get(position));
                startActivity(intent);
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                // Responses pass through unchanged, and a failed load needs no extra handling
                // here.
                return resBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {

            }

            @Override
            public void onPtrAllData(List listData) {
                // Keeps the helper's default handling, then remembers the list for tap lookups.
                super.onPtrAllData(listData);
                if (listData != null) {
                    listDatas = listData;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ptrMvpHelper is null if initView never ran.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }


}
