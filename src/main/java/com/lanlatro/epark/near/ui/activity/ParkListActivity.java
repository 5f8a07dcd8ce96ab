/*
 * Shows a list of nearby parking sites that can be filtered by kind, and opens a detail screen
 * that matches each site's kind when it is tapped. The full list comes either from the starting
 * Intent or, when none is passed, from a location search. For that search the activity asks for
 * coarse location through the generated dispatcher, starts a location fix, and on the
 * "Helper_REQ_LOC" bus event asks the presenter for sites. The presenter's success and failure
 * callbacks replace mAllList. updateView refilters mAllList into mNearInfoList, which the adapter
 * shows, and then switches between the list and the empty view.
 */
package com.lanlatro.epark.near.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.NearParkAdapter;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.near.ui.view.NearFiltrateWindow;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class ParkListActivity extends BasisActivity<ParkNearPresenter> implements ParkNearContract.IViewSub {
    @BindView(R.id.near_park_lv)
    ListView mNearParkLv;
    @BindView(R.id.list_no_data)
    ListNoDataView mNoDataView;
    /**
     * Set only when filtering is supported, so updateView leaves the filter button alone while
     * this is null.
     */
    View mHeadRightScreen;

    private NearParkAdapter mAdapter;
    /**
     * The adapter is built on this exact list instance, so it is cleared and refilled in place and
     * never reassigned; notifyDataSetChanged depends on that.
     */
    private List<NearInfo> mNearInfoList = new ArrayList<>();

    /**
     * Null means no data yet, because a location search is pending; an empty list means a result
     * came back with no sites.
     */
    private List<NearInfo> mAllList;
    /**
     * 0 shows all enabled kinds, 1, 2 and 3 match a site's systype, and other values work only
     * through onFiltrateForType.
     */
    private int mParkType = 0;
    private NearFiltrateWindow mNearFiltrateWindow;

    public static void to(Context context, List<NearInfo> list) {
        // Filter 0 means all kinds are shown at start.
        to(context, list, 0);
    }

    public static void to(Context context, List<NearInfo> list, int chargeType) {
        Intent intent = new Intent(context, Subclass.getClass(ParkListActivity.class));
        // The list must be a Serializable implementation at run time, such as ArrayList, or this
        // cast throws ClassCastException.
        intent.putExtra("data", (Serializable) list);
        intent.putExtra("type", chargeType);
        context.startActivity(intent);
    }

    protected void onItemClick(NearInfo data) {
        Bundle lBundle = new Bundle();
        lBundle.putSerializable("data", data);
        // systype 2 opens the lot detail, 1 the road detail and 3 the charging detail; any other
        // systype does nothing. All use request code 0.
        if (data.getSystype() == 2) {
            AppFunctionUtil.openActivityWithBundleForResult(this, ParkBerthDetailActivitySub.class, lBundle, 0);
        } else if (data.getSystype() == 1) {
            AppFunctionUtil.openActivityWithBundleForResult(this, BerthRoadDetailsActivitySub.class, lBundle, 0);
        } else if (data.getSystype() == 3) {
            AppFunctionUtil.openActivityWithBundleForResult(this, BerthChargeDetailsActivitySub.class, lBundle, 0);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_near_park_list;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ParkNearPresenter(mContext, this, new NearModel());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra falls back to 0, which shows all kinds.
            mParkType = intent.getIntExtra("type", 0);
            Serializable serializable = intent.getSerializableExtra("data");
            if (serializable != null) {
                mAllList = (List<NearInfo>) serializable;
            }
        }
        // Only when no list was passed: register for bus events, show loading, then start the
        // permission flow that leads to getLocCity.
        if (mAllList == null) {
            initRxbus(ParkListActivity.class);
            showLoading();
            ParkListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("附近站点", this, true, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // The filter button is hidden when the configuration reports no support or only a single
        // kind.
        boolean isNoSupport = Configurator.trinity().isNoSupportOrOnlySingle();
        View rightScreen = findViewById(R.id.head_right_screen);
        if (rightScreen != null) {
            if (!isNoSupport) {
                mHeadRightScreen = rightScreen;
                rightScreen.setVisibility(View.VISIBLE);
                rightScreen.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A tap toggles the popup: if a window was dismissed the tap ends there,
                        // otherwise the popup opens.
                        if (!dismissFiltrateWindow()) {
                            showFiltrateWindow(view);
                            UMAnalyzer.onEvent(mContext, "Nearby_filter");
                        }
                    }
                });
            } else {
                rightScreen.setVisibility(View.GONE);
            }
        }

        setOnInteractListener();
        updateView();

        // While locating, both the list and the empty view are hidden, so the "no data" state does
        // not show before a result arrives.
        if (null == mAllList) {
            mNoDataView.setVisibility(View.GONE);
            mNearParkLv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity goes away, so it does not stay attached to a
        // finishing window.
        dismissFiltrateWindow();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup; the activity leaves only when nothing was dismissed.
        if (!dismissFiltrateWindow()) {
            super.onBackPressed();
            UMAnalyzer.onEvent(mContext, "Nearby_return");
        }
    }

    private void showFiltrateWindow(View anchor) {
        // The popup is created once and reused; its listener reads and writes mParkType on this
        // activity.
        if (mNearFiltrateWindow == null) {
            mNearFiltrateWindow = new NearFiltrateWindow(this);
            mNearFiltrateWindow
                    .setSelectedChangedListener(new NearFiltrateWindow.onSelectedChangedListener() {
                        @Override
                        public void onSelectedChanged(PopupWindowHelper helper, int itemId) {
                            // Picking the filter that is already active skips the refilter, but
                            // the popup still closes.
                            if (mParkType != itemId) {
                                mParkType = itemId;
                                if(mParkType ==0){
                                    UMAnalyzer.onEvent(mContext, "Nearby_filter_all");

                                }else if(mParkType ==1){
                                    UMAnalyzer.onEvent(mContext, "Nearby_filter_onstreet");

                                }else if(mParkType ==2){
                                    UMAnalyzer.onEvent(mContext, "Nearby_filter_offstreet");

                                }else if(mParkType ==3){
                                    UMAnalyzer.onEvent(mContext, "Nearby_filter_charging");

                                }
                                updateView();
                            }
                            dismissFiltrateWindow();
                        }
                    });
        }
        mNearFiltrateWindow.showToBottom(anchor);
    }

    private boolean dismissFiltrateWindow() {
        // This returns false when the popup was never created; otherwise it returns what the
        // window's dismiss reports.
        return mNearFiltrateWindow != null && mNearFiltrateWindow.dismiss();
    }

    private void setOnInteractListener() {
        mNearParkLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position is used directly as an index into mNearInfoList, the same list the
                // adapter shows.
                if (null != mNearInfoList && mNearInfoList.get(position) != null) {
                    NearInfo data = mNearInfoList.get(position);
                    ParkListActivity.this.onItemClick(data);
                }
            }
        });
    }

    private void updateView() {

        // Refilter first, so the visibility checks below see the current filter.
        initParkList();

        if (!mNearInfoList.isEmpty()) {
            mNearParkLv.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            mNearParkLv.setVisibility(View.GONE);
        }

        if (mHeadRightScreen != null) {
            // The filter button depends on the full list and not the filtered one, so it stays
            // visible when a filter matches nothing.
            mHeadRightScreen.setVisibility(mAllList == null || mAllList.isEmpty() ? View.GONE :  View.VISIBLE);
        }

        // The adapter is created once, on the shared list; later calls only tell it the contents
        // changed.
        if (mAdapter == null) {
            mAdapter = getAdapter(mNearInfoList);
            mNearParkLv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses may supply another adapter; it receives the shared list that this class refills.
     */
    protected NearParkAdapter getAdapter(List<NearInfo> list) {
        return new NearParkAdapter(this, list);
    }

    private void initParkList() {
        // Clearing first means a null or empty source ends as an empty display, not as stale rows.
        mNearInfoList.clear();
        if (mAllList == null || mAllList.isEmpty()) {
            return;
        }

        // For "all", a site is kept when Configurator reports its kind supported and open;
        // otherwise onFiltrateForType decides. Example: systype 3 with charging closed is dropped,
        // since the default hook returns false.
        if (mParkType == 0) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mNearInfoList.add(info);
                    continue;
                }
                if (info.getSystype() == 2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mNearInfoList.add(info);
                    continue;
                }
                if (info.getSystype() == 3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mNearInfoList.add(info);
                    continue;
                }
                if (onFiltrateForType(info.getSystype())) {
                    mNearInfoList.add(info);
                }
            }
        } else if (mParkType == 1) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 1) {
                    mNearInfoList.add(info);
                }
            }
        } else if (mParkType == 2) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 2) {
                    mNearInfoList.add(info);
                }
            }
        } else if (mParkType == 3) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 3) {
                    mNearInfoList.add(info);
                }
            }
        } else if (onFiltrateForType(mParkType)) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == mParkType) {
                    mNearInfoList.add(info);
                }
            }
        }
    }

    /**
     * The default accepts no extra types; subclasses override this to admit systypes beyond the
     * built-in three.
     */
    protected boolean onFiltrateForType(int parkType) {
        return false;
    }

    private void requestDistancePosList() {
        if (mPresenter != null) {
            LatLng latlng = NearInfo.getLocationData();
            int distance;
            // The city is fixed as "nanjing", so the comparison below always selects 3000 as the
            // distance.
            String mCurrendCity = "nanjing";
            if (TextUtils.equals(mCurrendCity, "nanjing")) {
                distance = 3000;
            } else {
                distance = 3000000;
            }

            mPresenter.reqParkPosList(true, latlng, distance);
        }
    }

    @Override
    public void handlerParkSucc(NearInfoData restData) {
        // The full list is replaced with the response, and the current filter is reapplied to it.
        mAllList = restData.getData();
        updateView();
    }

    @Override
    public void handlerParkFail() {
        // After a failure an existing list is emptied, so the empty view shows; a null list stays
        // null and the filter button stays hidden.
        if (mAllList != null) {
            mAllList.clear();
        }
        updateView();
    }


    /**
     * The dispatcher calls this once permission is held; the location result comes back later
     * through the "Helper_REQ_LOC" bus event.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void getPermission() {
        LocationHelper.getInstance().startLoc();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCallPhone(final PermissionRequest request) {
        // No rationale is shown: loading is dismissed and the system request goes ahead at once.
        dismissLoading();
        request.proceed();
    }


    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForCallPhone() {
        // After a denial the list and the empty view both stay hidden, because no search was made.
        dismissLoading();
        showMsg("您已拒绝定位权限");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForPhoneCall() {
        dismissLoading();
        // When the user has chosen not to be asked again, the GPS dialog is shown instead of a
        // plain message.
        mPubDialogHelper.showGPSDialog(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher must receive the result so that it can route it to getPermission or to
        // the denial handlers.
        ParkListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String city) {
        dismissLoading();
        requestDistancePosList();
    }

}
