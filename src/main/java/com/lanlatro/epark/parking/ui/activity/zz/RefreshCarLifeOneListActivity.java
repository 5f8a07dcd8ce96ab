/*
 * Lists the car-life service entries of one category, which arrives as the "entity" extra, in a
 * pull-to-refresh RecyclerView, and opens a detail screen for a tapped entry. On start it checks
 * the coarse location permission through the generated dispatcher. A grant starts location, while
 * a rationale, denial or never-ask outcome loads the list without coordinates. With location
 * running, the list loads either on a Helper_REQ_LOC RxBus event, with latitude and longitude, or
 * after a seven-second timeout, without them. The shared hasReq flag lets the timeout skip its
 * load when one has already started, and each successful page has its distances reformatted and is
 * cached for item clicks.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeOneListAdapterForRv;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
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
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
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
public class RefreshCarLifeOneListActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    @BindView(R.id.recharge_refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    @BindView(R.id.recharge_refresh_no_data)
    ListNoDataView emptyView;
    // 分页的相关辅助类。
    private PtrMvpHelper<ResCarLifeDetailtInfo> rechargePtrMvpHelper;

    // 上一页传入的分类信息。
    private ResCarLifeListInfo carLifeListInfo;

    /**
     * Holds the last successful response, set in onPtrSucEtrData; item clicks read entries from
     * its data list by adapter position.
     */
    private ResCarLifeDetailtInfo dataInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_car_life_one_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // initView and initPtr read paraname and paravalue from this object, so it has to be set
        // before they run.
        carLifeListInfo = (ResCarLifeListInfo) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(carLifeListInfo.paraname, this, this);
        // 初始化列表相关数据信息。
        initPtr();
        // 获取定位操作权限。
        RefreshCarLifeOneListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        // reqBenthList clears this indicator with dismissLoading as its first step.
        showLoading();
    }

    // 初始化列表相关数据信息。
    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo paramInfo = new PtrParamInfo();
        // The category's paravalue is turned into a string by concatenating it with an empty
        // string, and it selects the provider type for each request.
        paramInfo.providertype = carLifeListInfo.paravalue + "";
        // isLoadData(false) is set here; reqBenthList requests the list through reqLoadData once
        // the permission and location outcome is known.
        ptrParamsInfo.IView(this).Context(mContext).ptrListView(ptrListViewRecharge).emptyView(emptyView)
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START)
                .isLoadData(false);

        // The anonymous helper supplies the model that fetches pages, the adapter that renders
        // them and a divider decoration between rows.
        rechargePtrMvpHelper = new PtrMvpHelper<ResCarLifeDetailtInfo>(ptrParamsInfo, paramInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CarLifeOneListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCarLifeDetailtInfo> getMultiItemAdapter(Activity context, List<ResCarLifeDetailtInfo> mListData) {
                MultiItemTypeAdapter<ResCarLifeDetailtInfo> adapterForRv = new CarLifeOneListAdapterForRv(context, mListData);
                return adapterForRv;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(mContext, 1);
            }
        };
        // 缓存列表必要数据。
        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(false) {
            @java.lang.Override
            public ResBaseList onPtrSucEtrData(ResBaseList response) {
                // Rewrites each entry's distance string in place before the page reaches the
                // adapter. Empty distances are left as they are, values above 1000 are divided by
                // 1000 and tagged km, and all others are tagged m.
                List<ResCarLifeDetailtInfo> list = response.data;
                double shortDistance;
                double kmDistance;
                for (ResCarLifeDetailtInfo info : list) {
                    if (TextUtils.isEmpty(info.distance)) continue;
                    shortDistance = Double.parseDouble(info.distance);
                    // For example, "2500" parses to 2500.0, exceeds 1000 and becomes
                    // formatDistanceData("2.5") + "km", while exactly "1000" stays in metres as
                    // formatDistanceData("1000.0") + "m". A non-numeric string makes parseDouble
                    // throw NumberFormatException.
                    if (shortDistance > 1000) {
                        kmDistance = shortDistance / 1000;
                        info.distance = MathsUtil.formatDistanceData("" + kmDistance) + "km";
                    } else {
                        info.distance = MathsUtil.formatDistanceData("" + shortDistance) + "m";
                    }
                }
                // Keeps the response so item clicks can look up entries and the picture URL; the
                // whole response is still passed on to the base listener.
                dataInfo = (ResCarLifeDetailtInfo) response;
                return super.onPtrSucEtrData(response);
            }

        });

        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
           @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Returns without opening anything before a page has loaded or when that page held
                // no entries.
                if (dataInfo == null || dataInfo.data == null || dataInfo.data.isEmpty()) return;
                ResCarLifeDetailtInfo entity = dataInfo.data.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entity);
                // The picture URL comes from the response rather than from the entry, so every
                // entry of the page passes the same one.
                bundle.putSerializable("picUrl", dataInfo.picurl);
                AppFunctionUtil.openActivityWithBundle(mContext, CarLifeDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://返回
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 初始化rxbus相关数据。
        initRxbus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This unregister pairs with the registration on resume, so getLocCity is not subscribed
        // while the screen is paused.
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the helper.
        if (rechargePtrMvpHelper != null) {
            rechargePtrMvpHelper.onDestroy();
        }
    }

    @NeedsPermission("android.permission.ACCESS_COARSE_LOCATION")
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * 需要说明权限用途时，直接继续请求权限，并先不带定位加载列表。
     */
    @OnShowRationale("android.permission.ACCESS_COARSE_LOCATION")
    void showRationaleForCallPhone(PermissionRequest request) {
        // The list loads at once without coordinates while the system dialog is showing. A later
        // grant still starts location, but the timeout then skips its load because hasReq is
        // already true.
        request.proceed();
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    /**
     * 用户拒绝权限时进入这里，不带定位加载列表。
     */
    @OnPermissionDenied("android.permission.ACCESS_COARSE_LOCATION")
    void showDeniedForCallPhone() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    /**
     * 用户选择了“拒绝并不再询问”时进入这里，不带定位加载列表。
     */
    @OnNeverAskAgain("android.permission.ACCESS_COARSE_LOCATION")
    void showNeverAskForPhoneCall() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    /**
     * Set by the first reqBenthList call and never cleared; only the startLoc timeout reads it.
     */
    private boolean hasReq;

    /**
     * Builds fresh request parameters on every call, so a located load carries the category and
     * radius again along with the coordinates.
     */
    private void reqBenthList(boolean hasLoc) {
        dismissLoading();
        hasReq = true;
        PtrParamInfo paramInfo = new PtrParamInfo();
        paramInfo.providertype = carLifeListInfo.paravalue + "";
        paramInfo.radius = "1000000";
        if (hasLoc) {
            // Reads latitude from index 0 and longitude from index 1 of the location stored in
            // SettingPreferences.
            locInfo = SettingPreferences.getInstance().getLocInfo();
            paramInfo.latitude = locInfo[0];
            paramInfo.longitude = locInfo[1];
        }
        rechargePtrMvpHelper.reqLoadData(paramInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can route it to getPermission or to one of the
        // denial handlers.
        RefreshCarLifeOneListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void startLoc() {
        LocationHelper.getInstance().startLoc();
        // Posting on the list view runs the fallback on the main thread after 7000 ms. It stops
        // location in every case, and it loads without coordinates only if no load has started
        // yet.
        ptrListViewRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocationHelper.getInstance().stopLoc();
                if (!hasReq) {
                    reqBenthList(false);
                }
            }
        }, 7000);
    }

    // 获取定位
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        // Unregistering first stops a repeat event from loading again. A location event that
        // arrives after the timeout's load still triggers this second, located load, because
        // hasReq guards only the timeout.
        RxBus.getDefault().unregister(this);
        reqBenthList(true);
    }
}
