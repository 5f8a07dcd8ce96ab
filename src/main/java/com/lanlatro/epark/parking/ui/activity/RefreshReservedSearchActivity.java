/*
 * Runs the parking-spot reservation search screen. Typing or pressing Enter calls search(), which
 * stores the trimmed text in the static searchContext, switches between the result list, the empty
 * view and the no-match view, and asks the pull-to-refresh helper to reload. Each successful
 * result passes through handleSucData, which flattens the nested section lists and puts enabled
 * spots ahead of disabled ones before the adapter shows them. A spot posted on the
 * RX_FLAG_SEARCH_TO_RESERVED bus tag is handed to the apply presenter. A child screen returning OK
 * for request code 10 closes this screen with OK as well.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedBaseAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedStopAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class RefreshReservedSearchActivity
        extends BasisActivity<PullToRefreshPresenter>
        implements View.OnClickListener, ReservedApplyContract.IViewSub {
    public static final String RX_FLAG_SEARCH_TO_RESERVED = "RX_FLAG_SEARCH_TO_RESERVED";
    /**
     * Static, so its value outlives any single screen instance; initData clears it so a new screen
     * does not start with an earlier query.
     */
    public static String searchContext = "";

    @BindView(R.id.ptr_coupon_search)
    PullToRefreshRecyclerView ptrCoupon;
    @BindView(R.id.coupon_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.et_reserved_search)
    EditText etSearch;
    @BindView(R.id.ll_has_no_filter)
    View llFilterView;

    private PtrMvpHelper<ResReservedStopInfo> ptrMvpHelper;
    private ReservedBaseAdapterForRv adapterForRv;
    private ReservedApplyPresenter applyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_search;
    }

    @Override
    public void initPresenter() {
        applyPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel());
        // Registered as an extra presenter next to the generic pull-to-refresh one; toReveredClick
        // depends on it being set here.
        addOtherPs(applyPresenter);
    }

    @Override
    protected void initData() {
        searchContext = "";
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, this);
        initPtr();
        initSearch();
        // initPtr must run before search(), because search() uses ptrMvpHelper and adapterForRv.
        search();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        // Loads only by pulling from the end, with a page size of 5000.
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_END)
                .pageSize(5000);
        ptrMvpHelper = new PtrMvpHelper<ResReservedStopInfo>(paramsInfo, ptrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedStopInfo> getMultiItemAdapter(Activity context, List<ResReservedStopInfo> items) {
                adapterForRv = new ReservedStopAdapterForRv(context, items);
                return adapterForRv;
            }
        };
        // Hooks into the helper's results: successful data is reshaped before display, and
        // failures are ignored.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resQryList) {
                ResBaseList resBaseList = handleSucData(resQryList);
                return resBaseList;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resQryList) {

            }

            // Runs after the list is filled. setShowResultView makes the no-match view visible for
            // any non-empty query, and the next step hides it again unless the result is null or
            // empty.
            @Override
            public void onPtrAllData(List success) {
                setShowResultView();
                if (!TextUtils.isEmpty(searchContext)) {
                    llFilterView.setVisibility(success == null || success.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void initSearch() {
        // Every edit starts a new search, so clearing the field returns the screen to its empty
        // state straight away.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                search();
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN of Enter is handled, so one key press searches once and not
                // twice; returning true consumes the event.
                if (KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private synchronized void search() {
        // Trims the text, so "  A1 " is searched as "A1" and a field holding only spaces counts as
        // empty.
        searchContext = etSearch.getText().toString().trim();
        setShowResultView();
        // Resets the adapter's count before the refresh, so the isZero check below reflects the
        // new query.
        adapterForRv.resetCount();
        ptrMvpHelper.refreshData();
        // Posted to run after pending UI work, so the adapter state has settled before the
        // no-match view is decided.
        ptrCoupon.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(searchContext)) {
                    llFilterView.setVisibility(adapterForRv.isZero() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * An empty query shows only the empty view. Any other query shows the list and the no-match
     * view, which is narrowed later by onPtrAllData or the posted check in search().
     */
    private void setShowResultView() {
        if (TextUtils.isEmpty(searchContext)) {
            ptrCoupon.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            llFilterView.setVisibility(View.GONE);
        } else {
            ptrCoupon.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            llFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assumes the response is a ResReservedStopInfo. It takes the children of each top-level
     * entry, marks them searchable and splits them by isEnable, keeping their order within each
     * group. Example: children [a disabled, b enabled, c enabled] become [b, c, a]. Entries
     * without a sectionlist are skipped, and null or empty data gives an empty list. The same
     * response object is returned with its data replaced.
     */
    private ResBaseList handleSucData(ResBaseList resBaseData) {
        ResReservedStopInfo resBaseList = (ResReservedStopInfo) resBaseData;
        List<ResReservedStopInfo> childDataEnable = new ArrayList<>();
        List<ResReservedStopInfo> childDataUnEnable = new ArrayList<>();
        if (resBaseList.data != null && !resBaseList.data.isEmpty()) {
            for (ResReservedStopInfo info : resBaseList.data) {
                List<ResReservedStopInfo> oneList = info.sectionlist;
                if (oneList == null || oneList.isEmpty()) {
                    continue;
                }
                for (ResReservedStopInfo oneInfo : oneList) {
                    oneInfo.searchable = true;
                    if (oneInfo.isEnable()) {
                        childDataEnable.add(oneInfo);
                    } else {
                        childDataUnEnable.add(oneInfo);
                    }
                }
            }
        }
        childDataEnable.addAll(childDataUnEnable);
        resBaseList.data = childDataEnable;
        return resBaseList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @OnClick({R.id.tx_reserved_cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tx_reserved_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child screen's OK result for request code 10 back to the caller and closes
        // this screen; any other result leaves it open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ptrMvpHelper != null) {
            // Releases the helper once the base class has finished its own teardown.
            ptrMvpHelper.onDestroy();
        }
    }

    @Override
    public void setRecordSucc(ResReservedDetailInfo info) {

    }

    @RxBusReact(clazz = ResReservedStopInfo.class, tag = RX_FLAG_SEARCH_TO_RESERVED)
    public void toReveredClick(ResReservedStopInfo info) {
        // Bus callback for a spot chosen from the list; it asks the presenter whether a berth is
        // available for that spot.
        applyPresenter.reqAvailableBerth(info);
    }
}
