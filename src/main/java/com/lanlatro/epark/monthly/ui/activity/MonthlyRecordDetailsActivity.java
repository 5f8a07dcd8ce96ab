/*
 * Shows the payment voucher for one monthly-card order. Callers open it through to, passing a
 * MonthlyInfo. initReq uses only that item's order id to ask the presenter for the full record,
 * and onMonthlyInfo fills the text views from the reply. If the extra is missing or has another
 * type, the screen shows a message and closes. onRenewSuccess belongs to the shared details
 * contract and does nothing here.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.monthly.interfaces.MonthlyDetailsContract;
import com.lanlatro.epark.monthly.model.MonthlyDetailsModel;
import com.lanlatro.epark.monthly.presenter.MonthlyDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

import java.io.Serializable;

/**
 * 月卡缴费凭证详情
 */
public class MonthlyRecordDetailsActivity extends BasisActivity<MonthlyDetailsPresenter>
        implements MonthlyDetailsContract.IViewSub {

    @BindView(R.id.monthly_record_recharge_time)
    TextView txRechargeTime;
    @BindView(R.id.monthly_record_recharge_no)
    TextView txRechargeNo;
    @BindView(R.id.monthly_record_recharge_plate)
    TextView txPlate;
    @BindView(R.id.monthly_record_area)
    TextView txArea;
    @BindView(R.id.monthly_record_car_type)
    TextView txCarType;
    @BindView(R.id.monthly_record_charge)
    TextView txCharge;
    @BindView(R.id.monthly_record_date)
    TextView txDate;
    @BindView(R.id.monthly_record_amount)
    TextView txAmount;
    @BindView(R.id.monthly_record_payee)
    TextView txPayee;

    /**
     * The info is stored under the key "data". initReq reads it back with getSerializableExtra, so
     * both sides must keep that key.
     */
    public static void to(Context context, MonthlyInfo info) {
        Intent intent = new Intent(context, MonthlyRecordDetailsActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_monthly_record_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MonthlyDetailsPresenter(this, this,new MonthlyDetailsModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("缴费凭证", this, true, null);
    }

    @Override
    public void initReq() {
        super.initReq();
        Serializable data = getIntent().getSerializableExtra("data");
        // instanceof is also false for null, so an absent extra takes the error branch.
        if (data instanceof MonthlyInfo) {
            // Only the order id is used. Every displayed value comes from the fresh record that
            // the request returns.
            String id = ((MonthlyInfo) data).getOrderid();
            mPresenter.reqMonthlyInfo(id);
        } else {
            showMsg("数据异常");
            finish();
        }
    }

    @Override
    public void onMonthlyInfo(MonthlyInfo info) {
        txRechargeTime.setText(MajorEx.getNotEmptyStr(info.getChargetime()));
        txRechargeNo.setText(MajorEx.getNotEmptyStr(info.getPayid()));
        txPlate.setText(MajorEx.getNotEmptyStr(info.getCarnumber()));
        txArea.setText(MajorEx.getNotEmptyStr(info.getGroupname()));
        // The car type is fixed text and is not read from info.
        txCarType.setText("小型车");
        // The formatted unit price fills the rmb_zh resource string, and "/月" is appended to show
        // a monthly rate.
        txCharge.setText(getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.getUnitprice())).concat("/月"));
        txDate.setText(MajorEx.getNotEmptyStr(info.getTermofvalidity()));
        // The total uses the same currency string without the per-month suffix.
        txAmount.setText(getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.getTotalprice())));
        // The payee line is the charge address, followed by the app name in full-width
        // parentheses.
        txPayee.setText(MajorEx.getNotEmptyStr(info.getChargeaddress()).concat("（" + getResources().getString(R.string.app_name) + "）"));
    }

    @Override
    public void onRenewSuccess(String msg) {
    }
}
