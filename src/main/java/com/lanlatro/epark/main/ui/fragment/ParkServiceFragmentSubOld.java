/*
 * Adds a service panel on top of the nearby-parking map fragment. It registers one extra link
 * presenter alongside the parent's presenters. A tap on the map opens the nearby-parking screen,
 * at most once per second. Four service buttons share one click handler: two of them open the
 * move-car form and one opens the charge-pile web page, and the login-gated buttons stop early
 * when the user is not logged in. The first button asks the presenter for a link using the saved
 * phone number, and the result comes back through onXJJYLinkResult, which opens it in a web view.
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

public final class ParkServiceFragmentSubOld extends ParkNearViewFragment implements XJJYLinkContract.IViewSub
{
    /**
     * Created in initPresenter; onServiceClick still checks it for null before sending a request.
     */
    private XJJYLinkPresenter mXJJYLinkPresenter;

    @Override
    public int getLayoutId()
    {
        return R.layout.nj_fragment_service_near_old;
    }

    @Override
    public void initPresenter()
    {
        super.initPresenter();
        // The presenter gets this fragment as its view, so its answer arrives in onXJJYLinkResult.
        addOtherPs(mXJJYLinkPresenter = new XJJYLinkPresenter(mContext, this, new XJJYLinkModel()));
    }

    /**
     * The body is empty and super is not called, so the parent's broadcast setup never runs for
     * this fragment.
     */
    @Override
    protected void initBroadcast()
    {
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener()
        {
            // Starts at zero and changes only when a tap is accepted.
            private long mLastClickTime;

            @Override
            public void onMapClick(LatLng latLng)
            {
                long now = SystemClock.uptimeMillis();
                long diffTime = now - mLastClickTime;
                // Taps within 1000 ms of the last accepted tap are dropped. For example, taps at
                // 5000 and 5600 ms open one screen, and a tap at 6100 ms opens a second one.
                if (diffTime > 1000)
                {
                    mLastClickTime = now;

                    ParkingNearActivity.to(getContext());
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi)
            {
                // Returning false leaves POI taps unhandled here, so they never open the nearby
                // screen.
                return false;
            }
        });
    }

    @OnClick({R.id.service_near_yhjy, R.id.service_near_jtfk, R.id.service_near_zzyc, R.id.service_near_cdz})
    public void onServiceClick(View view)
    {
        switch (view.getId())
        {
            case R.id.service_near_yhjy:
                // When isNotLogin returns true, this tap does nothing more.
                if (AppFunctionUtil.isNotLogin(getActivity(), 10))
                    return;
                String tel = SettingPreferences.getInstance().getUserPhone();
                // A missing or empty phone number skips the request without any message.
                if (mXJJYLinkPresenter != null && tel != null && !tel.isEmpty())
                    mXJJYLinkPresenter.reqXJJYLinkInfo(tel);
                break;
            case R.id.service_near_cdz:
                WebViewActivity.to(getContext(), NJApi.getChargePileUrl(), null, true, true);
                break;
            case R.id.service_near_jtfk:
                // falls through: same action as service_near_zzyc
            case R.id.service_near_zzyc:
                if (AppFunctionUtil.isNotLogin(getActivity(), 10))
                    return;
                MoveCarSubmitActivity.to(getContext());
                break;
        }
    }

    @Override
    public void onXJJYLinkResult(String link)
    {
        // A null or empty link is ignored.
        if (link != null && !link.isEmpty())
            NJWebViewActivity.to(getContext(), link);
    }
}
