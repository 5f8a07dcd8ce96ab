/*
 * Shows one arrears record and hands its payment to PaySubActivity. initData reads the arrears id
 * from the incoming intent, and initReq sends it to the presenter through reqBackDetails. The
 * contract callbacks setData and showViews fill the labels and switch between the record view and
 * the empty view. setData also stores the record in mInfo, and the pay path needs it: toPayBack
 * does nothing until a record has arrived. Payment starts PaySubActivity with request code 3, and
 * a RESULT_OK reply on that code closes this screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.BackPayDetailsContract;
import com.lanlatro.epark.parking.model.BackPayDetailsModel;
import com.lanlatro.epark.parking.presenter.BackPayDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

public  class BackPayDetailsActivityNew extends BasisActivity<BackPayDetailsPresenter> implements BackPayDetailsContract.IViewSub {
    @BindView(R.id.backde_place)
    TextView backdeplace;
    @BindView(R.id.backde_code)
    TextView backdecode;
    @BindView(R.id.berth_code)
    TextView berthcode;
    @BindView(R.id.backde_time)
    public TextView backdetime;
    @BindView(R.id.backde_price)
    public TextView backdeprice;
    @BindView(R.id.backdetail_stop)
    TextView backdestop;
    @BindView(R.id.backdetail_supe)
    public TextView backdesupe;
    @BindView(R.id.view_no_backs)
    ListNoDataView viewNoData;
    @BindView(R.id.view_has_backs)
    View viewHasBacks;
    @BindView(R.id.layout_discount_panel)
    View viewLayoutDiscount;
    @BindView(R.id.tx_parking_fares)
    TextView txParkingFares;
    @BindView(R.id.tx_discount_price)
    TextView txDiscountPrice;
    @BindView(R.id.tx_discount_rate)
    TextView txDiscountRate;

    /**
     * Record last passed to setData. It stays null until then, and both toPayBack overloads return
     * early while it is null.
     */
    protected ResBackDetail mInfo;

    /**
     * Extra keys for the intent sent to PaySubActivity. ARREARS_ARREARS_ID is also the key read
     * from this screen's own launch intent.
     */
    public static final String ARREARS_MONEY = "arrears_money";
    public static final String ARREARS_COUPONNO = "arrears_couponno";
    public static final String ARREARS_ORDER_ID = "arrears_order_id";
    public static final String ARREARS_BOOKRECORD_ID = "arrears_bookrecord_id";
    public static final String ARREARS_ARREARS_ID = "arrears_arrears_id";
    public static final String ARREARS_ADDRESS = "arrears_address";
    /**
     * Taken from the launch intent. A missing extra leaves it null, and toPayBack(String, String)
     * then returns without launching anything.
     */
    protected String mArrearsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_backpay_details_new2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BackPayDetailsPresenter(this, this, new BackPayDetailsModel());
    }

    @Override
    protected void initData() {
        mArrearsId = getIntent().getStringExtra(ARREARS_ARREARS_ID);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(getString(R.string.payment_arrears_title), this, null);
        UMAnalyzer.onEvent(mContext, "Overdue_detail");
    }

    @Override
    public void initReq() {
        super.initReq();
        // The base request runs first, then the detail request is made with the id read in
        // initData.
        mPresenter.reqBackDetails(mArrearsId);
    }

    @Override
    public void setData(ResBackDetail info) {
        mInfo = info;

        // Null text fields are shown as empty strings instead of being passed to setText as null.
        backdeplace.setText(null == info.secname ? "" : info.secname);
        backdecode.setText(null == info.ordercode ? "" : info.ordercode);
        berthcode.setText(null == info.berthcode ? "" : info.berthcode);
        // The start and end times are each formatted by longDateToStr2 and joined by a fixed
        // separator with a line break, so they show on two lines.
        backdetime.setText(DateDeserializer.longDateToStr2(info.billstarttime) + "   至\n" + DateDeserializer.longDateToStr2(info.outtime));
        backdeprice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.shouldpay)));
        // Both applyduration and arrearstime are turned into duration text by the same
        // calcuAcTimeLength helper.
        backdestop.setText(StringsUtil.calcuAcTimeLength(info.applyduration));
        backdesupe.setText(StringsUtil.calcuAcTimeLength(info.arrearstime));

        //处理折扣优惠信息
        if (info.isDiscount()) {
            // The discount panel is shown only when isDiscount() is true. In the other case it is
            // set to GONE so it takes no layout space.
            viewLayoutDiscount.setVisibility(View.VISIBLE);
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(info.discountprice)));
            // orderprice goes through String.valueOf before formatting, while discountprice is
            // passed to its formatter as it is.
            txParkingFares.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(String.valueOf(info.orderprice))));
        } else {
            viewLayoutDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showViews(boolean isShow) {
        // Exactly one of the two containers is visible after each call.
        if (isShow) {
            viewHasBacks.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            viewHasBacks.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.backde_btn})
    public void onViewClick(View view) {

        // Only backde_btn is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.backde_btn:
                UMAnalyzer.onEvent(mContext, "Overdue_detail_paynow");
                toPayBack();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is the request code used when PaySubActivity is launched. Only a RESULT_OK reply
        // closes the screen, so a cancelled payment leaves the details open.
        if (3 == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 支付欠费
     */
    protected void toPayBack() {

        // Taps made before setData has run are ignored. The full shouldpay amount is passed with
        // no coupon.
        if (null != mInfo) {
            toPayBack(mInfo.shouldpay, null);
        }
    }

    /**
     * 支付接口
     *
     * @param shouldpay 应缴金额
     * @param couponno  优惠券号，可为空
     */
    protected void toPayBack(String shouldpay, String couponno) {
        if (null == mInfo || null == mArrearsId || mArrearsId.isEmpty()) {
            return;
        }
        try {
            Intent payIntent = new Intent(mContext, PaySubActivity.class);
            payIntent.putExtra("INTENT_FROM_FLAG", 3);
            // shouldpay is parsed here, for example "12.50" becomes 12.5. A null or non-numeric
            // value throws, the catch below swallows it, and no payment screen opens.
            payIntent.putExtra(ARREARS_MONEY, Double.parseDouble(shouldpay));
            payIntent.putExtra(ARREARS_ORDER_ID, mInfo.orderid);
            payIntent.putExtra(ARREARS_BOOKRECORD_ID, mInfo.bookrecordid);
            payIntent.putExtra(ARREARS_ARREARS_ID, mArrearsId);
            // The address label is the string_arrears resource, a "-" and then the section name.
            payIntent.putExtra(ARREARS_ADDRESS, mContext.getString(R.string.string_arrears).concat("-") + mInfo.secname);
            // The coupon extra is added only for a non-empty value, so PaySubActivity sees no
            // extra at all otherwise.
            if (null != couponno && !couponno.isEmpty()) {
                payIntent.putExtra(ARREARS_COUPONNO, couponno);
            }
            mContext.startActivityForResult(payIntent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
