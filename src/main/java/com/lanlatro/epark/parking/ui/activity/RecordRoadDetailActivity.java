/*
 * Shows the details of one on-street parking record on its own screen. A caller starts it through
 * to, which puts the record into the intent as a serializable extra; initData reads it back, and
 * initView sets the title, logs an analytics event and passes the record to setData. setData fills
 * place, berth, contact, times, billed duration and amounts, then shows the coupon, discount and
 * plate rows only when the record carries values for them. initView relies on initData having run
 * first, because setData dereferences the record that initData stored.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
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

public class RecordRoadDetailActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.record_details_place)
    TextView txPlace;
    @BindView(R.id.record_details_status)
    TextView txStatus;
    @BindView(R.id.record_details_car_plate_panel)
    View panelPlate;
    @BindView(R.id.record_details_car_plate)
    TextView txPlate;
    @BindView(R.id.record_details_berth_code)
    TextView txBerthCode;
    @BindView(R.id.record_details_contact)
    TextView txContact;
    @BindView(R.id.record_details_start_time)
    TextView txStartTime;
    @BindView(R.id.record_details_bill_time)
    TextView txBillTime;
    @BindView(R.id.record_details_end_time)
    TextView txEndTime;
    @BindView(R.id.record_details_bill_duration)
    TextView txBillDuration;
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
    //折合优惠率数值
    @Nullable
    @BindView(R.id.tx_discount_rate)
    TextView txDiscountRate;

    /**
     * Record taken from the intent in initData; it is null if the extra is missing, and then
     * setData throws on its first field access.
     */
    private StopRecodeInfoNew stopRecodeInfo;

    /**
     * Same as the three-argument form, with no extra intent flags.
     */
    public static void to(Context context, StopRecodeInfoNew stopOneBean) {
        to(context, stopOneBean, null);
    }

    public static void to(Context context, StopRecodeInfoNew stopOneBean, Integer flags) {
        Intent intent = new Intent(context, Subclass.getClass(RecordRoadDetailActivity.class));
        // The extra key "stopOneBean" must match the key read back in initData.
        intent.putExtra("stopOneBean", stopOneBean);
        // Flags are added only when given, so null keeps the default launch behaviour; nothing
        // here adds FLAG_ACTIVITY_NEW_TASK, so a caller with a non-Activity context has to pass it
        // itself.
        if (flags != null) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        // The cast succeeds only for the serializable record put there by to; a missing extra
        // leaves the field null.
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        UMAnalyzer.onEvent(mContext, "Rec_onstreetdetail");
        setData(stopRecodeInfo);
    }

    public void setData(StopRecodeInfoNew info) {
        // TextUtils.isEmpty treats null and "" alike, so either one is shown as an empty string.
        txPlace.setText(!TextUtils.isEmpty(info.parkingarea) ? info.parkingarea : "");
        txBerthCode.setText(!TextUtils.isEmpty(info.berthcode) ? info.berthcode : "");
        txContact.setText(!TextUtils.isEmpty(info.posusertel) ? info.posusertel : "");
        txStartTime.setText(DateDeserializer.longDateToStr2(info.intime));
        txBillTime.setText(DateDeserializer.longDateToStr2(info.billstart));
        txEndTime.setText(DateDeserializer.longDateToStr2(info.outtime));
        if ("jingdezhen".equals("nanjing")) {
            txBillDuration.setText(StringsUtil.calcuAcTimeLength(!TextUtils.isEmpty(info.duration) ? info.duration : ""));
        } else {
            txBillDuration.setText(StringsUtil.calcuAcTimeLength(!TextUtils.isEmpty(info.billduration) ? info.billduration : ""));
        }
        // Both amounts are formatted by MathsUtil and passed as the argument of the rmb_zh string
        // resource.
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.shouldpay)));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.actualpay)));

        //优惠券
        panelCoupon.setVisibility(View.GONE);
        // The row starts hidden and is shown only when couponprice is non-empty and not exactly
        // "0.00"; a zero written another way, such as "0" or "0.0", passes this check and shows
        // the row.
        if (!TextUtils.isEmpty(info.couponprice) && !"0.00".equals(info.couponprice)) {
            panelCoupon.setVisibility(View.VISIBLE);
            txCoupon.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(info.couponprice)));
        }

        //折扣优惠
        {
            // Same pattern for the discount row, but it also requires isDiscount(). Hiding first
            // matters because setData is public and may be called again on a row that is already
            // visible.
            panelDiscount.setVisibility(View.GONE);
            if (info.isDiscount() && !TextUtils.isEmpty(info.discountprice) && !"0.00".equals(info.discountprice)) {
                panelDiscount.setVisibility(View.VISIBLE);
                if ("huzhou".equals("nanjing")) {
                    try {
                        if (Double.valueOf(info.discountprice) != 0) {
                            txDiscountRate.setVisibility(View.VISIBLE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (null != txDiscountRate) {
                        // Reads the field stopRecodeInfo rather than the parameter info, so the two
                        // differ if setData is called with another record.
                        txDiscountRate.setText(getString(R.string.discount_rare, stopRecodeInfo.discountrate));
                    }
                }
                // The discount text is set only inside the visible branch, so a hidden row keeps
                // whatever text it had before.
                txDiscount.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(info.discountprice)));
            }
        }
        // 车牌号及车型显示
        {
            // The plate row stays hidden for a null or empty carplate. Otherwise the car type
            // name, when present, is appended in full-width parentheses, so plate P with type T
            // gives P（T）.
            panelPlate.setVisibility(View.GONE);
            if (null != info.carplate && !info.carplate.isEmpty()) {
                String plate = info.carplate;
                String cartype = info.getCarTypeName();
                if (null != cartype && !cartype.isEmpty()) {
                    plate = plate.concat("（" + cartype + "）");
                }
                txPlate.setText(plate);
                panelPlate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a back_btn click finishes the screen; other ids are ignored.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
