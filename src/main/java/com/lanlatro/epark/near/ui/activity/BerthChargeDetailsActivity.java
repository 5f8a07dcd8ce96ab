/*
 * Shows a charging station's details: the NearInfo passed in the intent under "data" fills the
 * header, then the presenter's request for the station id returns ChargeBerthData through
 * onReqCharge, which reveals the user count, the description bubbles and a price list built row by
 * row. Both action buttons share one path: onClick records in isStartNav which action was chosen,
 * the permission dispatcher calls getPermission once coarse location is granted, startLoc sets
 * isWaitingLoc and starts a fix, and the "Helper_REQ_LOC" bus event then runs startNavi, which
 * reads the saved position and opens either navigation or the route map.
 */
package com.lanlatro.epark.near.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthParam;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthPriceDetail;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.interfaces.BerthChargeContract;
import com.lanlatro.epark.near.model.BerthChargeModel;
import com.lanlatro.epark.near.presenter.BerthChargePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/***
 * 充电站详情
 */
@RuntimePermissions
public class BerthChargeDetailsActivity extends BasisActivity<BerthChargePresenter>
        implements BerthChargeContract.IViewSub, View.OnClickListener {

    /**
     * Separator above the bubble view; it is shown and hidden together with mFlowBubbleView.
     */
    @BindView(R.id.line_discount)
    View mFlowLineDiscount;
    @BindView(R.id.charge_berth_detail_bubble)
    FlowBubbleView mFlowBubbleView;

    @BindView(R.id.tv_berth_name)
    TextView mName;
    @BindView(R.id.tv_berth_address)
    TextView mAddress;
    @BindView(R.id.tv_detail_distance)
    TextView mDistance;
    @BindView(R.id.tv_berth_station_type)
    TextView mStationType;

    /**
     * Hidden with INVISIBLE rather than GONE until the detail response arrives, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.charge_berth_users_layout)
    View mUsersLayout;
    @BindView(R.id.tv_charge_berth_users)
    TextView mUsers;
    @BindView(R.id.tv_berth_vacantnum)
    TextView mRestNum;
    @BindView(R.id.tv_berth_totalnum)
    TextView mTotalNum;

    @BindView(R.id.tv_charge_berth_rule_name)
    TextView mRuleName;
    @BindView(R.id.charge_berth_electricity_panel)
    View mElectricityPanel;
    @BindView(R.id.charge_berth_electricity_layout)
    LinearLayout mElectricityLayout;

    @BindView(R.id.ll_berth_delookmap)
    View benth_delookmap;
    @BindView(R.id.ll_berth_destartnavegation)
    View benth_destartnavegation;
    /**
     * Station passed in by the caller; it supplies the header texts and the destination
     * coordinates that startNavi parses with Double.parseDouble.
     */
    protected NearInfo mNearInfo;
    /**
     * Set by the last click: true opens navigation and false opens the route map in startNavi.
     */
    private boolean isStartNav;
    /**
     * True only between startLoc and the next location event; location events that arrive while it
     * is false are ignored, so one click leads to at most one navigation.
     */
    private boolean isWaitingLoc;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_berth_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthChargePresenter(this, this, new BerthChargeModel());
    }

    @Override
    protected void initData() {
        mNearInfo = (NearInfo) getIntent().getSerializableExtra("data");
        // Fetches the full details by station id; the answer comes back in onReqCharge.
        mPresenter.reqChargeDetails(mNearInfo.getId());
    }


    @Override
    public void initView() {
        // Registers this activity so the @RxBusReact method getLocCity receives location events.
        RxBus.getDefault().register(this, true);
        AppUiUtil.initTitleLayout("充电站详情", BerthChargeDetailsActivity.this, true, null);
        UMAnalyzer.onEvent(mContext, "Nearby_chargingdetail");
        // Parts that depend on the detail response start hidden; onReqCharge and its helpers
        // reveal them.
        mUsersLayout.setVisibility(View.INVISIBLE);
        mFlowLineDiscount.setVisibility(View.GONE);
        mFlowBubbleView.setVisibility(View.GONE);
        mElectricityPanel.setVisibility(View.GONE);
        if (mNearInfo != null) {
            mName.setText(!TextUtils.isEmpty(mNearInfo.getName()) ? mNearInfo.getName() : "");
            mAddress.setText(!TextUtils.isEmpty(mNearInfo.getAddress()) ? mNearInfo.getAddress() : "");

            String distance = mNearInfo.getDistanceString();//公里
            String distanceForTime = mNearInfo.getDistanceForTime();//折算分钟
            // Kilometres and the estimated minutes are merged into one string by the distance_time
            // resource, which takes both as format arguments.
            mDistance.setText(getString(R.string.distance_time, distance, distanceForTime));
            if (!TextUtils.isEmpty(mNearInfo.getStationtype())) {
                mStationType.setText(mNearInfo.getStationtype());
                mStationType.setVisibility(View.VISIBLE);
            } else {
                mStationType.setVisibility(View.GONE);
            }
            // Empty counts show "0" instead of a blank.
            mRestNum.setText(!TextUtils.isEmpty(mNearInfo.getRest()) ? mNearInfo.getRest() : "0");
            mTotalNum.setText(!TextUtils.isEmpty(mNearInfo.getTotal()) ? mNearInfo.getTotal() : "0");
        }
        benth_delookmap.setOnClickListener(this);
        benth_destartnavegation.setOnClickListener(this);
    }

    @Override
    public void onReqCharge(ChargeBerthData data) {
        // As with the counts in initView, an empty charge count falls back to "0".
        mUsers.setText(!TextUtils.isEmpty(data.getHadcharage()) ? data.getHadcharage() : "0");
        mUsersLayout.setVisibility(View.VISIBLE);

        List<String> stadesc = data.getStadesc();
        onFullBubbleView(stadesc);

        ChargeBerthPriceDetail priceDetail = data.getPricedetail();
        String ruleName = priceDetail.getRulename();
        // An empty rule name leaves the view's current text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(ruleName)) mRuleName.setText(ruleName);
        onFullElectricityLayout(priceDetail);
    }


    /***
     * 站点描述气泡
     */
    private void onFullBubbleView(List<String> stadesc) {
        // The separator and the bubbles are shown only when there is at least one description; a
        // null or empty list hides both.
        if (stadesc != null && !stadesc.isEmpty()) {
            mFlowBubbleView.setText(stadesc);
            mFlowLineDiscount.setVisibility(View.VISIBLE);
            mFlowBubbleView.setVisibility(View.VISIBLE);
        } else {
            mFlowLineDiscount.setVisibility(View.GONE);
            mFlowBubbleView.setVisibility(View.GONE);
        }
    }

    /***
     * 充电信息
     */
    private void onFullElectricityLayout(ChargeBerthPriceDetail detail) {
        View item;
        TextView name, time, amount;
        View divider;
        // Rows from an earlier response are removed first, so a repeated call does not stack
        // duplicate rows.
        mElectricityLayout.removeAllViews();
        //充电费
        List<ChargeBerthParam> paramList = detail.getParam();
        if (paramList != null && !paramList.isEmpty()) {
            for (int i = 0; i < paramList.size(); i++) {
                ChargeBerthParam param = paramList.get(i);
                item = LayoutInflater.from(mElectricityLayout.getContext())
                        .inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
                name = item.findViewById(R.id.item_content_name);
                time = item.findViewById(R.id.item_content_time);
                amount = item.findViewById(R.id.item_content_amount);
                divider = item.findViewById(R.id.item_content_divider);
                // The divider shows under every parameter row except the last, and under the last
                // one too when a service fee is present; with three params and a null fee, rows 0
                // and 1 show it and row 2 does not.
                divider.setVisibility((i < paramList.size() - 1 || detail.getServicefee() != null)
                        ? View.VISIBLE : View.INVISIBLE);
                String strVal;
                name.setText(!TextUtils.isEmpty(strVal = param.getName()) ? strVal : "");
                amount.setText(!TextUtils.isEmpty(strVal = param.getPrice()) ? strVal : "");
                // Reset so it can collect the time slots: ["00:00-08:00", "08:00-24:00"] becomes
                // "00:00-08:00\n08:00-24:00", and a null or empty list leaves it null, which is
                // shown as an empty string.
                strVal = null;
                List<String> timeList = param.getTime();
                if (timeList != null && !timeList.isEmpty()) {
                    for (String v : timeList) {
                        if (strVal == null) {
                            strVal = v;
                        } else {
                            strVal = strVal.concat("\n").concat(v);
                        }
                    }
                }
                time.setText(strVal == null ? "" : strVal);
                mElectricityLayout.addView(item);
            }
        }
        //服务费
        String servicefee = detail.getServicefee();
        if (!TextUtils.isEmpty(servicefee)) {
            // The service fee gets its own row after all parameter rows, with no time text.
            item = LayoutInflater.from(mElectricityLayout.getContext())
                    .inflate(R.layout.berth_detail_charge_content, mElectricityLayout, false);
            name = item.findViewById(R.id.item_content_name);
            time = item.findViewById(R.id.item_content_time);
            amount = item.findViewById(R.id.item_content_amount);
            divider = item.findViewById(R.id.item_content_divider);
            // This row is always last, so its divider stays invisible.
            divider.setVisibility(View.INVISIBLE);
            name.setText("服务费");
            time.setText("");
            amount.setText(servicefee);
            mElectricityLayout.addView(item);
        }

        // The panel appears only if at least one row was added; no params and an empty fee keep it
        // hidden.
        mElectricityPanel.setVisibility(mElectricityLayout.getChildCount() > 0
                ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_berth_delookmap:
                // The flag is set before the permission check because the later location event
                // leads to startNavi, which reads it.
                isStartNav=false;
                //查看路线
                BerthChargeDetailsActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext,"Nearby_charging_route");
                break;

            case R.id.ll_berth_destartnavegation:
                //开始导航
                isStartNav=true;
                BerthChargeDetailsActivityPermissionsDispatcher.getPermissionWithCheck(this);
                UMAnalyzer.onEvent(mContext,"Nearby_charging_navigate");
                break;


        }
    }


    /**
     * Runs once coarse location is granted, either directly when already held or after the system
     * dialog; it only starts locating, and navigation waits for the bus event.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCallPhone(PermissionRequest request) {
        // Asks for the permission again straight away instead of showing an explanation first.
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForPhoneCall() {
        // After a denial with "never ask again", the shared GPS dialog is shown.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call getPermission, showDeniedForCallPhone or
        // showNeverAskForPhoneCall; without it a granted request would never start locating.
        BerthChargeDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //定位
    private void startLoc() {
        showMsg("开始定位您的位置");
        // Set before the fix starts so that getLocCity accepts the resulting event.
        isWaitingLoc = true;
        LocationHelper.getInstance().startLoc();
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityName) {
        //定位后获取
        if (!isWaitingLoc) return;
        // Cleared before navigating so a second location event does not open navigation again.
        isWaitingLoc = false;
        startNavi();
    }
    public void startNavi() {
    if(isStartNav) {
        // The saved location holds latitude at index 0 and longitude at index 1; these and the
        // station's coordinates are parsed as doubles, so a non-numeric value throws
        // NumberFormatException.
        String[] locInfo = SettingPreferences.getInstance().getLocInfo();
        LatLng startLatLng = new LatLng(Double.parseDouble(locInfo[0]), Double.parseDouble(locInfo[1]));
        LatLng endLatLng = new LatLng(Double.parseDouble(mNearInfo.getLatitude()), Double.parseDouble(mNearInfo.getLongitude()));
        MapUtil.openNavigation(startLatLng, endLatLng, "从这里开始", "到这里结束", this);
    }else{
        // The route map takes start and end as GpointInfo, with mLat1 and mLon1 filled from the
        // same sources as the navigation branch.
        GpointInfo mStartInfo = new GpointInfo();
        String[]Info = SettingPreferences.getInstance().getLocInfo();
        mStartInfo.mLat1=Double.parseDouble(Info[0]);
        mStartInfo.mLon1=Double.parseDouble(Info[1]);
        GpointInfo mEndInfo=new GpointInfo();
        mEndInfo.mLat1=Double.parseDouble(mNearInfo.getLatitude());
        mEndInfo.mLon1= Double.parseDouble(mNearInfo.getLongitude());
        MapViewActivity.to(mContext,mStartInfo,mEndInfo);

    }

    }
}
