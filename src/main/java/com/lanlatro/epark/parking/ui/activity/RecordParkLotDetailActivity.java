/*
 * Shows the details of one off-street parking record. The static to methods put a
 * StopRecodeInfoNew under "stopOneBean" and start the class returned by Subclass.getClass.
 * initData reads that record back, and initView fills the plate, times, duration, payment method
 * and amounts. The coupon and discount panels appear only when the record has a non-zero value for
 * them.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class RecordParkLotDetailActivity extends BasisActivity implements View.OnClickListener {
    @BindView(R.id.record_details_place)
    TextView txPlace;
    @BindView(R.id.record_details_status)
    TextView txStatus;
    @BindView(R.id.record_details_car_plate)
    TextView txCarPlate;
    @BindView(R.id.record_details_start_time)
    TextView txStartTime;
    @BindView(R.id.record_details_end_time)
    TextView txEndTime;
    @BindView(R.id.record_details_bill_duration)
    TextView txBillDuration;
    @BindView(R.id.tx_discount_rate)
    TextView txDiscountRate;
    @BindView(R.id.record_details_pay_way)
    TextView txPayWay;
    @BindView(R.id.record_details_pay_amount)
    TextView txPayAmount;
    @BindView(R.id.record_details_discount)
    TextView txDiscount;
    @BindView(R.id.record_details_coupon)
    TextView txCoupon;
    @BindView(R.id.record_details_actually_amount)
    TextView txActuallyAmount;
    @BindView(R.id.record_details_discount_panel)
    View panelDiscount;
    @BindView(R.id.record_details_coupon_panel)
    View panelCoupon;

    /**
     * Set in initData and read in initView without a null check, so the activity must be started
     * with a StopRecodeInfoNew under "stopOneBean".
     */
    private StopRecodeInfoNew stopRecodeInfo;

    public static void to(Context context, StopRecodeInfoNew info) {
        // Starts the page with no extra intent flags.
        to(context, info, null);
    }

    public static void to(Context context, StopRecodeInfoNew info, Integer flags) {
        Intent intent = new Intent(context, Subclass.getClass(RecordParkLotDetailActivity.class));
        intent.putExtra("stopOneBean", info);
        // A null flags value adds nothing, so the intent keeps its default launch behaviour.
        if (flags != null)
            intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_park_lot_details;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        stopRecodeInfo = (StopRecodeInfoNew)getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);

        UMAnalyzer.onEvent(mContext, "Rec_offstreetdetail");

        // Null or empty area and plate strings are shown as empty text.
        txPlace.setText(!TextUtils.isEmpty(stopRecodeInfo.parkingarea) ? stopRecodeInfo.parkingarea : "");
        txCarPlate.setText(!TextUtils.isEmpty(stopRecodeInfo.carplate) ? stopRecodeInfo.carplate : "");
        txStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        txEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        // An empty duration is passed to calcuAcTimeLength as "" rather than null.
        txBillDuration.setText(StringsUtil.calcuAcTimeLength(!TextUtils.isEmpty(stopRecodeInfo.duration) ? stopRecodeInfo.duration : ""));
        txPayWay.setText(stopRecodeInfo.getPaymentWayName());
        // shouldpay is shown as the payable amount and actualpay as the amount actually paid; each
        // falls back to "" before formatting.
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(stopRecodeInfo.shouldpay) ? stopRecodeInfo.shouldpay : "")));
        txActuallyAmount.setText(getString(R.string.rmb_zh,MathsUtil.formatMoneyData(!TextUtils.isEmpty(stopRecodeInfo.actualpay) ? stopRecodeInfo.actualpay : "")));

        // The panel starts hidden and is shown only for a real coupon. For example, couponprice
        // "5.00" shows it, while null, "" or "0.00" keep it hidden.
        panelCoupon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(stopRecodeInfo.couponprice) && !"0.00".equals(stopRecodeInfo.couponprice)) {
            panelCoupon.setVisibility(View.VISIBLE);
            txCoupon.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.couponprice)));
        }

        // Three conditions must all hold to show the discount: isDiscount() returns true,
        // discountprice is not empty, and discountprice is not the literal "0.00". For example, a
        // discount flag with discountprice "0.00" leaves the panel hidden.
        panelDiscount.setVisibility(View.GONE);
		if (stopRecodeInfo.isDiscount() && !TextUtils.isEmpty(stopRecodeInfo.discountprice) && !"0.00".equals(stopRecodeInfo.discountprice)) {
            panelDiscount.setVisibility(View.VISIBLE);
            if ("huzhou".equals("nanjing")){
                try{
                    if (Double.valueOf(stopRecodeInfo.discountprice) != 0)
                        txDiscountRate.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }
                txDiscountRate.setText(getString(R.string.discount_rare, stopRecodeInfo.discountrate));
            }
            // The discount amount is shown in the discount format, from formatMoneyDataNumber on
            // the raw price string.
            txDiscount.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
