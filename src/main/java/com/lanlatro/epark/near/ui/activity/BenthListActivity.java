/*
 * Shows a list of parking lots in a RecyclerView, loaded through PtrMvpHelper with pull-to-refresh
 * disabled. On start it checks the coarse location permission. If the permission is granted,
 * locating starts, and the list loads either with saved coordinates when the "Helper_REQ_LOC"
 * RxBus event arrives, or without coordinates after a 7-second timeout. If the permission is
 * denied, never-ask-again is chosen or a rationale is shown, the list loads at once without
 * coordinates. The hasReq flag lets the timeout skip its load once one has started. list holds the
 * loaded data so a tap can open the matching detail screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.rv.berth.BerthListAdapterForRv;
import com.lanlatro.epark.near.model.BerthListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class BenthListActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    @BindView(R.id.recharge_refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    @BindView(R.id.recharge_refresh_no_data)
    ListNoDataView emptyView;
    /**
     * Owns the list view, empty view and adapter setup. It is created in initPtr and released in
     * onDestroy.
     */
    private PtrMvpHelper<NearInfo> rechargePtrMvpHelper;
    /**
     * Set by onPtrAllData, and item taps read from it, so taps before the first load do nothing.
     */
    private List<NearInfo> list;
    /**
     * Set by reqBenthList so the location timeout in startLoc skips its fallback load.
     */
    private boolean hasReq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_benth_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车场", this, this);
        initPtr();
        // Runs after initPtr because every permission outcome ends in reqBenthList, which uses
        // rechargePtrMvpHelper.
        BenthListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        showLoading();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // The DISABLED mode turns off pull gestures, so the list is filled only through
        // reqBenthList.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(ptrListViewRecharge)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.DISABLED)
                .isLoadData(false);
        rechargePtrMvpHelper = new PtrMvpHelper<NearInfo>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new BerthListModel();
            }

            @Override
            public MultiItemTypeAdapter<NearInfo> getMultiItemAdapter(Activity context, List<NearInfo> params) {
                return new BerthListAdapterForRv(context, params);
            }
        };
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Ignores taps when no data has been loaded or the list is empty.
                if (list == null || list.isEmpty() || list.size() < position) {
                    return;
                }
                NearInfo nearInfo = list.get(position);
                Bundle lBundle = new Bundle();
                lBundle.putSerializable("data", nearInfo);
                // systype 2 opens ParkBerthDetailActivitySub, and any other value opens
                // BerthRoadDetailsActivitySub. Both are started for result with request code 0,
                // and the tapped entry is passed as the serializable "data" extra.
                if (nearInfo.getSystype() == 2) {
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, ParkBerthDetailActivitySub.class, lBundle, 0);
                } else {
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, BerthRoadDetailsActivitySub.class, lBundle, 0);
                }
            }
        });
        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList mBaseResponse) {
                return super.onPtrSucEtrData(mBaseResponse);
            }

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // Keeps the full list the helper reports, so click positions can be looked up.
                list = listData;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so the location event is handled only while the
        // activity is in the foreground.
        initRxbus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rechargePtrMvpHelper != null) {
            // Releases the helper; the null check covers the case where initPtr never ran.
            rechargePtrMvpHelper.onDestroy();
        }
    }

    @NeedsPermission("android.permission.ACCESS_COARSE_LOCATION")
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        // The permission is held, so locating starts, and the list loads later from the location
        // event or the timeout.
        startLoc();
    }

    @OnShowRationale("android.permission.ACCESS_COARSE_LOCATION")
    void showRationaleForCallPhone(PermissionRequest request) {
        // proceed() asks for the permission again, and the list is loaded at once without
        // coordinates so the screen has data meanwhile.
        request.proceed();
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied("android.permission.ACCESS_COARSE_LOCATION")
    void showDeniedForCallPhone() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    @OnNeverAskAgain("android.permission.ACCESS_COARSE_LOCATION")
    void showNeverAskForPhoneCall() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    private void reqBenthList(boolean isLoc) {
        dismissLoading();
        hasReq = true;
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        ptrParamInfo.radius = "1000000";
        if (isLoc) {
            // With a location fix, index 0 of the saved location is used as latitude and index 1
            // as longitude. Without one, the coordinates keep their default values.
            locInfo = SettingPreferences.getInstance().getLocInfo();
            ptrParamInfo.latitude = locInfo[0];
            ptrParamInfo.longitude = locInfo[1];
        }
        rechargePtrMvpHelper.reqLoadData(ptrParamInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        BenthListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        LocationHelper.getInstance().startLoc();
        // Location runs for at most 7000 ms and is then stopped. If no load has happened by then,
        // because no location event arrived, the list loads without coordinates.
        ptrListViewRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocationHelper.getInstance().stopLoc();
                if (!hasReq) {
                    reqBenthList(false);
                }
            }
        }, 7000L);
    }

    @RxBusReact(
            clazz = String.class,
            tag = "Helper_REQ_LOC"
    )
    public void getLocCity(String cityName) {
        // Unregisters first, so later location events do not trigger another load.
        RxBus.getDefault().unregister(this);
        reqBenthList(true);
    }
}
