/*
 * Extends the shared home screen with extra shortcuts and a banner override, routing each tapped
 * item by its configured flag string. An item either opens a native screen, opens a fixed web
 * page, or asks a presenter for a URL first. The two presenters built in initPresenter answer
 * asynchronously through onXJJYLinkResult and onIdentificationSuccess, which open the returned
 * link. Flags not matched here fall through to HomeFragment.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.NJWebViewActivity;
import com.lanlatro.epark.ParkSubApplication;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.main.interfaces.IdentificationContract;
import com.lanlatro.epark.main.interfaces.XJJYLinkContract;
import com.lanlatro.epark.main.model.IdentificationModel;
import com.lanlatro.epark.main.model.XJJYLinkModel;
import com.lanlatro.epark.main.presenter.IdentificationPresenter;
import com.lanlatro.epark.main.presenter.XJJYLinkPresenter;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.monthly.ui.activity.MonthlyServiceListActivity;
import com.lanlatro.epark.parking.ui.activity.MoveCarSubmitActivity;
import com.lanlatro.epark.payment.ui.activity.ParkingPaymentListActivity;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.trinity.main.ui.fragment.HomeFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.webkit.activity.WebkitActivity;

public class HomeFragmentSub extends HomeFragment implements XJJYLinkContract.IViewSub,IdentificationContract.IViewSub {
    private XJJYLinkPresenter mXJJYLinkPresenter;
    private IdentificationPresenter identificationPresenter;//南京识别跳转h5代理
    /**
     * Calls super first so the base presenters exist, then registers both extra presenters with
     * addOtherPs; the click handlers below use them, so they must be built before any click
     * arrives.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mXJJYLinkPresenter = new XJJYLinkPresenter(mContext, this, new XJJYLinkModel());
        addOtherPs(mXJJYLinkPresenter);
        identificationPresenter = new IdentificationPresenter(this.mContext,this,new IdentificationModel());
        addOtherPs(identificationPresenter);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleStatus(11);
    }

    /**
     * Re-syncs the push alias with the current login state on every resume, so a login or logout
     * made on another screen takes effect when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        ParkSubApplication.toJPushAlias(getContext(), SettingPreferences.getInstance().isLogin());
    }


    /**
     * Flags are matched as exact strings, and a null flag would throw NullPointerException in the
     * switch. Guarded cases go ahead only when isNotLogin returns false.
     */
    @Override
    public void onShortcutItemClick(View v, RecyclerView.ViewHolder vh, ItemConfigureAdapter adapter, int position) {
        ItemConfigure item = adapter.getListItem(position);
        String flag = item.getFlag();
        switch (flag) {
            case "ITEM_HOME_PARKING_PAYMENT_NJ"://主页--南京缴费列表跳转
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    ParkingPaymentListActivity.to(getContext());
                break;
            case "ITEM_HOME_MONTHLY_SERVICE_NJ"://主页--南京包月服务
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    MonthlyServiceListActivity.to(getContext());
                break;
            case "ITEM_HOME_SELF_MOVE"://自助挪车
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10))
                    MoveCarSubmitActivity.to(getContext());
                break;
            case "ITEM_HOME_ZCW_NJ":
                ((MainActivity) getActivity()).selectParkNearIcon();//跳转至周边停车
                break;
            case "ITEM_HOME_FXXC_NJ":
                {
                    String url = "https://wx.indoorun.com/ya/hnav3.2/?regionId=15897946439446497";
                    WebkitActivity.to(getContext(), url);
                    }
                break;
            // These cases do not navigate directly; the page opens later in
            // onIdentificationSuccess once the presenter returns a URL.
            case "ITEM_HOME_YYTC_NJ":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)){
                    identificationPresenter.getReservedParkingUrl();
                }
                break;
            case "ITEM_HOME_XQHZ_NJ"://小区合作
                {
                    String urlGXTC = "https://parking.yuntingbao.cc/parkingShare/parkingSharingMap";
                    WebkitActivity.to(getContext(), urlGXTC);
                    }
                break;
            case "ITEM_HOME_GXTC_NJ"://共享停车
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)){
                    identificationPresenter.getRetyrnShareUrl();
                }
                break;
            case "ITEM_HOME_PARK_CHARGE":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)){
                    identificationPresenter.getChargindUrl();
                }
                break;
            default:
                super.onShortcutItemClick(v, vh, adapter, position);
                break;
        }
    }

    /**
     * A matching title with no login or an empty stored phone does nothing at all; a null or
     * non-matching title goes to the base handler.
     */
    @Override
    public void onBannerClick(BannerMapInfo bannerMap) {
        if (bannerMap.title != null &&bannerMap.title.contains("小桔加油") ) {
            if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                String userPhone = SettingPreferences.getInstance().getUserPhone();
                if (mXJJYLinkPresenter != null && userPhone != null && !userPhone.isEmpty()) {
                    mXJJYLinkPresenter.reqXJJYLinkInfo(userPhone);
                }
            }
        } else {
            super.onBannerClick(bannerMap);
        }
    }

    @Override
    public void onXJJYLinkResult(String link) {
        if (link != null && !link.isEmpty()) {//拿到了小桔聚油的访问连接
            NJWebViewActivity.to(getContext(), link);
        }
    }

    /**
     * One callback serves all three URL requests, so it cannot tell which shortcut started it; a
     * null or empty URL is ignored.
     */
    @Override
    public void onIdentificationSuccess(String url) {//南京识别跳转h5
        if (url != null && ! url.isEmpty()) {
            WebViewActivity.to(getContext(),url);
            }
    }
}
