/*
 * Drives the home tab. It builds a grid RecyclerView from the HomeConfigure that the presenter
 * returns in initData, and hands the adapter's click callbacks back to this fragment. Each click
 * is routed to a parking, payment, news or web page, often behind a login check. Lifecycle hooks
 * (resume, pause, hidden changes) start and stop the presenter's base-info polling together with
 * the adapter's newsflash switching. The presenter answers through the HomeContract.IViewSub
 * callbacks, which refill mList from the configuration, notify the adapter and end the
 * pull-to-refresh.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ActInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.home.ui.activity.ArrearsRecordActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarServicesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.main.interfaces.HomeContract;
import com.lanlatro.epark.trinity.main.model.HomeModel;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardSectionActivity;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.FirstStopDialog;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Acts as the view for HomePresenter and as the single listener for every HomeAdapter click type.
 * initView only builds the adapter when mHomeConfigure, set in initData, is non-null; otherwise
 * the list and the refresh listener stay unset.
 */
public class HomeFragment extends BasisFragment<HomePresenter> implements HomeContract.IViewSub, HomeAdapter.OnHeadItemClickListener,
        HomeAdapter.OnBindPlatesClickListener, HomeAdapter.OnInformationClickListener, HomeAdapter.OnNewsflashClickListener,
        HomeAdapter.OnAdvertisingClickListener, HomeAdapter.OnShortcutItemClickListener, HomeAdapter.OnBannerClickListener {

    @BindView(R.id.home_location)
    TextView mLocation;
    @BindView(R.id.home_share)
    View mShare;
    @BindView(R.id.home_title)
    View mTitle;
    @BindView(R.id.home_scan)
    View mScan;
    @BindView(R.id.home_empty_view)
    View mEmptyView;
    /**
     * Public, unlike the other bound views, so code outside the fragment can reach the refresh
     * container.
     */
    @BindView(R.id.home_scroll_view)
    public PullToRefreshScrollView mScrollView;
    @BindView(R.id.home_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Built lazily on the first first-stop result, then reused for later results without being
     * rebuilt.
     */
    private FirstStopDialog mFirstStopDialog;
    /**
     * Holds a first-stop result that arrived while the fragment was hidden; onHiddenChanged
     * replays it on show, and it is reset to null once shown.
     */
    private ResPromotionEntity mFirstStopResult;
    /**
     * Created once by showLocAsk; later calls only re-show it, so its message keeps the city text
     * from creation.
     */
    private DialogGPS mDialogLocAsk;
    private HomeAdapter mHomeAdapter;

    private HomeConfigure mHomeConfigure;
    /**
     * Backing list handed to the adapter in initView; initView and onHandleDataStart clear and
     * refill this same instance before the adapter is notified.
     */
    private List<ItemConfigure> mList = new ArrayList<>();

    /**
     * Status codes read only by setTitleStatus: GONE hides the whole title bar, IMMERSE lets the
     * scroll view extend under it, and SCAN_GONE hides just the scan button.
     */
    public final int STATUS_TITLE_GONE = 0x01;  //不显示
    public final int STATUS_TITLE_IMMERSE = 0x02;  //沉浸式

    public final int STATUS_TITLE_SCAN_GONE = 0x0b;  //不显示扫码

    @Override
    public int getLayoutId() {
        return R.layout.trinity_fragment_home;
    }

    @Override
    public void initPresenter() {
        mPresenter = new HomePresenter(getActivity(), this, new HomeModel());
    }

    @Override
    public void initData() {
        // Registration is what lets changeLoginState receive the LOGIN_EXIT_FLAG events declared
        // by its @RxBusReact annotation.
        RxBus.getDefault().register(this, true);

        mHomeConfigure = mPresenter.getHomeConfigure();
    }

    public void setTitleStatus(int status) {
        setTitleStatus(status, null);
    }

    public void setTitleStatus(Drawable drawable) {
        setTitleStatus(STATUS_TITLE_IMMERSE, null);
    }

    /**
     * Unmatched status values fall through every branch and change nothing.
     */
    private void setTitleStatus(int status, Drawable drawable) {
        if (STATUS_TITLE_GONE == status) {
            mTitle.setVisibility(View.GONE);
        } else if (STATUS_TITLE_IMMERSE == status) {
            immerseTitle(drawable);
        } else if (STATUS_TITLE_SCAN_GONE == status) {
            mScan.setVisibility(View.GONE);
        }
    }

    /**
     * Passing 0 as the anchor removes the BELOW rule, so the scroll view no longer sits under the
     * title. The visibility guard makes this a no-op once the title has been set to GONE.
     */
    private void immerseTitle(Drawable drawable) {
        if (mScrollView != null && mTitle != null && mTitle.getVisibility() != View.GONE) {
            ViewGroup.LayoutParams params = mScrollView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, 0);
            }
        }
    }

    /**
     * Configures the title from the "ITEM_HOME_BANNER" item. For version 2 it hides the title,
     * offsets the scroll view by the status bar, and tints the refresh arrow, text and progress
     * with text_02. If that item is also shown, the immerse step runs, but after a version-2 hide
     * the visibility guard in immerseTitle leaves the layout unchanged.
     */
    public void initTitle() {

        //标题
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure configure = mHomeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (configure != null) {
                    if (configure.getVersionCode() == 2) {

                        setTitleStatus(STATUS_TITLE_GONE);

                        if (mScrollView != null) {
                            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), new View[]{mScrollView});
                        }

                        Drawable drawable = getResources().getDrawable(R.drawable.ptr_pull_arrow_white);
                        drawable.setColorFilter(getResources().getColor(R.color.text_02), PorterDuff.Mode.SRC_ATOP);
                        mScrollView.setLoadingDrawable(drawable);
                        mScrollView.setTextColor(getResources().getColorStateList(R.color.text_02));
                        mScrollView.setProgressColor(getResources().getColor(R.color.text_02));
                    }

                    if (configure.isShow()) {
                        setTitleStatus(STATUS_TITLE_IMMERSE);
                    }
                }
            }
        }
        // Status-bar padding goes on the title only if it survived the checks above; a hidden
        // title gets none.
        if (mTitle != null && mTitle.getVisibility() == View.VISIBLE) {
            ImmerseModeUtils.fitsStatusBarPadding(getActivity(), new View[]{mTitle});
        }

    }

    @Override
    public void initView(View view) {

        // Runs before the adapter is set up so the title and scroll-view layout are settled first.
        initTitle();

        mLocation.setVisibility(View.GONE);
        mShare.setVisibility("renqiu".equals("nanjing") ? View.VISIBLE : View.GONE);

        if (mHomeConfigure != null) {
            // A span count of zero or below falls back to one column; for example, 4 gives a
            // four-column grid and -1 gives one.
            int itemSpanCount = mHomeConfigure.getItemSpanCount();
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                    itemSpanCount > 0 ? itemSpanCount : 1);
            mRecyclerView.setLayoutManager(layoutManager);
            // The grid sits inside the pull-to-refresh ScrollView, so nested scrolling is turned
            // off and the outer view does the scrolling.
            mRecyclerView.setNestedScrollingEnabled(false);

            List<ItemConfigure> list = mHomeConfigure.getList();
            mList.clear();
            mList.addAll(list);
            // Built through getHomeAdapter so a subclass can supply its own HomeAdapter; the seven
            // listener registrations below all point back at this fragment.
            mHomeAdapter = getHomeAdapter(getContext(), mList);
            mHomeAdapter.setOnHeadItemClickListener(this);
            mHomeAdapter.setOnBindPlatesClickListener(this);
            mHomeAdapter.setOnInformationClickListener(this);
            mHomeAdapter.setOnNewsflashClickListener(this);
            mHomeAdapter.setOnAdvertisingClickListener(this);
            mHomeAdapter.setOnShortcutItemClickListener(this);
            mHomeAdapter.setOnBannerClickListener(this);
            mRecyclerView.setAdapter(mHomeAdapter);

            // Only a pull-down starts a request, a one-off reqBaseInfo(); the pull-up handler is
            // empty.
            mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    reqBaseInfo();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                }
            });

            UMAnalyzer.onEvent(mContext, "Home_page");
        }
    }

    protected HomeAdapter getHomeAdapter(Context context, List<ItemConfigure> list) {
        return new HomeAdapter(context, list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city label and the switch-city prompt only apply while the location view is visible.
        if (mLocation.getVisibility() == View.VISIBLE) {
            setLeftLoc();
            showLocAsk();
        }

        // A hidden fragment can still receive onResume, so polling and newsflash switching restart
        // only when it is visible.
        if (!isHidden()) {
            reqBaseInfo(false);
            setSwitchNewsflash(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always passes true to the presenter and stops newsflash switching, whatever the
        // hidden state.
        reqBaseInfo(true);
        setSwitchNewsflash(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding passes true and stops newsflash switching; showing passes false and restarts it,
        // which mirrors onPause and onResume.
        reqBaseInfo(hidden);
        setSwitchNewsflash(!hidden);
        if (!hidden) {
            // A first-stop result stored while hidden is shown now; a null one is ignored by
            // onHandleFirstStop.
            onHandleFirstStop(mFirstStopResult);
        }
    }

    @Override
    public void onShowPageChanged(boolean show) {
        super.onShowPageChanged(show);
        if (show) {
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Home_page");
            // Uses the same banner version-2 check as initTitle, so dark status-bar mode applies
            // only to the layout without a title bar.
            onBanner2DarkMode();
        } else {
            stopPageDuration();
        }
    }

    private void onBanner2DarkMode() {
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure configure = mHomeConfigure.getItemConfigure(list, "ITEM_HOME_BANNER");
                if (configure != null) {
                    if (configure.getVersionCode() == 2) {
                        ImmerseModeUtils.setStatusBarDarkMode(getActivity(), true);
                    }
                }
            }
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Durations of zero or less are not reported.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Home_staytime", duration);
        }
    }

    /**
     * Only a false value, meaning logged out, clears the presenter; a true value is ignored.
     */
    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        if (!isLogin) {
            mPresenter.clear();
        }
    }

    /**
     * One-off request used by pull-to-refresh and by head-item clicks when trinity is disabled.
     */
    protected void reqBaseInfo() {
        if (mPresenter != null) mPresenter.reqBaseInfo();
    }

    /**
     * The lifecycle hooks pass true on pause or hide and false on resume or show.
     */
    protected void reqBaseInfo(boolean removeLoop) {
        if (mPresenter != null) mPresenter.changeReqBaseInfo(removeLoop);
    }

    private void setSwitchNewsflash(boolean isSwitch) {
        if (mHomeAdapter != null) mHomeAdapter.setSwitchNewsflash(isSwitch);
    }


    private void notifyDataSetChanged() {
        if (mHomeAdapter != null) {
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the "not selected" placeholder when no city is chosen or its id is empty; otherwise
     * shows the city name with its suffix cleared.
     */
    private void setLeftLoc() {
        SelectCityEntity entityOfCity = CitySelectHelper.getDefault().entityOfcity;
        if (entityOfCity == null || TextUtils.isEmpty(entityOfCity.cityid)) {
            mLocation.setText("未选择");
        } else {
            mLocation.setText(entityOfCity.getCitynameClearSuffix());
        }

    }

    /**
     * Acts only when CitySelectHelper reports a change. The first call builds, shows and wires the
     * dialog. Later calls only show it again if it is not already showing.
     */
    private void showLocAsk() {
        if (CitySelectHelper.getDefault().isChanged()) {
            if (mDialogLocAsk == null) {
                mDialogLocAsk = new DialogGPS(getActivity());
                mDialogLocAsk.setCanceledOnTouchOutside(true);//设置点击外部可关闭
                mDialogLocAsk.show();
                mDialogLocAsk.setButtonCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogLocAsk.dismiss();
                    }
                });
                mDialogLocAsk.setButtonComfomOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming switches to the real city that matches BasisActivity.CITY,
                        // then refreshes the label before closing.
                        CitySelectHelper.getDefault().setCity(CitySelectHelper.getDefault().getRealCity(BasisActivity.CITY));
                        setLeftLoc();
                        mDialogLocAsk.dismiss();
                    }
                });
                mDialogLocAsk.setCancleStr("不切换");
                mDialogLocAsk.setOkStr("切换");
                mDialogLocAsk.setProgressMsg("检测到您目前所在的城市是".concat(BasisActivity.CITY).concat(",是否要切换?"));
            } else if (!mDialogLocAsk.isShowing()) {
                mDialogLocAsk.show();
            }
        }

    }

    @OnClick({R.id.home_scan, R.id.home_share, R.id.home_no_network})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.home_scan:
                // Scanning requires login; the event is logged only when the scan page is actually
                // opened.
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                    UMAnalyzer.onEvent(mContext, "Home_scanQRcode");
                }
                break;
            case R.id.home_share:
                String url = "http://share.sample-app.example/wechat/share.html";
                String title = "示例停车APP，出行必备停车神器";

                ShareWebActivity.to(getContext(),
                        url,
                        "分享好友",
                        null,
                        title,
                        "在示例，找不到停车位就用“示例停车”。只需一键搜索，周边泊位实时信息即可查询，轻松搞定停车难题。",
                        1, null);
                break;
        }
    }

    /**
     * 点击拓展图标
     */
    @Override
    public void onShortcutItemClick(View view, RecyclerView.ViewHolder holder, ItemConfigureAdapter adapter, int position) {
        // The item's flag picks the action; flags with no case do nothing.
        ItemConfigure item = adapter.getListItem(position);
        String flag = item.getFlag();
        switch (flag) {
            //路边停车
            case "ITEM_HOME_PARK_ROAD":
                // These three flags reuse the same paths as the head items, so both entry points
                // behave the same.
                toRoadParking();
                break;
            case "ITEM_HOME_PARK_LOT":
                toParkingLot();
                break;
            case "ITEM_HOME_PARK_CHARGE":
                toCharging();
                break;

            //快速充值
            case "ITEM_HOME_QUICK_RECHARGE":
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                UMAnalyzer.onEvent(mContext, "Home_topup");
                break;
            //停车记录
            case "ITEM_HOME_PARK_RECORD":
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                UMAnalyzer.onEvent(mContext, "Home_ordersrecord");
                break;
            //欠费补缴
            case "ITEM_HOME_PAYMENT_ARREARS":
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_BACK);
                UMAnalyzer.onEvent(mContext, "Home_payoverduebill");
                break;
            //代缴费
            case "ITEM_HOME_PAYMENT_OTHERS":
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                UMAnalyzer.onEvent(mContext, "Home_payforothers");
                break;
            //缴费记录
            case "ITEM_HOME_PAYMENT_RECORD":
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD);
                break;
            //欠费记录
            case "ITEM_HOME_ARREARS_RECORD":
                if (!AppFunctionUtil.isNotLogin(mContext, 10)) {
                    startActivity(new Intent(getActivity(), ArrearsRecordActivity.class));
                }
                break;
            //立即预约
            case "ITEM_HOME_PARK_RESERVED":

                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP);
                break;
            //月卡
            case "ITEM_HOME_MONTH_CARD":
                // This event is logged before the login check, so it counts taps even when the
                // month-card page does not open.
                UMAnalyzer.onEvent(mContext, "Home_buypass");
                if (!AppFunctionUtil.isNotLogin(mContext, 10)) {
                    startActivity(new Intent(getActivity(), MonthCardSectionActivity.class));
                }
                break;
            //预约
            case "ITEM_HOME_MORROW_RESERVED":

                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    FastParkActivity.build().setReserve(true).to(getActivity());
                }
                break;
            //商家服务
            case "ITEM_HOME_MERCHANT_SERVICES":
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    // The page URL comes from the item's remarks. It opens only when the URL is
                    // non-empty and all three stored values u, v and t are present; otherwise the
                    // tap does nothing.
                    String url = item.getRemarksByUrlType();
                    if (!TextUtils.isEmpty(url)) {
                        SettingPreferences sp = SettingPreferences.getInstance();
                        String u = sp.getU();
                        String v = sp.getV();
                        String t = sp.getT();
                        if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(v) && !TextUtils.isEmpty(t)) {

                            // Appends fixed source and version parameters and the stored u, v and
                            // t values as a query string.
                            url = url + "?source=APP&version=2&u=" + u
                                    + "&v=" + v + "&t=" + t;


                            Intent smIntent = new Intent(getContext(), WebViewActivity.class);
                            smIntent.putExtra("url", url);
                            smIntent.putExtra("title", item.getName());
                            smIntent.putExtra("hasBack", true);
                            smIntent.putExtra("hasClose", true);
                            startActivity(smIntent);
                        }
                    }
                }
                break;
            //汽车服务
            case "ITEM_HOME_CAR_SERVICES":
                // Unlike the other service entries, car services opens without a login check.
                startActivity(new Intent(getContext(), CarServicesActivity.class));
                break;
        }
    }

    /**
     * 极速点击事件
     */
    @Override
    public void onHeadItemClick(View view, @NonNull String type) {
        // When trinity is disabled, a base-info refresh is requested before navigating; unknown
        // types then do nothing.
        if (!HomePresenter.isTrinityEnable()) reqBaseInfo();
        switch (type) {
            case "TYPE_PARK_ROAD":
                toRoadParking();
                break;
            case "TYPE_PARKING_LOT":
                toParkingLot();
                break;
            case "TYPE_PARK_CHARGE":
                toCharging();
                break;
        }
    }

    /**
     * 充电
     */
    protected void toCharging() {
        // Delegates to a static presenter helper that receives this fragment and the context.
        HomePresenter.toCharging(this, mContext);
    }

    /**
     * 停车场
     */
    protected void toParkingLot() {
        // Opens the lot search only when parking lots are supported and open; otherwise it shows a
        // "not opened" tip if configured, or does nothing.
        UMAnalyzer.onEvent(mContext, "Home_findparkinglot");
        if (Configurator.trinity().isSupportAndOpenParkingLot())
            FastParkLotSubActivity.to(getContext());
        else if (Configurator.trinity().isShowNotOpenPrompt())
            showMsg(getString(R.string.tips_not_opened));
    }

    /**
     * 路内停车
     */
    protected void toRoadParking() {
        // Type 0 is the default passed to FastParkActivity when no road parking exists.
        toRoadParking(0);
    }

    /**
     * 路内停车
     */
    protected void toRoadParking(int type) {
        // Trace for a logged-in user with road parking supported. If
        // HomePresenter.hasRoadParking() is true, the presenter either requests the contribute
        // switch (when contribution is needed) or the parking page opens directly. If it is false,
        // FastParkActivity opens with the given type. Unsupported road parking falls back to the
        // optional tip.
        UMAnalyzer.onEvent(mContext, "Home_onstreetparking");
        if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                if (HomePresenter.hasRoadParking()) {
                    if (Configurator.support().isNeedContribute()) {
                        mPresenter.reqSwitchContribute();
                    } else {
                        AppFunctionUtil.toParking(getContext());
                    }
                } else {
                    FastParkActivity.build().setType(type).to(getContext());
                }
            } else if (Configurator.trinity().isShowNotOpenPrompt())
                showMsg(getString(R.string.tips_not_opened));
        }
    }

    @Override
    public void onBindPlatesClick(List<BindCarInfo> list, BindCarInfo info, int position, boolean go) {
        // Requires both login and trinity enabled; the go flag is passed unchanged to
        // BindPlatesActivity.
        if (!AppFunctionUtil.isNotLogin(getActivity(), 10)
                && HomePresenter.isTrinityEnable()) {
            BindPlatesActivity.to(getContext(), go);
            UMAnalyzer.onEvent(mContext, "Home_boundlicenceplate");
        }
    }

    @Override
    public void onInformationClick(View view, ArticleMapInfo info, boolean isMore) {
        // The "more" tap opens the news list even with a null info. A single article opens only
        // when info is non-null and has a detail URL.
        if (isMore) {
            AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_NEWS);
            UMAnalyzer.onEvent(mContext, "Home_moreinfo");
        } else if (info != null) {
            String detailurl = info.getDetailurl();
            if (!TextUtils.isEmpty(detailurl)) {
                ShareWebActivity.to(getContext(),
                        detailurl,
                        "停车资讯",
                        MajorEx.getParkNewPic(info.getUrl()),
                        info.getTitle(),
                        info.getShortcontent(),
                        2, info);
                UMAnalyzer.onEvent(mContext, "Home_info");
            }
        }
    }

    @Override
    public void onNewsflashClick(View view, NewsflashInfo info) {
        // Opens the share page with type 2, like an information article, but takes the picture
        // from getPicurl instead of getUrl.
        String detailurl = info.getUrl();
        if (!TextUtils.isEmpty(detailurl)) {
            ShareWebActivity.to(getContext(),
                    detailurl,
                    "停车资讯",
                    MajorEx.getParkNewPic(info.getPicurl()),
                    info.getTitle(),
                    info.getShortcontent(),
                    2, info);
            UMAnalyzer.onEvent(mContext, "Home_notification");
        }
    }

    @Override
    public void onAdvertisingClick(View view, ActInfo info) {
        // An empty show URL ignores the tap; an empty show title falls back to the default "活动"
        // title.
        String detailurl = info.getShowurl();
        if (!TextUtils.isEmpty(detailurl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", detailurl);
            intent.putExtra("title", !TextUtils.isEmpty(info.getShowtitle()) ? info.getShowtitle() : "活动");
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onBannerClick(BannerMapInfo info) {
        // The banner event is logged only when toWeb reports that it handled the tap.
        if (info != null && info.toWeb(mContext)) {
            UMAnalyzer.onEvent(mContext, "Home_banner");
        }
    }

    //IViewSub
    @Override
    public void onReqBaseInfo(boolean loop) {
    }

    @Override
    public void onHandleDataStart(BaseInfoModel model) {
        // Refills mList from the configuration at the start of handling; the adapter is only
        // notified later in onHandleDataComplete.
        if (mHomeConfigure != null) {
            List<ItemConfigure> list = mHomeConfigure.getList();
            mList.clear();
            mList.addAll(list);
        }
    }

    @Override
    public void onHandleDataComplete(BaseInfoModel model, boolean loop) {
        notifyDataSetChanged();
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestComplete(BaseInfoModel model, boolean success, boolean loop) {
        // Ends the pull-to-refresh animation with the request's success flag.
        mScrollView.onRefreshComplete(success);
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHandleFirstStop(ResPromotionEntity actresult) {
        // Nothing happens for a null result or when first-stop discounts are off. While hidden,
        // the result is stored for onHiddenChanged. When visible and the activity is not
        // finishing, the stored result is cleared and the dialog, built once from the first
        // result, is shown if not already showing.
        if (actresult != null && Configurator.support().isFirstStopDiscount()) {
            if (isHidden()) {
                mFirstStopResult = actresult;
            } else if (!getActivity().isFinishing()) {
                mFirstStopResult = null;
                if (mFirstStopDialog == null) {
                    mFirstStopDialog = FirstStopDialog.createDialog(getActivity(), actresult);
                }
                if (!mFirstStopDialog.isShowing()) mFirstStopDialog.show();
            }
        }
    }

    @Override
    public void onOverBindPlatesCount(boolean over, int maxCount, int bindCount) {
        // Forwards the plate limit to the adapter, which initView creates.
        mHomeAdapter.onOverBindPlatesCount(over, maxCount, bindCount);
    }
}
