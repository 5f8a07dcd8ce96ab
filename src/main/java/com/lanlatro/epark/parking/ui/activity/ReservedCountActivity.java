/*
 * Shows an active berth reservation and counts its remaining time down. On every resume it asks
 * the presenter for the reservation whose id came in the Intent under "reserved_id". setSucc fills
 * the texts and restarts the countdown, which requests the data again each minute and, on reaching
 * zero, hands an end message to the presenter. The end button asks the presenter to end the
 * booking for the same id.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedCountDetailContract;
import com.lanlatro.epark.parking.presenter.ReservedCountDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 预定计时
 */
public class ReservedCountActivity extends BasisActivity<ReservedCountDetailPresenter> implements ReservedCountDetailContract.IViewSub {
    @BindView(R.id.tx_reserved_count_loc)
    TextView txCountLoc;
    @BindView(R.id.tx_berth_type)
    TextView txBerthType;
    @BindView(R.id.tx_berth_num)
    TextView txBerthNum;
    @BindView(R.id.tx_car_num)
    TextView txCarNum;
    @BindView(R.id.tx_reserved_price)
    TextView txReservedPrice;
    @BindView(R.id.tx_reserved_count_tip)
    TextView txReservedCountTip;
    @BindView(R.id.rl_reserved_count)
    View rlReservedCount;
    @BindView(R.id.tx_reserved_counting_time)
    CountdownView cvReserved;

    /**
     * Id from the launching Intent, used for every load and for ending the booking.
     */
    private String reservedId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_count;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReservedCountDetailPresenter(mContext, this, null);
    }

    @Override
    protected void initData() {
        reservedId = getIntent().getStringExtra("reserved_id");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约计时", this, null);
    }

    /**
     * Loading here rather than in initView refreshes the timer and price whenever the screen
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重新加载数据
        reqReservedData();
    }

    @OnClick(R.id.btn_end_reserved)
    public void click(View view) {
        if (view.getId() == R.id.btn_end_reserved) {
            endReservedOrder();
        }
    }

    /**
     * 请求 预约数据，刷新界面
     */
    private void reqReservedData() {
        mPresenter.reqReservedOne(reservedId);
    }

    /**
     * 结束本单预约
     */
    private void endReservedOrder() {
        mPresenter.reqEndBerthBook(reservedId);
    }

    @Override
    public void setSucc(ResReservedDetailInfo infoDatas) {
        // Only the first entry of the response list is shown; a null or empty list leaves the
        // screen untouched.
        if (infoDatas.data != null && !infoDatas.data.isEmpty()) {
            ResReservedDetailInfo info = infoDatas.data.get(0);
            // Location parts are concatenated with no separator between them.
            txCountLoc.setText(info.cityname.concat(info.canname).concat(info.sectionname));
            txBerthType.setText(info.getVehiStr());
            txBerthNum.setText(info.berthcode);
            txCarNum.setText(info.carnumber);
            txReservedPrice.setText(MathsUtil.formatMoneyData(info.shouldprice) + "元");

            //初始化计时
            cvReserved.setVisibility(View.VISIBLE);
            // Stopping first lets every refresh, from a resume or from the minute interval,
            // restart the countdown from the server's resttime.
            cvReserved.stop();
            cvReserved.start(info.resttime);
            // Fires every 60 * 1000 = 60000 ms of countdown and reloads the reservation, so the
            // remaining time keeps following the server.
            cvReserved.setOnCountdownIntervalListener(60 * 1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    reqReservedData();
                }
            });
            cvReserved.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    handleCountEnd();
                }
            });

            //设置提示
            if(!TextUtils.isEmpty(infoDatas.hint)){
                rlReservedCount.setVisibility(View.VISIBLE);
                txReservedCountTip.setText(infoDatas.hint);
            }else{
                rlReservedCount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 处理预约计时结束情况
     */
    private void handleCountEnd() {
        mPresenter.handleEndSucc("您的预约时间已结束");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down, so its timer no longer triggers
        // reloads for a destroyed screen.
        cvReserved.stop();
        super.onDestroy();
    }
}
