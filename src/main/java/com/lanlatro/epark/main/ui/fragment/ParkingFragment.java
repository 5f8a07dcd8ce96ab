/*
 * Runs the parking home screen: a pull-to-refresh, two-column grid of feature tiles held in
 * listData, plus a header bar and a quick-entry view driven by HomeViewManager. The adapter is
 * built on the same listData object, so every change is a listData edit followed by a notify call.
 * RxBus events, registered in initData, insert, update or remove full-width banner rows at the top
 * of the list and switch red dots on rows. Pull-to-refresh asks MainActivity to reload, and the
 * REFRESH_COMPLITE event later stops the spinner.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.home.HomeViewManager;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.adapter.rv.parkfrag.DividerGridItemDecoration;
import com.lanlatro.epark.main.adapter.rv.parkfrag.ParkFragItemAdapterForRv;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.szchmtech.erefreshlib.library.PtrLinerRecycler;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ParkingFragment extends BasisFragment implements View.OnClickListener {

    @BindView(R.id.head_title)
    TextView txTitle;
    @BindView(R.id.head_left_tv)
    TextView txHeadLeft;
    @BindView(R.id.head_right_tv)
    TextView txHeadRight;

    @BindView(R.id.pull_refresh_scrollview)
    PtrLinerRecycler ptrLl;
    @BindView(R.id.parkandrecharge)
    ViewGroup fastView;

    private ParkFragItemAdapterForRv adapterForRv;
    private HomeViewManager managerHomeView;
    private ShareRechargeDialog shareDialog;

    /**
     * Request code that onActivityResult checks before asking MainActivity to reload the park
     * state.
     */
    public final static int FAST_PARK = 0;
    /**
     * Bit masks combined in redFlag: 256, 16 and 1 occupy separate bits, and DEFAULT_RED_FLAG has
     * the same value as BACK_RED_FLAG, so either one selects the same branch in setRedImg.
     */
    public static int DEFAULT_RED_FLAG = 256;
    public static int BACK_RED_FLAG = 256;
    public static int QUESTION_RED_FLAG = 16;
    public static int NEWS_RED_FLAG = 1;

    /**
     * Union of the red-dot bits currently on; MainActivity's park red dot is shown while it is
     * nonzero.
     */
    public int redFlag = 0;

    DialogGPS dialogLocAsk;

    /**
     * Shared with adapterForRv by reference, so an index in this list is also the adapter position
     * passed to notifyItemChanged.
     */
    List<MainItemInfo> listData = new ArrayList<>();



    /**
     * Static and shared by all instances; while true, a click on the clock view re-requests the
     * park state.
     */
    public static boolean clockError = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_park;
    }

    @Override
    public void initPresenter() { }

    @Override
    protected void initData() {
        // Without this registration none of the @RxBusReact methods below receive events.
        RxBus.getDefault().register(this,true);
    }

    @Override
    public void initView(View view) {
        txTitle.setText("");
        initScan();
        // Only starts the reload; the spinner stops when MainActivity posts REFRESH_COMPLITE.
        ptrLl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<LinearLayout>() {
            @Override
            public void onRefresh(PullToRefreshBase<LinearLayout> refreshView) {
                // getActivity() is null when the fragment is detached, so the reload is skipped in
                // that case.
                final MainActivity main = (MainActivity) getActivity();
                if (main != null) {
                    main.refreshMainData();
                }
            }
        });
        initRecyclerView();
        fastView.setOnClickListener(this);
        initHomeView();
    }

    protected void initHomeView() {
        managerHomeView = new HomeViewManager(fastView, getActivity(), new HomeControllSizeInfo(1, 0));
    }

    private void initScan() {

    }

    private void initRecyclerView() {

        RecyclerView ptrRecyclerView = ptrLl.getPtrRecyclerView();
        // Fills listData before the adapter and span lookup first read it, so the first layout
        // already shows the tiles.
        initRvData();
        adapterForRv = new ParkFragItemAdapterForRv(getActivity(), listData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Span sizes for the 2-column grid: news, auto-pay, to-park and to-recharge rows, and any
        // LayoutZZ row, fill a whole line, and every other tile takes one cell. Example: news plus
        // three tiles is one full row followed by two rows of two tiles.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MainItemInfo mainItemInfo = listData.get(position);
                int spanCount;
                if ((mainItemInfo.mainItemType != MainItemInfo.MAIN_ITEM_TYPE_NEWS) &&
                        (mainItemInfo.mainItemType != MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY) &&
                        (mainItemInfo.mainItemType != MainItemInfo.MAIN_ITEM_TYPE_TO_PARK) &&
                        (mainItemInfo.mainItemType != MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE) &&
                        (!mainItemInfo.layoutType.equals(MainItemInfo.LayoutZZ))) {
                    spanCount = 1;
                } else {
                    // The grid was created with 2 columns, so this returns 2.
                    spanCount = gridLayoutManager.getSpanCount();
                }
                return spanCount;
            }
        });
        ptrRecyclerView.setLayoutManager(gridLayoutManager);
        ptrRecyclerView.setAdapter(adapterForRv);
        ptrRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        ptrRecyclerView.setItemAnimator(new DefaultItemAnimator());
        initItemClick();
    }
    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(view, vh, position);
                // Null entries are ignored; otherwise the page to open is chosen only from the
                // row's mainItemType.
                if (listData == null || listData.get(position) == null) {
                    return;
                }
                MainItemInfo mainItemInfo = listData.get(position);
                AppFunctionUtil.swithNativePage(mContext, mainItemInfo.mainItemType);
            }
        });

    }

    /**
     * Ends the pull-to-refresh started in initView, passing whether the reload succeeded.
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.REFRESH_COMPLITE)
    public void setRefreshComplite(boolean success) {
        ptrLl.onRefreshComplete(success);
    }

    /**
     * [退出登录]
     *
     * @param isLogin
     */
    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        // A false value means the user logged out, so the balance and the red dots are reset; true
        // triggers a full reload through MainActivity.
        if (!isLogin) {
            setLoginView();
        } else {
            MainActivity main = (MainActivity) getActivity();
            if (main != null) {
                main.refreshMainData();
            }
        }
    }

    /**
     * [自动支付]
     *
     * @param isHasAuto
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.OPEN_AUTO_PAY)
    public void setAutoPay(boolean isHasAuto) {
        // The auto-pay suggestion needs the local setting on, the auto-pay config not equal to 1,
        // and MainActivity reporting a road order; failing any of these removes the row.
        boolean isLocalShow = SettingPreferences.getInstance().getIsShowRoadAutoPay();
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY);
        if (isLocalShow) {
            int autoPay = ConfigInfo.getAutoPay(getContext());
            MainActivity main = (MainActivity) getActivity();
            boolean hasRoadPostOrder = false;
            if (main != null) {
                hasRoadPostOrder = main.hasRoadAppPostOrder();
            }
            if (autoPay != 1 && hasRoadPostOrder) {
                // Inserting only when the row is absent keeps repeated events from adding
                // duplicates; adding at index 0 shifts every later row, hence the full
                // notifyDataSetChanged.
                if (index == -1) {
                    String suggestContent = getResources().getString(R.string.park_suggest_open_auto_pay);
                    listData.add(0, new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY, MainItemInfo.LayoutAboutAutoPayType, suggestContent));
                    adapterForRv.notifyDataSetChanged();
                }
            } else {
                removeMainItem(index);
            }

        } else {
            removeMainItem(index);
        }


    }

    /**
     * Index -1, the not-found result of getIndexViewOfType, makes this a no-op.
     */
    private synchronized void removeMainItem(int index) {
        if (index != -1) {
            listData.remove(index);
            adapterForRv.notifyDataSetChanged();
        }
    }


    /**
     * [余额是否足够]
     *
     * @param isEnough
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.IS_MONEY_ENOUGH)
    public void setIsEnough(boolean isEnough) {
        // Re-evaluates the auto-pay row first, so both banner rows match the same stored config.
        setAutoPay(false);
        String tips;
        String indexTips;
        //是否显示去充值
        boolean isLocalShow = SettingPreferences.getInstance().getIsShowRoadToRecharge();
        int autoPay = ConfigInfo.getAutoPay(getContext());
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);
        // The recharge banner is shown only when auto-pay is on (config value 1), the local
        // setting allows it, and the balance is not enough.
        if (autoPay == 1) {
            if (isLocalShow) {
                if (!isEnough) { //余额不足，必须去充值
                    if (index == -1) {
                        // The message embeds the formatted balance between a fixed prefix and a
                        // fixed suffix.
                        tips = "当前余额";
                        tips = tips.concat(SettingPreferences.getInstance().getUserBalanceFormat());
                        tips = tips.concat("元，不足以支付停车费用，立即充值");
                        listData.add(0, new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE, MainItemInfo.LayoutToRechargeType, tips));
                        adapterForRv.notifyDataSetChanged();
                    } else {
                        tips = "当前余额";
                        tips = tips.concat(SettingPreferences.getInstance().getUserBalanceFormat());
                        tips = tips.concat("元，不足以支付停车费用，立即充值");
                        indexTips = listData.get(index).content;
                        // An existing row is rewritten only when its text is non-empty, longer
                        // than 10 characters and different; only that row is redrawn because no
                        // position moved.
                        if (!TextUtils.isEmpty(indexTips) && (indexTips.length() > 10) && (!tips.equals(indexTips))) {
                            listData.get(index).content = tips;
                            adapterForRv.notifyItemChanged(index);
                        }
                    }
                } else { //余额足够，如果原本有去充值项，则删除该项。
                    removeMainItem(index);
                }
            } else { //不用显示立即充值
                removeMainItem(index);
            }

        } else {  //没有开启自动支付。不显示《去充值》项
            removeMainItem(index);
        }


    }

    /**
     * [去泊车]
     *
     * @param isShow
     */
    @RxBusReact(clazz = Boolean.class, tag = Tags.RV_MAIN_ITEM_TO_PARK)
    public void setToParkItem(boolean isShow) {
        // Adds the to-park row once at the top, or removes it when isShow is false.
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_TO_PARK);
        if (isShow) {
            if (index == -1) {
                listData.add(0, new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_TO_PARK, MainItemInfo.LayoutToParkType));
                adapterForRv.notifyDataSetChanged();
            }
        } else {
            removeMainItem(index);
        }
    }

    /**
     * [查看推广]
     *
     * @param promD
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = Tags.RX_MAIN_PROMO_DATA)
    public void handlePromoData(ResPromotionEntity promD) {
        // Null payloads are ignored, so no dialog is built from them.
        if (promD != null) {
            showShareDialog(promD);
        }
    }

    /**
     * [预约停车倒计时]
     *
     * @param reservedCount
     */
    @RxBusReact(clazz = String.class, tag = Tags.RX_MAIN_RESERVED_COUNTING)
    public void handleReservedCount(String reservedCount) {
        // This row exists only if the reserved_stop city function was on when initRvData ran;
        // otherwise the event is ignored.
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP);
        if (index == -1) {
            return;
        }
        MainItemInfo mainItemInfo = listData.get(index);
        // A non-empty countdown turns the row's red dot on and an empty one turns it off; the row
        // is redrawn only when the flag actually flips.
        if (!TextUtils.isEmpty(reservedCount) && !mainItemInfo.isShowRed) {
            mainItemInfo.isShowRed = true;
            adapterForRv.notifyItemChanged(index);
        } else if (TextUtils.isEmpty(reservedCount) && mainItemInfo.isShowRed) {
            mainItemInfo.isShowRed = false;
            adapterForRv.notifyItemChanged(index);
        }
    }

    /**
     * [显示首页dialog]
     *
     * @param promotionEntity
     */
    public void showShareDialog(ResPromotionEntity promotionEntity) {
        // The first call builds the dialog from this entity; later calls just show the existing
        // dialog again, which still holds the first entity.
        if (shareDialog == null) {
            shareDialog = ShareRechargeDialog.createDialog(mContext, promotionEntity, "2");
        } else {
            shareDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh still spinning when the screen leaves; ptrLl is null once the bindings
        // are cleared.
        if (ptrLl != null) {
            ptrLl.onRefreshComplete();
        }
    }

    private void setLoginView() {
        setUserMoney();
        setDefaultRed();
    }

    private void setDefaultRed() {
        MainActivity main = (MainActivity) getActivity();
        // Acts only when logged out: clears the back-item bit and turns off MainActivity's park
        // red dot.
        boolean isLogin = SettingPreferences.getInstance().isLogin();
        if (!isLogin) {
            setRedImg(BACK_RED_FLAG, false);
            if (main != null) {
                main.setParkRed(false);
            }
        }
    }

    /**
     * 设置红点
     *
     * @param code  红点标志位
     * @param isRed true 显示红点  false 隐藏
     */
    public void setRedImg(int code, boolean isRed) {
        //按位设置或清除标志
        if (isRed) {
            // Bitwise set or clear. Example: redFlag 0, then code 16 on gives 16, code 256 on
            // gives 272, and code 16 off gives 272 & ~16 = 256.
            redFlag |= code;
        } else {
            redFlag = redFlag & ~code;
        }
        // Only the back flag maps to a row in this list; the news and question branches leave the
        // list unchanged.
        if (code == NEWS_RED_FLAG) { //新闻红点,使用的消息的监听

        } else if (code == QUESTION_RED_FLAG) { //问题红点,使用的消息的监听

        } else if (code == BACK_RED_FLAG) {
            int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_BACK);
            if (index == -1) {
                //do nothing
            } else {
                MainItemInfo mainItemInfo = listData.get(index);
                // Skips the redraw when the dot is already off and stays off.
                if (mainItemInfo.isShowRed || isRed) {
                    mainItemInfo.isShowRed = isRed;
                    adapterForRv.notifyItemChanged(index);
                }
            }
        }
        MainActivity main = (MainActivity) getActivity();
        if (null != main) {
            // Uses the combined bits, so the activity dot stays on while any flag is set, not just
            // the one changed here.
            main.setParkRed(redFlag > 0);
        }
    }

    /**
     * Linear search returning the first row whose type matches, or -1 when none does.
     */
    private int getIndexViewOfType(int typeInt) {
        int index = -1;
        int listSize = listData.size();
        for (int i = 0; i < listSize; i++) {
            MainItemInfo mainItemInfo = listData.get(i);
            if (typeInt == mainItemInfo.mainItemType) {
                index = i;
                break;
            }
        }
        return index;
    }


    public void setUserMoney() {
    }

    public void setListNews(ResBaseList<ParkConsuInfo> listNews) {
        // The news row starts at index 0, but banner rows inserted at the top push it down, so its
        // position is looked up each time.
        int index = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_NEWS);
        if (index == -1) {
            return;
        }
        if (listData != null && listData.get(index) != null) {
            listData.get(index).listNews = listNews;
            if (adapterForRv != null) {
                adapterForRv.notifyItemChanged(index);
            }
        }
    }


    /**
     * Shows the selected city without its suffix, or a fixed placeholder when no city id is set,
     * with the location icon at its intrinsic size (scale 1.0).
     */
    private void setLeftLoc() {
        txHeadLeft.setOnClickListener(this);
        txHeadLeft.setVisibility(View.VISIBLE);
        SelectCityEntity entityOfcity = CitySelectHelper.getDefault().entityOfcity;
        if (entityOfcity != null && !TextUtils.isEmpty(entityOfcity.cityid)) {
            txHeadLeft.setText(entityOfcity.getCitynameClearSuffix());
        } else {
            txHeadLeft.setText("未选择");
        }
        Drawable nav_up = AppCompatResources.getDrawable(mContext, R.drawable.vct_selector_parking_home_ic_loc);
        nav_up.setBounds(0, 0, (int) (1.0 * nav_up.getMinimumWidth()), (int) (1.0 * nav_up.getMinimumHeight()));
        txHeadLeft.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
    }

    private void showLocAsk() {
        // Asks only when CitySelectHelper reports a city change; the dialog is built once and
        // later just re-shown if hidden.
        if (CitySelectHelper.getDefault().isChanged()) {
            if (dialogLocAsk == null) {
                dialogLocAsk = new DialogGPS(getActivity());
                dialogLocAsk.setCanceledOnTouchOutside(true);
                dialogLocAsk.show();
                dialogLocAsk.setButtonCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLocAsk.dismiss();
                    }
                });
                dialogLocAsk.setButtonComfomOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming switches to the city matching BasisActivity.CITY and
                        // refreshes the header label to match.
                        CitySelectHelper.getDefault().setCity(CitySelectHelper.getDefault().getRealCity(BasisActivity.CITY));
                        setLeftLoc();
                        dialogLocAsk.dismiss();
                    }
                });
                dialogLocAsk.setCancleStr("不切换");
                dialogLocAsk.setOkStr("切换");
                dialogLocAsk.setProgressMsg("检测到您目前所在的城市是".concat(BasisActivity.CITY).concat(",是否要切换?"));
            } else if (!dialogLocAsk.isShowing()) {
                dialogLocAsk.show();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards visibility changes so the quick-entry view can react while the fragment is
        // hidden or shown.
        if (managerHomeView != null) {
            managerHomeView.onHiddenChanged(hidden);
        }
        setUserMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (managerHomeView != null) {
            managerHomeView.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        MainActivity main = (MainActivity) getActivity();
        switch (v.getId()) {
            case R.id.head_left_tv:
                openCityList();
                break;
            case R.id.head_right_tv:
                // The scanner opens only when AppFunctionUtil.isNotLogin returns false.
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                }
                break;
            case R.id.park_clock_Linear_count:
                if (clockError) {
                    main.requestParkState(null);
                }
                break;
            case R.id.rl_main_no_net:
                Intent netintent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(netintent);
                break;
        }
    }


    private void openCityList() {
        Intent intent = new Intent(getContext(), SelectCityActivity.class);
        intent.putExtra("click", true);
        // Request code 6 differs from FAST_PARK, so the city result does not reach the branch in
        // onActivityResult.
        startActivityForResult(intent, 6);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for FAST_PARK makes MainActivity re-request the park state.
        if (requestCode == FAST_PARK && resultCode == Activity.RESULT_OK) {
            MainActivity main = (MainActivity) getActivity();
            main.requestParkState(getActivity());
        }
    }

    public void closeRoadCountText() {
        if (managerHomeView != null) {
            managerHomeView.closeRoadCountText();
        }
    }

    /**
     * Overload for a single view: shows it or removes it from layout (GONE); a null view is
     * ignored.
     */
    public void setRedImg(View img, boolean isRed) {
        if (img != null) {
            img.setVisibility(isRed ? View.VISIBLE : View.GONE);
        }
    }

    public interface Tags {

        String REFRESH_COMPLITE = "REFRESH_COMPLITE";
        String OPEN_AUTO_PAY = "OPEN_AUTO_PAY";
        String IS_MONEY_ENOUGH = "IS_MONEY_ENOUGH";
        String RV_MAIN_ITEM_TO_PARK = "RV_MAIN_ITEM_TO_PARK";
        String RX_MAIN_PROMO_DATA = "RX_MAIN_PROMO_DATA";
        String RX_MAIN_RESERVED_COUNTING = "RX_MAIN_RESERVED_COUNTING";

    }

    /**
     * Appends to listData without clearing it: the news row, three fixed tiles, then contribution
     * and reserved tiles when their city functions are on.
     */
    public List<MainItemInfo> initRvData() {
        addNewsItem();
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_RECHARGE, R.drawable.parking_home_ic_recharge, "快速充值", "", false, MainItemInfo.LayoutDefaultType));
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE, R.drawable.parking_home_ic_bind_plate, "绑定车牌", "", false, MainItemInfo.LayoutDefaultType));
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD, R.drawable.parking_home_ic_stop_recording, "停车记录", "", false, MainItemInfo.LayoutDefaultType));
        boolean isCanContribute = SettingPreferences.getInstance().getCityFunResult("contribute");
        if (isCanContribute) {
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD, R.drawable.parking_home_ic_payment_record, "缴费记录", "", false, MainItemInfo.LayoutDefaultType));
        }
        if (SettingPreferences.getInstance().getCityFunResult("reserved_stop")) {
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP, R.drawable.parking_home_ic_booked, "车位预定", "", false, MainItemInfo.LayoutReservd));
        }
        int funCount = listData.size();
        // Pads the half-width tiles after the news row to an even count. Example: news plus 3
        // tiles gives 4, and 4 - 1 = 3 is odd, so an empty cell is added; with the contribution
        // tile there are 5, giving 4, so no padding is added.
        if ((funCount - 1) % 2 != 0) {
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_EMPTY, MainItemInfo.LayoutEmptyType, ""));
        }

        return listData;
    }

    protected void addNewsItem() {
        // Placeholder text shown until setListNews supplies real news.
        String newsDefaultContent = getResources().getString(R.string.news_info_none);
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_NEWS, MainItemInfo.LayoutNewType, newsDefaultContent));
    }
}
