/*
 * Renders the home screen's grid of service shortcuts and a tip that counts unpaid orders. setData
 * attaches this holder as the click handler of every shortcut. For a logged-in user it also asks
 * the server for outstanding orders and shows the tip with their count, hiding it on any other
 * outcome. onClick sends logged-out users to the login screen; otherwise some shortcuts open
 * native screens directly and others open an in-app web page whose URL carries the stored mobile,
 * member id, token and customer id. Several web pages sit behind chained asynchronous checks
 * (authentication state, then bound cars), and a failed or negative check opens nothing and shows
 * nothing.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.api.SeverUrl;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.map.LocationFunction;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.callback.ResultCallback;
import foundation.log.LogUtil;
import app.util2.JsonUtils;
import app.util2.StringUtils;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.ArrayList;

public class HomeClassifyViewHolder extends RecycleviewViewHolder implements View.OnClickListener {
    /**
     * Shortcut containers, each matched by its view id in onClick; llArrearageTips wraps
     * tvArrearageTips, and the two are always shown, hidden and cleared together.
     */
    private LinearLayout lltcjf, lllsdj, llArrearageTips, llgxsq, llbyfw, llyytc, llzzyc, lldzfp, lljfdh;
    private TextView tvArrearageTips;
    private String TAG = "HomeClassifyViewHolder";
    /**
     * Context kept from the constructor; every navigation call and several requests use it.
     */
    private Context mContext;

    public HomeClassifyViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        // Must run before setData, which dereferences every one of these fields without null
        // checks.
        initView();
    }

    private void initView() {
        lltcjf = findViewById(R.id.lltcjf);
        lllsdj = findViewById(R.id.lllsdj);
        llArrearageTips = findViewById(R.id.llArrearageTips);
        tvArrearageTips = findViewById(R.id.tvArrearageTips);
        llgxsq = findViewById(R.id.llgxsq);
        llbyfw = findViewById(R.id.llbyfw);
        llyytc = findViewById(R.id.llyytc);
        llzzyc = findViewById(R.id.llzzyc);
        lldzfp = findViewById(R.id.lldzfp);
        lljfdh = findViewById(R.id.lljfdh);
    }

    @Override
    public void setData(Object o) {
        // A null item leaves everything untouched, so a recycled holder keeps the tip state of its
        // previous bind.
        if (o != null) {
            // Listeners are set again on each bind; setOnClickListener replaces the old one, so
            // repeated binds do not stack handlers.
            lltcjf.setOnClickListener(this);
            lllsdj.setOnClickListener(this);
            llgxsq.setOnClickListener(this);
            llbyfw.setOnClickListener(this);
            llyytc.setOnClickListener(this);
            llzzyc.setOnClickListener(this);
            lldzfp.setOnClickListener(this);
            lljfdh.setOnClickListener(this);
            // Logged-out users get no request at all; the tip is hidden and emptied straight away.
            if (AppContext.getInstance().isLoggedIn()) {
                new ArrearsOrderListModel(new ResultCallback<BaseRestApi>() {
                    @Override
                    public void callback(BaseRestApi data) {
                        // Every failure path (filtered error, state not 1, count not positive)
                        // hides the tip and clears its text, so stale counts from an earlier bind
                        // never remain visible.
                        if (ApiHelper.filterError(data)) {
                            ArrearsOrderListModel tempBean = JsonUtils.fromJsonObject(data.responseData, ArrearsOrderListModel.class);
                            if (tempBean.getState() == 1) {//成功
                                int totalCnt = tempBean.getTotalcount();
                                // The deciding test is totalCnt > 0: a count of 3 shows the tip
                                // with "3" followed by the fixed label, while 0 or a negative
                                // value falls to the hide branch.
                                if (!StringUtils.isEmpty(totalCnt + "") && totalCnt > 0) {
                                    llArrearageTips.setVisibility(View.VISIBLE);
                                    tvArrearageTips.setText(totalCnt+"笔待补缴");
                                } else {
                                    llArrearageTips.setVisibility(View.GONE);
                                    tvArrearageTips.setText("");
                                }
                            } else {
                                llArrearageTips.setVisibility(View.GONE);
                                tvArrearageTips.setText("");
                            }
                        } else {
                            llArrearageTips.setVisibility(View.GONE);
                            tvArrearageTips.setText("");
                        }
                    }
                }).getArrearsStatus(mContext);
            } else {
                llArrearageTips.setVisibility(View.GONE);
                tvArrearageTips.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every case checks login first and sends a logged-out user to the login screen instead of
        // the requested feature.
        switch (v.getId()) {
            case R.id.lltcjf:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    JumpActivityManager.getInstance().jumpParkingFeeActivity(mContext);
                }
                break;
            case R.id.lllsdj:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    JumpActivityManager.getInstance().jumpArrearsActivity(mContext);
                }
                break;
            case R.id.llgxsq:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    // Only the base URL is logged; the user-specific query part is appended later.
                    LogUtil.d(TAG, SeverUrl.GXSQ_URL);
                    // The location is read when the tap happens, not when the replies arrive; with
                    // no fix yet the page opens with empty coordinates.
                    AMapLocation location = LocationFunction.getInstance().getLocation();
                    // Three steps run in order: authentication check, then the bound-car list,
                    // then the web page. If the result is null, the state is not 1, or the car
                    // list is empty, the tap silently does nothing.
                    new AuthStateModel(new ResultCallback<BaseRestApi>() {
                        @Override
                        public void callback(BaseRestApi data) {
                            if (ApiHelper.filterError(data)) {
                                AuthStateModel tempBean = JsonUtils.fromJsonObject(data.responseData, AuthStateModel.class);
                                AuthUserModel authUserModel = tempBean.getResult();
                                if (authUserModel != null && !StringUtils.isEmpty(authUserModel.getState() + "") && authUserModel.getState() == 1) {//判断是否认证车牌
                                    new BoundCarListModel(new ResultCallback<BaseRestApi>() {
                                        @Override
                                        public void callback(BaseRestApi data) {
                                            if (ApiHelper.filterError(data)) {
                                                BoundCarListModel bean = JsonUtils.fromJsonObject(data.responseData, BoundCarListModel.class);
                                                // Cars are read from the attributes of the first
                                                // data entry of the reply.
                                                ArrayList<CarModel> carModelList = bean.getData().get(0).getAttributes().getData();
                                                if (carModelList != null && carModelList.size() > 0) {
                                                    // The URL is the base URL followed directly by the
                                                    // mobile number, then &mebId=, &token=, &custId=,
                                                    // &lat= and &Lag=; without a location fix it ends in
                                                    // "&lat=&Lag=". The last argument passed is an empty
                                                    // string.
                                                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "共享停车", SeverUrl.GXSQ_URL + AppContext.getInstance().getPrefs().getMobile()
                                                            + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() +
                                                            "&token=" + AppContext.getInstance().getPrefs().getTnarToken()
                                                            + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                                            + "&lat=" + (location != null ? location.getLatitude() : "") + "&Lag=" + (location != null ? location.getLongitude() : ""), "");
                                                }
                                            }
                                        }
                                    }).getBindedCarnumList(mContext);
                                }
                            }
                        }
                    }).getAuthCheck();
                }
                break;
            case R.id.llbyfw:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    LogUtil.d(TAG, SeverUrl.BYFW_URL);
                    // Same auth-then-cars chain as the shared-parking shortcut, but the page URL
                    // carries no coordinates.
                    new AuthStateModel(new ResultCallback<BaseRestApi>() {
                        @Override
                        public void callback(BaseRestApi data) {
                            if (ApiHelper.filterError(data)) {
                                AuthStateModel tempBean = JsonUtils.fromJsonObject(data.responseData, AuthStateModel.class);
                                AuthUserModel authUserModel = tempBean.getResult();
                                if (authUserModel != null && !StringUtils.isEmpty(authUserModel.getState() + "") && authUserModel.getState() == 1) {
                                    new BoundCarListModel(new ResultCallback<BaseRestApi>() {
                                        @Override
                                        public void callback(BaseRestApi data) {
                                            if (ApiHelper.filterError(data)) {
                                                BoundCarListModel bean = JsonUtils.fromJsonObject(data.responseData, BoundCarListModel.class);
                                                ArrayList<CarModel> carModelList = bean.getData().get(0).getAttributes().getData();
                                                if (carModelList != null && carModelList.size() > 0) {
                                                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "包月服务", SeverUrl.BYFW_URL + AppContext.getInstance().getPrefs().getMobile()
                                                            + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() +
                                                            "&token=" + AppContext.getInstance().getPrefs().getTnarToken()
                                                            + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                                                }
                                            }
                                        }
                                    }).getBindedCarnumList(mContext);
                                }
                            }
                        }
                    }).getAuthCheck();
                }
                break;
            case R.id.llyytc:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    LogUtil.d(TAG, SeverUrl.YYTC_URL);
                    // Only the bound-car list is checked here; there is no authentication step
                    // before the page opens.
                    AMapLocation location = LocationFunction.getInstance().getLocation();
                    new BoundCarListModel(new ResultCallback<BaseRestApi>() {
                        @Override
                        public void callback(BaseRestApi data) {
                            if (ApiHelper.filterError(data)) {
                                BoundCarListModel bean = JsonUtils.fromJsonObject(data.responseData, BoundCarListModel.class);
                                ArrayList<CarModel> carModelList = bean.getData().get(0).getAttributes().getData();
                                if (carModelList!=null&&carModelList.size()>0){
                                    // The URL is built in the same shape as the shared-parking
                                    // one, including lat and Lag taken from the location read at
                                    // tap time.
                                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "预约停车", SeverUrl.YYTC_URL + AppContext.getInstance().getPrefs().getMobile()
                                            + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() +
                                            "&token=" + AppContext.getInstance().getPrefs().getTnarToken()
                                            + "&custId=" + AppContext.getInstance().getPrefs().getCustId()
                                            + "&lat=" + (location != null ? location.getLatitude() : "") + "&Lag=" + (location != null ? location.getLongitude() : ""), "");
                                }
                            }
                        }
                    }).getBindedCarnumList(mContext);

                }
                break;
            case R.id.llzzyc:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    // Opens a native screen with no server round trip.
                    JumpActivityManager.getInstance().jumpMoveCarActivity(mContext);
                }
                break;
            case R.id.lldzfp:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    LogUtil.d(TAG, SeverUrl.DZFP_URL);
                    // No auth or car check: the invoice page opens at once with the user's mobile,
                    // member id, token and customer id appended.
                    JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext, "电子发票", SeverUrl.DZFP_URL + AppContext.getInstance().getPrefs().getMobile()
                            + "&mebId=" + AppContext.getInstance().getPrefs().getUserInfo().getMebId() +
                            "&token=" + AppContext.getInstance().getPrefs().getTnarToken()
                            + "&custId=" + AppContext.getInstance().getPrefs().getCustId(), "");
                }
                break;
            case R.id.lljfdh:
                if (!AppContext.getInstance().isLoggedIn()) {
                    JumpActivityManager.getInstance().jumpLoginActivity(mContext);
                } else {
                    // Opens a native screen with no server round trip.
                    JumpActivityManager.getInstance().jumpDevelopActivity(mContext);
                }
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
