/*
 * Shows the details of one charging record. initData takes a ChargeRecodeInfoNew from the
 * "stopOneBean" extra, and initView fills the title bar and the text views from it and logs an
 * analytics event. The discount and coupon panels are always hidden for charging records.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class RecordChargeDetailActivity extends BasisActivity implements View.OnClickListener {
	@BindView(R.id.record_details_place)
	TextView txPlace;
	@BindView(R.id.record_details_status)
	TextView txStatus;
	@BindView(R.id.record_details_charge_code)
	TextView txChargeCode;
	@BindView(R.id.record_details_start_time)
	TextView txStartTime;
	@BindView(R.id.record_details_end_time)
	TextView txEndTime;
	@BindView(R.id.record_details_charge_duration)
	TextView txChargeTime;
	@BindView(R.id.record_details_charge_power)
	TextView txChargePower;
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
	 * Set in initData and read in initView without a null check, so the intent must carry a
	 * ChargeRecodeInfoNew under "stopOneBean".
	 */
	private ChargeRecodeInfoNew chargeRecodeInfo;

	@Override
	public int getLayoutId() {
		return R.layout.activity_record_charge_details;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initData() {
		// The extra key "stopOneBean" is the same one RecordParkLotDetailActivity.to writes for
		// parking records.
		chargeRecodeInfo = (ChargeRecodeInfoNew)getIntent().getSerializableExtra("stopOneBean");
	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("订单详情", this, true, this);

		UMAnalyzer.onEvent(mContext, "Rec_chargedetail");

		// Null or empty address and charger code are shown as empty text rather than "null".
		txPlace.setText(!TextUtils.isEmpty(chargeRecodeInfo.address) ? chargeRecodeInfo.address : "");
		txChargeCode.setText(!TextUtils.isEmpty(chargeRecodeInfo.chacode) ? chargeRecodeInfo.chacode : "");
		txStartTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.starttime));
		txEndTime.setText(DateDeserializer.longDateToStr2(chargeRecodeInfo.endtime));
		// Duration and power are formatted without an emptiness check, unlike the text fields
		// above.
		txChargeTime.setText(StringsUtil.calcuAcTimeLength(chargeRecodeInfo.duration));
		txChargePower.setText(getString(R.string.power_zh, chargeRecodeInfo.power));
		// The payable and actual amounts both come from orderamount, so the two lines always show
		// the same figure; an empty amount is passed to formatMoneyData as "".
		txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(chargeRecodeInfo.orderamount) ? chargeRecodeInfo.orderamount : "")));
		txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(!TextUtils.isEmpty(chargeRecodeInfo.orderamount) ? chargeRecodeInfo.orderamount : "")));

		// txStatus, txDiscount and txCoupon are not filled in here, and their panels stay hidden.
		panelCoupon.setVisibility(View.GONE);

		panelDiscount.setVisibility(View.GONE);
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
