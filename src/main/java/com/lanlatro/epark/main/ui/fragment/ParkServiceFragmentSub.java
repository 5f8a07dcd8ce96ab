/*
 * Parking-service screen built on ParkNearViewFragment: it adds an XJJYLink presenter next to the
 * parent's presenters, makes a tap anywhere on the map open ParkingNearActivity at most once a
 * second, and routes four service buttons. The charging button opens a web page, and two others
 * open MoveCarSubmitActivity after a login check. The last one sends the user's phone number to
 * the presenter, which answers through onXJJYLinkResult with a URL that is opened in
 * NJWebViewActivity.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.os.SystemClock;
import android.view.View;

import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.NJWebViewActivity;
import com.lanlatro.epark.R;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.interfaces.XJJYLinkContract;
import com.lanlatro.epark.main.model.XJJYLinkModel;
import com.lanlatro.epark.main.presenter.XJJYLinkPresenter;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.parking.ui.activity.MoveCarSubmitActivity;
import com.lanlatro.epark.util.AppFunctionUtil;

/**
 * 停车服务
 */
public final class ParkServiceFragmentSub extends ParkNearViewFragment implements XJJYLinkContract.IViewSub {
    /**
     * Created in initPresenter; onServiceClick skips the link request while it is null.
     */
    private XJJYLinkPresenter mXJJYLinkPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.nj_fragment_service_near_old;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mXJJYLinkPresenter = new XJJYLinkPresenter(mContext, this, new XJJYLinkModel());
        addOtherPs(mXJJYLinkPresenter);
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // Time of the last accepted tap in uptime milliseconds; starting at 0 lets the first
            // tap through once the device has been up for over a second.
            private long mLastClickTime;

            @Override
            public void onMapClick(LatLng arg0) {
                long now = SystemClock.uptimeMillis();
                // Measured from the last accepted tap: taps at 5000, 5600 and 6100 ms open the
                // screen at 5000 and 6100 only.
                if (now - mLastClickTime > 1000) {
                    mLastClickTime = now;
                    ParkingNearActivity.to(getContext());
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }

        });
    }

    @OnClick({R.id.service_near_cdz, R.id.service_near_jtfk, R.id.service_near_zzyc, R.id.service_near_yhjy,})
    public void onServiceClick(View view) {
        switch (view.getId()) {
            case R.id.service_near_cdz://充电桩
                WebViewActivity.to(getContext(), NJApi.getChargePileUrl(), null, true, true);
                break;
            // This button and service_near_zzyc run the same login check and open the same screen.
            case R.id.service_near_jtfk:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {//判断是否登录，这里不判断是否有车
                    MoveCarSubmitActivity.to(getContext());
                }
                break;
            case R.id.service_near_zzyc:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {//判断是否登录，这里不判断是否有车
                    MoveCarSubmitActivity.to(getContext());
                }
                break;
            case R.id.service_near_yhjy:
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {//判断是否登录，这里不判断是否有车
                    String userPhone = SettingPreferences.getInstance().getUserPhone();//获取用户手机号码：可获取null
                    if (mXJJYLinkPresenter != null && userPhone != null && !userPhone.isEmpty())//判断手机号是否有效
                        mXJJYLinkPresenter.reqXJJYLinkInfo(userPhone);//发送请求 获取url
                }
                break;
        }
    }

    /**
     * Reached through XJJYLinkContract.IViewSub once the presenter has fetched the link requested
     * in onServiceClick.
     */
    @Override
    public void onXJJYLinkResult(String url) {
        if (url != null && !url.isEmpty())//判断url是否有效
            NJWebViewActivity.to(getContext(), url);//打开本地webview并加载url
    }
}
