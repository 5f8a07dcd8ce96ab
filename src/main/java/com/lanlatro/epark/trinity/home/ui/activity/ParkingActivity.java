/*
 * Shows the user's ongoing parking orders in two linked pagers, a top pager whose adapter displays
 * running time and a bottom pager with a pay action, plus an optional low-balance banner. The
 * presenter is asked for orders on every resume and on every 30th tick of a one-second Handler
 * loop. Its answer arrives in onParking, which refills the one list shared by both adapters.
 * Between refreshes each tick moves every order's parktime by one locally, and pay clicks come
 * back through onParkingPayClick.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.adapter.ParkingBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkingTopPagerAdapter;
import com.lanlatro.epark.trinity.home.interfaces.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;
import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

/***
 *正在停车 订单页面
 */
public class ParkingActivity<T extends ParkingPresenter> extends BasisActivity<T> implements ParkingContract.IViewSub, View.OnClickListener, ParkingBottomPagerAdapter.OnParkingPayClickListener {

    /**
     * Launches ParkingSubActivity, not this class; CLEAR_TOP reuses an instance already in the
     * task instead of stacking a second one.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, ParkingSubActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @BindView(R.id.back_btn)
    ImageView mBtn;
    @BindView(R.id.parking_nested_layout)
    LinearLayout mNestedScrollLayout;
    @BindView(R.id.nested_top_layout)
    View mTopLayout;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.parking_balance_enough_layout)
    View mBalanceEnoughLayout;
    @BindView(R.id.parking_balance_enough_tv)
    TextView mBalanceEnoughTv;
    @BindView(R.id.parking_balance_enough_iv)
    View mBalanceEnoughIv;

    /**
     * Set false only by the banner's close icon and never reset, so later refreshes keep the
     * banner hidden for the life of this activity.
     */
    boolean mShowBalanceEnough = true;

    @BindView(R.id.parking_pager_indicator_top)
    ViewPagerIndicator mViewPagerIndicator;


    @BindView(R.id.parking_pager_top)
    FollowViewPager mTopPager;
    @BindView(R.id.parking_pager_bottom)
    FollowViewPager mBottomPager;

    private ParkingBottomPagerAdapter mBottomPagerAdapter;
    private ParkingTopPagerAdapter mTopPagerAdapter;
    /**
     * Backing list of both adapters; onParking refills it in place, and the timer edits its
     * entries between refreshes.
     */
    private List<ParkingOrderInfo> mParkingInfoList = new ArrayList<>();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_parking;
    }

    @Override
    public void initPresenter() {
        mPresenter = (T) new ParkingPresenter(this, this, new ParkingModel());
    }

    @Override
    protected void initData() {
    }


    @Override
    public void initView() {
        mBalanceEnoughLayout.setVisibility(View.GONE);

        mBalanceEnoughTv.setOnClickListener(this);
        mBalanceEnoughIv.setOnClickListener(this);
        // Colors the text after the first full-width comma; with the comma at index 3 of an
        // 8-character string, the span covers indexes 4 to 7. Without that comma the text stays
        // plain.
        String str = mBalanceEnoughTv.getText().toString();
        if (str.indexOf('，') != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02));
            style.setSpan(foregroundColorSpan, str.indexOf('，') + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBalanceEnoughTv.setText(style);
        }
        //计时
        startTiming();

        //数据统计
        UMAnalyzer.onEvent(mContext, "Park_timer");
    }

    @Override
    protected void onPageDuration(int pageDuration) {
        super.onPageDuration(pageDuration);
        if (pageDuration > 0) {
            UMAnalyzer.onEvent(mContext, "Park_timerlasting", pageDuration);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageDuration();
        // Orders are re-requested, with loading shown, on every resume.
        reqParking(true);
    }

    public void reqParking(boolean isLoading) {
        if (mPresenter != null)
            ((ParkingPresenter) mPresenter).reqParking(isLoading);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onDestroy() {
        // Stops the loop before teardown; recycleTiming also nulls mHandler, so no later tick can
        // reschedule itself.
        recycleTiming();
        super.onDestroy();
    }

    private void notifyPageChanged() {
        // Null checks are needed because the adapters exist only after the first response with an
        // ongoing order.
        if (mBottomPagerAdapter != null) {
            mBottomPagerAdapter.notifyDataSetChanged();
        }
        if (mTopPagerAdapter != null) {
            mTopPagerAdapter.notifyDataSetChanged();
        }
        if (mViewPagerIndicator != null) {
            mViewPagerIndicator.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back_btn})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取顶部viewpager适配器
     */
    protected ParkingTopPagerAdapter getTopPagerAdapter(List<ParkingOrderInfo> parkingInfoList) {
        // Overridable hook; the returned adapter must keep the passed shared list as its data, or
        // in-place refreshes will not show.
        return new ParkingTopPagerAdapter(parkingInfoList);
    }

    /**
     * 获取底部viewpager适配器
     */
    protected ParkingBottomPagerAdapter getBottomPagerAdapter(List<ParkingOrderInfo> parkingInfoList) {
        return new ParkingBottomPagerAdapter(parkingInfoList);
    }

    @Override
    public void onParking(List<ParkingOrderInfo> data, boolean isParking) {
        // Cleared before the branch, so for an ended order the list is empty and the timer stops
        // changing times.
        mParkingInfoList.clear();
        if (isParking) {//停车中
            // Built only once on the shared list; later responses just refill the list and notify.
            if (mTopPagerAdapter == null) {
                mTopPagerAdapter = getTopPagerAdapter(mParkingInfoList);
                mTopPager.setAdapter(mTopPagerAdapter);
                mViewPagerIndicator.setViewPager(mTopPager);
            }
            if (mBottomPagerAdapter == null) {
                mBottomPagerAdapter = getBottomPagerAdapter(mParkingInfoList);
                mBottomPagerAdapter.setOnParkingPayClickListener(this);
                mBottomPager.setAdapter(mBottomPagerAdapter);
            }
            mParkingInfoList.addAll(data);
            notifyPageChanged();
            mTopPager.setFollowViewPager(mBottomPager);
            mBottomPager.setFollowViewPager(mTopPager);
            // Only the first order drives the banner; a pre-paid first order leaves its visibility
            // unchanged.
            ParkingOrderInfo parkingInfo = data.get(0);
            if (!parkingInfo.isPrePaid()) {//后付费才有余额不足
                // Shown only if recharge is supported, the balance is short and the user has not
                // closed the banner.
                if (Configurator.support().isSupportRecharge() && !parkingInfo.isPayEnough() && mShowBalanceEnough) {
                    mBalanceEnoughLayout.setVisibility(View.VISIBLE);
                } else {
                    mBalanceEnoughLayout.setVisibility(View.GONE);
                }
            }
        } else {//停车结束
            showMsg("该订单已结束");
            finish();
        }
    }

    private Handler mHandler;

    private void startTiming() {
        // Removing pending message 0 first keeps at most one tick queued, so repeated calls do not
        // speed up the clock.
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

    /**
     * Ticks per refresh: at one tick a second, the presenter is queried on ticks 30, 60, 90 and so
     * on.
     */
    private final long REFRESH_INTERVAL = 30;

    public ParkingActivity() {
        // Created here so it exists when initView calls startTiming; Handler(Callback) binds to
        // the constructing thread's looper, which for an activity is the main thread.
        mHandler = new Handler(new Handler.Callback() {
            int time = 0;

            @Override
            public boolean handleMessage(Message msg) {
                if (!mParkingInfoList.isEmpty() && mTopPagerAdapter != null) {
                    // After one tick, a pre-paid order at parktime 600 shows 599 and a post-paid
                    // one shows 601.
                    for (ParkingOrderInfo info : mParkingInfoList) {
                        if (info.isPrePaid()) {//预付费时间递减
                            info.parktime = info.parktime - 1;
                        } else {//后付费时间递加
                            info.parktime = info.parktime + 1;
                        }
                        mTopPagerAdapter.notifyTime();
                    }
                }
                time++;
                if (mPresenter != null && time % REFRESH_INTERVAL == 0) {//刷新接口数据
                    reqParking(false);
                }
                // Rescheduling keeps the loop alive; once recycleTiming nulls mHandler,
                // startTiming does nothing and the loop ends.
                startTiming();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parking_balance_enough_iv:
                mShowBalanceEnough = false;
                mBalanceEnoughLayout.setVisibility(View.GONE);
                break;
            case R.id.parking_balance_enough_tv:
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onParkingPayClick(@NonNull ParkingOrderInfo parkingInfo) {
        // The two literals differ, so the first branch never runs and the third branch's negated
        // test always holds. Pre-paid orders open the fast-park screen with type 1, and post-paid
        // ones go to handleContribute.
        if ("xuzhou".equals("nanjing") && parkingInfo.isApplyWayForPDA()) {
            handleContribute(parkingInfo);
        } else if (parkingInfo.isPrePaid()) {
            FastParkActivity.build()
                    .setBerthCode(parkingInfo.berthcode)
                    .setType(1)
                    .setOrderId(parkingInfo.orderid)
                    .to(this);
        } else if (parkingInfo.isPostPaid() && !"xuzhou".equals("nanjing")) {
            handleContribute(parkingInfo);
        }
    }

    private void handleContribute(@NonNull ParkingOrderInfo parkingInfo) {
        // Needs both the configuration switch and the order's flag; if neither the detail flag nor
        // the countdown flag is set, the click does nothing.
        if (Configurator.support().isNeedContribute() && parkingInfo.isCanContribute()) {
            if (parkingInfo.isToContributeDetail()) {
                Intent intent = new Intent();
                intent.setClass(mContext, AutonomyPayPostActivity.class);
                intent.putExtra("orderid", parkingInfo.orderid);
                // Passing the whole order as an extra requires ParkingOrderInfo to be Parcelable
                // or Serializable.
                intent.putExtra("timeinfo", parkingInfo);
                mContext.startActivity(intent);
            } else if (parkingInfo.isToContributeCountDown()) {
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultCountDownActivity.class);
                PayResultInfo resultEntity = new PayResultInfo(parkingInfo.freepaymessage, true);
                // Countdown is copied only when present; otherwise PayResultInfo keeps its own
                // value.
                if (parkingInfo.countdown != null) {
                    resultEntity.setCountdown(parkingInfo.countdown);
                }
                intent.putExtra("PayResultInfo", resultEntity);
                mContext.startActivity(intent);
            }
        }
    }
}
