/*
 * Shows a parking-lot screen with two states. One is a searchable list of nearby lots. The other
 * appears when the presenter reports active parking orders: two linked pagers show each order with
 * a live timer and switches for auto-pay and car locking. FastParkLotPresenter pushes data in
 * through the IViewSub callbacks, while the activity owns mParkingInfoList, which both pager
 * adapters are built from. A ValueAnimator moves the UI between the list state (value 0) and the
 * timing state (value 1), and isTiming records which side was last chosen. A one-second Handler
 * loop ticks each order's parktime and re-requests parking data every 30 ticks while the activity
 * is resumed.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotTopPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkLotListAdapter;
import com.lanlatro.epark.trinity.home.interfaces.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.FastParkLotModel;
import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.SwitchView;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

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
public class FastParkLotActivity<T extends FastParkLotPresenter> extends BasisActivity<T>
        implements FastParkLotContract.IViewSub, ValueAnimator.AnimatorUpdateListener, NestedScrollLayout.OnOverScrollListener,
        FastParkLotBottomPagerAdapter.OnSwitchStateChangeListener, View.OnClickListener {

    /**
     * Starts the screen without extra intent flags; -1 is the sentinel that means leave the flags
     * untouched.
     */
    public static void to(Context context) {
        to(context, -1);
    }

    public static void to(Context context, int flags) {
        // The intent targets FastParkLotSubActivity, not FastParkLotActivity itself, so both
        // overloads of to() open that class.
        Intent intent = new Intent(context, FastParkLotSubActivity.class);
        if (flags != -1)
            intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_home_park_lot;
    }

    //是否允许显示余额不足提示
    boolean mShowBalanceEnough = true;

    /**
     * Set to true by showBalanceEnough when the low-balance prompt is wanted. At value 1,
     * onAnimationUpdate reads it to decide whether the prompt appears in the timing state.
     */
    boolean mHasBalanceEnough = false;

    @Override
    public void initPresenter() {
        mPresenter = (T) new FastParkLotPresenter(this, this, new FastParkLotModel());
    }

    @Override
    protected void initData() {
        initRxbus();
        // The generated PermissionsDispatcher checks ACCESS_COARSE_LOCATION and calls
        // getPermission when it is granted; otherwise it routes to the annotated rationale, denied
        // or never-ask methods below.
        FastParkLotActivityPermissionsDispatcher.getPermissionWithCheck(this);
    }

    protected int getActionBarSize(Context context) {
        // Fallback top margin, used when mBackBtnBottom has not been measured yet.
        return (int) getResources().getDimension(R.dimen.title_size);
    }

    /**
     * Pushes the header layout down by the height of the bottom back-button bar, or removes that
     * margin. Before layout, getMeasuredHeight returns 0, so the title_size dimension is used
     * instead.
     */
    private void fitsMarginForTop(boolean fit) {
        if (fit) {
            int height = mBackBtnBottom.getMeasuredHeight();
            ImmerseModeUtils.fitsMargin(mLayoutTop, 0, height > 0 ? height : getActionBarSize(this), 0, 0, true);
        } else
            ImmerseModeUtils.fitsMargin(mLayoutTop, 0, 0, 0, 0, true);
    }

    /**
     * Same as fitsMarginForTop but for the bottom layout; onParking always gives the margin to
     * exactly one of the two layouts.
     */
    private void fitsMarginForBottom(boolean fit) {
        if (fit) {
            int height = mBackBtnBottom.getMeasuredHeight();
            ImmerseModeUtils.fitsMargin(mLayoutBottom, 0, height > 0 ? height : getActionBarSize(this), 0, 0, true);
        } else
            ImmerseModeUtils.fitsMargin(mLayoutBottom, 0, 0, 0, 0, true);
    }

    @Override
    public void initView() {
        // Starts in the list state: header, bottom pager and up arrow are hidden, and the
        // empty-data view is shown. The list is hidden with pulling disabled until onNoneSize
        // enables loading from the end.
        ImmerseModeUtils.fitsStatusBarPadding(this, mTitle);
        ImmerseModeUtils.fitsStatusBarMargin(this, mBackBtnBottom, mNestedScrollLayout);
        fitsMarginForBottom(true);
        mLayoutTop.setVisibility(View.GONE);
        mBottomPager.setVisibility(View.GONE);
        mBtnUpArrow.setVisibility(View.GONE);
        mNoneData.setVisibility(View.VISIBLE);
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        showBalanceEnoughLayout(View.GONE);
        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);
        String text = mBalanceEnoughTv.getText().toString();
        // Colors only the text after the first full-width comma with text_theme_02; text without
        // that comma stays plain. For example, for "A，B" the span runs from index 2 to the end,
        // covering "B".
        if (text.indexOf('，') != -1) {
            // 创建一个 SpannableString对象
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // 设置字体颜色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02));
            builder.setSpan(redSpan, text.indexOf('，') + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBalanceEnoughTv.setText(builder);
        }

        // Pull-down does nothing; only pull-up, enabled by onNoneSize as PULL_FROM_END, asks the
        // presenter for more results.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                ((FastParkLotPresenter) mPresenter).reqParkingLotListForCurrent();
            }
        });

        // The adapter is built once from the presenter's NearInfo list. getParkingLotList passes
        // no list to it and only notifies it of changes.
        if (mParkLotListAdapter == null) {
            mParkLotListAdapter = getParkLotListAdapter(this, mPresenter.getNearInfoList());
            mParkLotListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    List<NearInfo> list = mParkLotListAdapter.getList();
                    NearInfo nearInfo = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", nearInfo);
                    // Only lots with systype 2 open the berth detail screen, passing the NearInfo
                    // under the "data" key with request code 0; taps on other types do nothing.
                    if (nearInfo.getSystype() == 2) {
                        UMAnalyzer.onEvent(mContext, "Find_listdetail");
                        AppFunctionUtil.openActivityWithBundleForResult(FastParkLotActivity.this, ParkBerthDetailActivitySub.class, bundle, 0);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            final RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
            // Vertical scrolling of the list is refused while the page-switch animator is started
            // or running. A null animator, meaning no switch has happened yet, allows scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return mValueAnimator == null || (!mValueAnimator.isRunning() && !mValueAnimator.isStarted());
                }
            });
            recyclerView.setAdapter(mParkLotListAdapter);
        }

        initSearch();

        // Begins the one-second tick loop driven by mHandler.
        startTiming();
    }

    @Override
    public void initReq() {
        super.initReq();
        // getLocCity issues this same reqData once a location result arrives on the bus.
        if (mPresenter != null)
            ((FastParkLotPresenter) mPresenter).reqData();
    }


    private void initSearch() {
        //搜索
        mSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMAnalyzer.onEvent(mContext, "Find_search");
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field hides the clear button and reloads with an empty keyword. It
                // only reloads when the current keyword is null or non-empty, so repeated empty
                // edits do not resend the same empty query.
                int textLength = mSearchEt.getText().length();
                if (textLength > 0) {
                    mSearchClose.setVisibility(View.VISIBLE);
                } else {
                    mSearchClose.setVisibility(View.INVISIBLE);
                    if (mPresenter.getCurrentKeyword() == null || !mPresenter.getCurrentKeyword().isEmpty())
                        mPresenter.reqParkingLotList("");
                }
            }
        });

        //清除内容
        mSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEt.setText("");
            }
        });

        //监听软件盘
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. A blank or whitespace-only keyword shows
                // a toast; otherwise the spinner stays visible until onSearchCompleted hides it.
                // Returning true consumes every editor action, including ones not handled here.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String searchKey = mSearchEt.getText().toString().trim();
                        if (TextUtils.isEmpty(searchKey)) {
                            TagUtil.showToast(FastParkLotActivity.this, "请输入关键词");
                        } else {
                            UMAnalyzer.onEvent(mContext, "Find_searchdone");
                            mSearchPb.setVisibility(View.VISIBLE);
                            mPresenter.reqParkingLotList(searchKey);
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void hideKeyboard() {
        // Hides the soft keyboard using the search field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
    }

    @BindView(R.id.park_lot_root_view)
    View mRootView;
    @BindView(R.id.park_lot_head_layout)
    View mLayoutTop;
    @BindView(R.id.park_lot_bottom_layout)
    View mLayoutBottom;
    @BindView(R.id.park_list_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.park_list_pager_top)
    FollowViewPager mTopPager;
    @BindView(R.id.park_list_pager_indicator_top)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.park_list_pager_bottom)
    FollowViewPager mBottomPager;
    @BindView(R.id.park_lot_none_data)
    ListNoDataView mNoneData;
    @BindView(R.id.park_lot_pager_up_arrow)
    View mBtnUpArrow;
    @BindView(R.id.park_lot_pager_down_arraw)
    View mBtnDownArrow;
    @BindView(R.id.park_lot_nested_layout)
    NestedScrollLayout mNestedScrollLayout;
    @BindView(R.id.back_btn_bottom)
    View mBackBtnBottom;
    @BindView(R.id.title)
    View mTitle;
    @BindView(R.id.parking_balance_enough_layout)
    View mBalanceEnoughLayout;
    @BindView(R.id.parking_balance_enough_tv)
    TextView mBalanceEnoughTv;
    @BindView(R.id.parking_balance_enough_iv)
    View mBalanceEnoughIv;
    /**
     * The two pager adapters stay null until onParking first receives a non-empty order list while
     * parking.
     */
    private ParkLotListAdapter mParkLotListAdapter;
    private FastParkLotTopPagerAdapter mTopPagerAdapter;
    private FastParkLotBottomPagerAdapter mBottomPagerAdapter;
    /**
     * Created on the first changePage call made while parking.
     */
    private ValueAnimator mValueAnimator;

    @BindView(R.id.park_lot_search)
    EditText mSearchEt;
    @BindView(R.id.park_lot_search_close)
    View mSearchClose;
    @BindView(R.id.park_lot_search_loading)
    ProgressBar mSearchPb;

    /**
     * True between onResume and onPause. The tick loop only counts toward its periodic refresh
     * while this is true.
     */
    private boolean isResume;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Resuming during parking restarts the page-duration timer, and parking state is always
        // re-requested on resume.
        if (null != mPresenter) {
            if (mPresenter.isParking())
                startPageDuration();
            mPresenter.reqParking();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        stopPageDuration();
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // Reports the duration only when it is positive and the user is still parking.
        if (duration > 0 && mPresenter.isParking())
            UMAnalyzer.onEvent(mContext, "Find_timer_lasting", duration);
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null && mPresenter.isParking())
            UMAnalyzer.onEvent(mContext, "Find_return");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // After recycleTiming, mHandler is null, so the pending tick is gone and startTiming can
        // no longer reschedule.
        recycleTiming();
        super.onDestroy();
    }

    /**
     * Public and non-final, so a subclass can return its own list adapter.
     */
    public ParkLotListAdapter getParkLotListAdapter(Activity activity, List<NearInfo> list) {
        return new ParkLotListAdapter(activity, list);
    }

    /**
     * Public and non-final, so a subclass can return its own bottom pager adapter.
     */
    public FastParkLotBottomPagerAdapter getFastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> list) {
        return new FastParkLotBottomPagerAdapter(activity, list);
    }

    /**
     * Holds the last page event sent, either "Find_timer" or "Find_page". onParking only logs when
     * the state differs from this, so repeated polls do not resend the event.
     */
    public String UM_EVENT_PAGE;

    @Override
    public void onParking(List<ParkingLotOrderInfo> list, boolean isParking) {
        // Both pager adapters are constructed with mParkingInfoList itself, which is cleared and
        // refilled in place before notifyPageChanged runs.
        mParkingInfoList.clear();
        if (isParking && list != null && !list.isEmpty()) {
            if (mTopPagerAdapter == null) {
                mTopPagerAdapter = new FastParkLotTopPagerAdapter(mParkingInfoList);
                mTopPager.setAdapter(mTopPagerAdapter);
                mViewPagerIndicator.setViewPager(mTopPager);
            }
            if (mBottomPagerAdapter == null) {
                mBottomPagerAdapter = getFastParkLotBottomPagerAdapter(this, mParkingInfoList);
                mBottomPagerAdapter.setOnSwitchStateChangeListener(this);
                mBottomPager.setAdapter(mBottomPagerAdapter);
            }

            mParkingInfoList.addAll(list);
            notifyPageChanged();

            // setFollowViewPager is called in both directions, pairing each pager with the other.
            mTopPager.setFollowViewPager(mBottomPager);
            mBottomPager.setFollowViewPager(mTopPager);
            mLayoutTop.setVisibility(View.VISIBLE);
            mBottomPager.setVisibility(View.VISIBLE);
            mBtnUpArrow.setVisibility(View.VISIBLE);
            mNestedScrollLayout.setOnOverScrollListener(FastParkLotActivity.this);

            // In the parking state the header takes the top margin and the bottom layout loses it;
            // the else branch swaps this back.
            fitsMarginForTop(true);
            fitsMarginForBottom(false);

            if (UM_EVENT_PAGE == null || !UM_EVENT_PAGE.equals("Find_timer")) {
                UM_EVENT_PAGE = "Find_timer";
                UMAnalyzer.onEvent(mContext, UM_EVENT_PAGE);
                startPageDuration();
            }
        } else {
            if (UM_EVENT_PAGE == null || !UM_EVENT_PAGE.equals("Find_page")) {
                UM_EVENT_PAGE = "Find_page";
                UMAnalyzer.onEvent(mContext, UM_EVENT_PAGE);
                stopPageDuration();
            }

            mLayoutTop.setVisibility(View.GONE);
            mBottomPager.setVisibility(View.GONE);
            mBtnUpArrow.setVisibility(View.GONE);
            mNestedScrollLayout.setOnOverScrollListener(null);

            fitsMarginForTop(false);
            fitsMarginForBottom(true);

            // Leaving the parking state forces isTiming to false and applies value 1, then value
            // 0, without animating. At 1 it settles the list and empty-view visibility for the
            // list state; at 0 it resets alphas and translations and toggles the nested layout.
            isTiming = false;
            onAnimationUpdate(1f);
            onAnimationUpdate(0f);
        }
    }

    @Override
    public void showBalanceEnough(boolean show) {
        // A false argument, with the prompt not dismissed by the user, means the low-balance
        // prompt is wanted. It only becomes visible when neither the list nor the empty view is
        // showing, which is the timing state.
        if (show == false && mShowBalanceEnough) {
            mHasBalanceEnough = true;
            showBalanceEnoughLayout(mPullToRefreshRecyclerView.getVisibility() == View.VISIBLE || mNoneData.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);
            mBtnUpArrow.setVisibility(View.GONE);
        } else {
            mHasBalanceEnough = false;
            showBalanceEnoughLayout(View.GONE);
            // Restores the up arrow that the branch above hides while the prompt is wanted.
            if (mBtnUpArrow.getVisibility() == View.GONE)
                mBtnUpArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null checks cover calls made before onParking has built the adapters, such as
     * handleGetAutoData.
     */
    private void notifyPageChanged() {
        if (mBottomPagerAdapter != null)
            mBottomPagerAdapter.notifyDataSetChanged();
        if (mTopPagerAdapter != null)
            mTopPagerAdapter.notifyDataSetChanged();
        if (mViewPagerIndicator != null)
            mViewPagerIndicator.notifyDataSetChanged();
    }

    @Override
    public void getParkingLotList(List<NearInfo> list, boolean history) {
        mParkLotListAdapter.notifyDataSetChanged();
        showBalanceEnoughLayout(View.GONE);
        // The list is shown when there are results, and the empty view with its fixed text is
        // shown otherwise.
        mPullToRefreshRecyclerView.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        mNoneData.setVisibility(list != null && !list.isEmpty() ? View.GONE : View.VISIBLE);
        mNoneData.setContent("暂无停车场信息");
        // With no results, the nested layout is toggled according to whether the parking header is
        // visible.
        if (list == null || list.isEmpty())
            mNestedScrollLayout.toggle(mLayoutTop.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onNoneSize(boolean hasSize, boolean history) {
        // The "no more results" toast is only shown for an empty non-history result. The list
        // allows pulling from the end while results exist; otherwise pulling is disabled.
        if (!hasSize && !history)
            showMsg("没有搜索到更多的结果哦~");
        mPullToRefreshRecyclerView.setMode(hasSize ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onSearchCompleted(boolean success) {
        mSearchPb.setVisibility(View.INVISIBLE);
        mPullToRefreshRecyclerView.onRefreshComplete(success);
    }


    //开关处理
    private List<ParkingLotOrderInfo> mParkingInfoList = new ArrayList<>();

    @Override
    public void onSwitchStateChange(SwitchView view, boolean isOn, int position) {
        // An out-of-range position or a missing presenter flips the switch back to its previous
        // state, and no request is sent.
        if (position >= mParkingInfoList.size() || mPresenter == null) {
            view.setOn(!isOn);
            return;
        }
        ParkingLotOrderInfo info = mParkingInfoList.get(position);
        switch (view.getId()) {
            case R.id.park_list_pay_switch:
                // Auto-pay toggles from the stored ConfigInfo value: a stored 1 requests 2, and
                // any other value requests 1.
                mPresenter.reqSetAutoPay(ConfigInfo.getAutoPay(this) == 1 ? 2 : 1);
                break;
            case R.id.park_list_lock_switch:
                // The position travels with the lock request so setLock can update the same entry.
                mPresenter.reqLockCar(position, info.orderid, info.orderlock);
                break;
        }
    }

    @Override
    public void setLock(int position, String setLock) {
        // Positions no longer in the list are ignored, for example after a refresh has shrunk it.
        if (position < mParkingInfoList.size()) {
            ParkingLotOrderInfo info = mParkingInfoList.get(position);
            info.orderlock = setLock;
            notifyPageChanged();
        }
    }

    @Override
    public void handleGetAutoData(ResAutoPay data) {
        // Stores the auto-pay value that onSwitchStateChange reads on the next toggle, then
        // redraws the pagers.
        ConfigInfo.setAutoPay(mContext, data.isautopay);
        notifyPageChanged();
    }

    @OnClick({R.id.back_btn,
            R.id.back_btn_bottom,
            R.id.park_lot_pager_down_arraw,
            R.id.park_lot_pager_up_arrow,
            R.id.park_lot_location
    })
    void onClickEvent(View view) {
        // The up arrow returns to the list state (changePage(false)), and the down arrow enters
        // the timing state (changePage(true)).
        switch (view.getId()) {
            case R.id.park_lot_location:
                UMAnalyzer.onEvent(mContext, "Find_switchtomap");
                toParkingNearMap();
                break;
            case R.id.back_btn:
            case R.id.back_btn_bottom:
                onBackPressed();
                break;
            case R.id.park_lot_pager_up_arrow:
                changePage(false);
                break;
            case R.id.park_lot_pager_down_arraw:
                changePage(true);
                break;
        }
    }

    /**
     * Protected so a subclass can open a different map screen.
     */
    protected void toParkingNearMap() {
        ParkingNearActivity.toParkingLot(this);
    }

    @Override
    public void onOverScroll(NestedScrollLayout layout, boolean isTop, boolean isBottom) {
        // Over-scrolling at the top enters the timing state; over-scrolling at the bottom returns
        // to the list.
        if (isTop)
            changePage(true);
        else if (isBottom)
            changePage(false);
    }

    @Override
    public boolean onOverDownScroll() {
        // Consumes a downward over-scroll only in the timing state, switching back to the list.
        if (isTiming) {
            changePage(false);
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the presenter reports parking. The animator is built once with a
     * one-second duration. Nested scrolling is disabled while it runs and re-enabled at the end
     * only if the list state was chosen.
     */
    private void changePage(boolean isToNext) {
        if (mPresenter.isParking()) {
            if (mValueAnimator == null) {
                mValueAnimator = new ValueAnimator();
                mValueAnimator.setDuration(1000);
                mValueAnimator.addUpdateListener(this);
                mValueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (mNestedScrollLayout != null)
                            mNestedScrollLayout.setScrollEnable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mNestedScrollLayout != null)
                            mNestedScrollLayout.setScrollEnable(false == isTiming);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (mNestedScrollLayout != null)
                            mNestedScrollLayout.setScrollEnable(false == isTiming);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            // Skipped when already in the requested state or while an animation is pending. For
            // example, in the list state, changePage(true) sets isTiming to true and animates from
            // 0 to 1. isTiming is set before start, so the value-1 branch already sees the new
            // state.
            if (isTiming != isToNext && !mValueAnimator.isRunning() && !mValueAnimator.isStarted()) {
                isTiming = isToNext;
                mTopPagerAdapter.notifyTimeStatus(isTiming);
                if (isToNext) {
                    mValueAnimator.setFloatValues(0f, 1.0f);
                } else {
                    mValueAnimator.setFloatValues(1.0f, 0f);
                }

                mValueAnimator.start();
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Ignores animation frames once the activity is finishing.
        if (isFinishing()) return;
        float value = (float) animation.getAnimatedValue();
        onAnimationUpdate(value);
    }

    /**
     * Moves the screen between the list state (0) and the timing state (1). It fades the bottom
     * back button in, fades the down arrow out, slides the title up by its own height, and pushes
     * the list and empty view down. At 0.5, the title is raised by half its height and the list
     * drops by half the bottom pager's height.
     */
    private void onAnimationUpdate(float value) {
        mBackBtnBottom.setAlpha(value);
        mBtnDownArrow.setAlpha(1 - value);
        mTitle.setTranslationY(-mTitle.getHeight() * value);
        mPullToRefreshRecyclerView.setTranslationY(mBottomPager.getHeight() * value);
        mNoneData.setTranslationY(mNoneData.getHeight() * value);

        // Only the exact endpoints settle the layout. At 0 the nested layout is toggled by header
        // visibility.
        if (value == 0) {
            mNestedScrollLayout.toggle(mLayoutTop.getVisibility() == View.VISIBLE);
        } else if (value == 1) {
            // At 1, isTiming decides the layout. The timing state hides both the list and the
            // empty view and turns fill-viewport off. The list state shows whichever of the two
            // matches the presenter's data.
            mNestedScrollLayout.setFillViewport(!isTiming);
            if (mPresenter.getNearInfoList().isEmpty()) {
                mNoneData.setVisibility(isTiming ? View.GONE : View.VISIBLE);
                mPullToRefreshRecyclerView.setVisibility(View.GONE);
            } else {
                mNoneData.setVisibility(View.GONE);
                mPullToRefreshRecyclerView.setVisibility(isTiming ? View.GONE : View.VISIBLE);
            }

            // The low-balance prompt only appears in the timing state, and only while
            // showBalanceEnough has flagged it.
            if (mHasBalanceEnough) {
                showBalanceEnoughLayout(isTiming ? View.VISIBLE : View.GONE);
            } else {
                showBalanceEnoughLayout(View.GONE);
            }
        }
    }

    private void showBalanceEnoughLayout(int visibility) {
        // Without recharge support, the prompt stays hidden whatever visibility is requested.
        if (Configurator.support().isSupportRecharge()) {
            mBalanceEnoughLayout.setVisibility(visibility);
        } else {
            mBalanceEnoughLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Ticks between parking refreshes; with one-second ticks, 30 means a request about every 30
     * seconds.
     */
    private final long REFRESH_INTERVAL = 30;

    /**
     * True when the timing state has been chosen. changePage sets it, and onParking clears it when
     * parking stops.
     */
    private boolean isTiming;

    private Handler mHandler;

    /**
     * Removing message 0 before re-posting it keeps at most one pending tick, one second ahead.
     */
    private void startTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }

    {
        // Built in an instance initializer, so the handler exists before initView calls
        // startTiming. It uses the Looper of the thread that constructs the activity.
        mHandler = new Handler(new Handler.Callback() {
            // Counts ticks since the last reset while resumed.
            int time = 0;

            @Override
            public boolean handleMessage(Message msg) {
                if (!mParkingInfoList.isEmpty() && mTopPagerAdapter != null) {
                    for (ParkingLotOrderInfo info : mParkingInfoList) {
                        // Each tick, orders that are leaving count down by one and others count up
                        // by one. notifyTime runs once for each order whose parktime is still
                        // non-negative.
                        if (info.isDrivingToLeave()) {
                            info.parktime -= 1;
                        } else {
                            info.parktime += 1;
                        }
                        if (info.parktime >= 0)
                            mTopPagerAdapter.notifyTime();
                    }
                }
                time++;
                // While paused, the counter resets to 0, so after resuming the first periodic
                // refresh comes 30 ticks later; onResume also requests directly.
                if (isResume) {
                    if (mPresenter != null && time % REFRESH_INTERVAL == 0)
                        mPresenter.reqParking();
                } else
                    time = 0;
                // Reschedules every tick. The loop only stops when recycleTiming nulls mHandler.
                startTiming();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parking_balance_enough_tv:
                //余额充值
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
            case R.id.parking_balance_enough_iv:
                // Dismissing the prompt clears mShowBalanceEnough for the rest of this activity,
                // so showBalanceEnough(false) now takes its hiding branch.
                mShowBalanceEnough = false;
                showBalanceEnough(false);
                break;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls the matching annotated
        // method.
        FastParkLotActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        // Location only starts once coarse location permission has been granted.
        LocationHelper.getInstance().startLoc();
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(PermissionRequest request) {
        // Continues the request right away without showing any rationale.
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskForPhoneCall() {
        // When the user chose never to be asked again, the GPS dialog is shown instead of a new
        // request.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    /**
     * Receives String events tagged "Helper_REQ_LOC"; the string itself is not used, and the
     * handler only reloads the data.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String result) {
        if (mPresenter != null)
            ((FastParkLotPresenter) mPresenter).reqData();
    }
}
