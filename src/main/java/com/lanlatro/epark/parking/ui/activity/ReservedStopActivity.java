/*
 * Shows the parking-space reservation screen: a pull-to-refresh list of group rows whose child
 * rows expand and collapse, with a pager of current reservation records above it. The PtrMvpHelper
 * loads list pages through ReservedListModel. handleSucData flattens each response into group rows
 * followed by their hidden children, and onPtrAllData stores the rows in listData, which
 * handleItemClick later edits in place. ReservedApplyPresenter requests the running reservations
 * on every onStart and answers through setRecordSucc, which rebuilds the pager. Reserve events
 * posted on the RX_FLAG_TO_RESERVED tag go to the same presenter.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedStopAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedVPRcordAdapter;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.parking.ui.view.ReservedDetailPager;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.rd.PageIndicatorView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 车位预定页
 */
public class ReservedStopActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener
        , ReservedApplyContract.IViewSub {
    /**
     * Tag under which toReveredClick receives the ResReservedStopInfo to reserve; it must match
     * the string in that method's annotation.
     */
    public static final String RX_FLAG_TO_RESERVED = "RX_FLAG_TO_RESERVED";


    @BindView(R.id.ptr_coupon_stop)
    PullToRefreshRecyclerView ptrCoupon;
    @BindView(R.id.coupon_no_data)
    ListNoDataView emptyView;
    /**
     * 搜索
     */
    @BindView(R.id.ll_reserved_search)
    View llSearch;
    /**
     * 预定记录
     */
    @BindView(R.id.rl_viewpager)
    View rootPager;
    @BindView(R.id.rl_indicator)
    View rlIndicator;
    @BindView(R.id.vp_reserved)
    ViewPager viewPager;
    @BindView(R.id.view_indicator)
    PageIndicatorView indicatorView;
    private ReservedVPRcordAdapter recordAdapter;
    private ReservedApplyPresenter applyPresenter;
    /**
     * Owns the list, its adapter and the paging; it is null until initPtr runs, hence the null
     * check in onDestroy.
     */
    private PtrMvpHelper<ResReservedStopInfo> ptrMvpHelper;
    /**
     * Flattened rows last handed over by onPtrAllData; group rows and their children share this
     * one list, and handleItemClick toggles entries in it before giving it back to the helper.
     */
    private List<ResReservedStopInfo> listData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_stop;
    }

    @Override
    public void initPresenter() {
        // Second presenter, registered with addOtherPs beside the base presenter; it serves both
        // the reserve request and the running-record requests.
        applyPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel());
        addOtherPs(applyPresenter);
    }

    @Override
    protected void initData() {
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, this);
        initPtr();
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the record pager is requested again each time
        // the screen becomes visible.
        reqReservedRunning();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResReservedStopInfo>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedStopInfo> getMultiItemAdapter(Activity context, final List<ResReservedStopInfo> params) {
                return new ReservedStopAdapterForRv(context, params);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                handleItemClick(position);
            }
        });
        // onPtrSucEtrData reshapes each successful page before the helper uses it, while
        // onPtrAllData hands back the rows the helper holds.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList baseList) {
                return handleSucData(baseList);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList baseList) {

            }

            @Override
            public void onPtrAllData(final List datas) {
                listData = datas;
                setSearchVisible();
            }
        });
    }

    private void setSearchVisible() {
    }

    /**
     * 获取展开收起的子item
     */
    private void handleItemClick(int position) {
        // A click that arrives before any rows have loaded does nothing.
        if (listData == null) return;
        int countChanged = 0;//参与状态改变的子项个数
        //根据当前点击获得的index值，修改listData中需要变更的数据的状态
        int size = listData.size();
        if (position < size) {
            ResReservedStopInfo info = listData.get(position);
            // Only a group row toggles: every row after it flips visibility, up to the next group
            // or the end. For rows [A, a1, a2, B, b1], a click at 0 flips a1 and a2, countChanged
            // becomes 2, and A's arrow flips. A click at 1, or on a group with no children, leaves
            // countChanged at 0, so nothing changes.
            if (info.isGroup()) {
                for (int i = position + 1; i < size; i++) {
                    ResReservedStopInfo oneInfo = listData.get(i);
                    if (oneInfo.isGroup()) break;
                    oneInfo.setVisiChanged();
                    countChanged++;
                }
            }
            if (countChanged == 0) return;
            // The arrow flips and the list redraws only when at least one child changed state.
            info.setArrowChanged();
            ptrMvpHelper.refreshData(listData);
        }
    }


    /**
     * Turns the nested response into one flat list. Each outer item is marked as a group and
     * followed by its sectionlist entries, which are all set gone so groups start collapsed. For
     * data [A{a1,a2}, B{b1}] the result is [A, a1, a2, B, b1] with only A and B visible. Null or
     * empty data yields an empty list, which replaces info.data in the returned object.
     */
    private ResBaseList handleSucData(ResBaseList baseList) {
        ResReservedStopInfo info = (ResReservedStopInfo) baseList;
        List<ResReservedStopInfo> newShowData = new ArrayList<>();
        if (info.data != null && !info.data.isEmpty()) {
            for (ResReservedStopInfo infoOut : info.data) {
                List<ResReservedStopInfo> infoList = infoOut.sectionlist;
                infoOut.setItemToGroup();
                newShowData.add(infoOut);
                for (ResReservedStopInfo infoIn : infoList) {
                    infoIn.setGone();
                }
                newShowData.addAll(infoList);
            }
        }
        info.data = newShowData;
        return info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @OnClick({R.id.ll_reserved_search})
    public void viewClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ll_reserved_search:
                AppFunctionUtil.openActivityForResult(mContext, RefreshReservedSearchActivity.class, 10);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ptrMvpHelper != null) ptrMvpHelper.onDestroy();
    }


    /**
     * 去预定
     */
    @RxBusReact(clazz = ResReservedStopInfo.class, tag = "RX_FLAG_TO_RESERVED")
    public void toReveredClick(ResReservedStopInfo info) {
        // Receives bus events carrying a ResReservedStopInfo with the RX_FLAG_TO_RESERVED tag; the
        // item is passed unchanged to the presenter's available-berth request.
        applyPresenter.reqAvailableBerth(info);
    }


    /**
     * 预定记录的轮询等接口请求
     */
    private void reqReservedRunning() {
        applyPresenter.reqReservedRunning();
    }

    /**
     * Rebuilds the whole pager on each result. Each record gets one ReservedDetailPager, whose
     * click opens that record's detail and whose countdown end requests the running records again.
     */
    @Override
    public void setRecordSucc(final ResReservedDetailInfo res) {
        /**
         * ViewPager的预定回调接口
         */
        List<ReservedDetailPager> viewPagers = new ArrayList<>();
        if (res.data != null)
            for (int i = 0; i < res.data.size(); i++) {
                // Copied into a final local so the anonymous click listener can use the record
                // index.
                final int j = i;
                viewPagers.add(new ReservedDetailPager(res.data.get(i),
                        new View.OnClickListener() {
                            @Override
                            public // 跳转到预定详情页面
                            void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("reserved_id", res.data.get(j).bookrecordid);
                                AppFunctionUtil.openActivityWithBundle(mContext, ReservedCountActivity.class, bundle);
                                mContext.setResult(RESULT_OK);
                            }
                        },
                        new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                // Requests the running records again when a page's countdown
                                // reaches its end.
                                reqReservedRunning();
                            }
                        }));

            }
        recordAdapter = new ReservedVPRcordAdapter(viewPagers);
        viewPager.setAdapter(recordAdapter);
        int size = viewPagers.size();
        // One page needs no indicator, and two or more show the indicator with that count. With
        // zero pages the indicator is left as it was, but the whole pager block is hidden below.
        if (size == 1) {
            rlIndicator.setVisibility(View.GONE);
        } else if (size > 1) {
            rlIndicator.setVisibility(View.VISIBLE);
            indicatorView.setCount(size);
        }
        rootPager.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }
}
