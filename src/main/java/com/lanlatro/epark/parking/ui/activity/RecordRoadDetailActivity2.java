/*
 * Shows a completed on-street parking record in a second layout. initData reads the record from
 * the intent extra "stopOneBean". initView writes the location with the berth in parentheses, the
 * billed duration, the start, billing and end times and the paid amount. It then builds an
 * original-price line and fills the discount panel when the record is marked as a discount. The
 * record must be present when initView runs, since every line there dereferences it.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class RecordRoadDetailActivity2 extends BasisActivity implements View.OnClickListener{
    @BindView(R.id.stop_deinfo)
    TextView stop_deinfo;
    @BindView(R.id.stop_parklenth)
    TextView stop_parklenth;
    @BindView(R.id.stop_parktime)
    TextView stop_parktime;
    @BindView(R.id.park_start_time)
    TextView parkStartTime;
    @BindView(R.id.stop_parktext)
    Button stop_parktext;
    @BindView(R.id.stop_listview)
    ListView stop_listview;
    @BindView(R.id.stop_liner)
    View bottomView;
    @BindView(R.id.park_end_time)
    TextView parkEndTime;
    @BindView(R.id.stopchild_status)
    TextView stopChildStatus;
    @BindView(R.id.item_stop_money)
    TextView payedStopMoney;
    @BindView(R.id.stop_one_paying)
    LinearLayout payingMoneyView;
    @BindView(R.id.stop_one_money_paying)
    TextView payingMoneyTx;
    @BindView(R.id.park_plate_number_tx_count_desc)
    TextView txPlateNumDesc;
    @BindView(R.id.park_plate_number_tx)
    TextView txPlateNum;
    @BindView(R.id.txline_discount_tips)
    TextView txDiscount;
    @BindView(R.id.stop_discount_panel)
    View layoutDiscountPanel;
    @BindView(R.id.stop_price)
    TextView txPrice;
    @BindView(R.id.stop_discount_price)
    TextView txDiscountPrice;
    @BindView(R.id.stop_discount_rate)
    TextView txDiscountRate;
    /**
     * Set by initData; read only by initView.
     */
    private StopRecodeInfoNew stopRecodeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details2;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        // Hidden here and made visible again later in this same method, so the view is shown once
        // initView returns normally.
        findViewById(R.id.park_record_view).setVisibility(View.GONE);
        // Clicks on this button go to onClick, which acts only on back_btn.
        stop_parktext.setOnClickListener(this);
        payingMoneyView.setVisibility(View.GONE);
        // String concatenation turns a null area or berth code into the text "null", so area A
        // with a null berth gives A(null).
        stop_deinfo.setText(stopRecodeInfo.parkingarea+"(" + stopRecodeInfo.berthcode + ")");
        stop_parklenth.setText(StringsUtil.calcuAcTimeLength(stopRecodeInfo.billduration));
        parkStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        payedStopMoney.setText(MathsUtil.formatMoneyData(stopRecodeInfo.actualpay));
        stop_parktime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.billstart));
        parkEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        // The status is fixed text, whatever the record's fields hold.
        stopChildStatus.setText("已完成");
        findViewById(R.id.park_record_view).setVisibility(View.VISIBLE);
        // Builds the original-price line. A non-empty amount without 元 becomes 原价, then the
        // formatted amount, then 元. An amount that already contains 元, or is empty or null, is
        // used as is.
        String strLine = stopRecodeInfo.shouldpay;
        if (!TextUtils.isEmpty(stopRecodeInfo.shouldpay) && !stopRecodeInfo.shouldpay.contains("元")) {
            strLine = MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay);
            strLine = "原价" + strLine + "元";
        }
        // String.valueOf maps null to "null", so two null amounts also compare equal. Whenever
        // should-pay and actual-pay match, for example both "8.00", the line is cleared to an
        // empty string before it reaches setTextOrGone.
        if (String.valueOf(stopRecodeInfo.shouldpay).equals(String.valueOf(stopRecodeInfo.actualpay))) {
            strLine = "";
        }
        AppUiUtil.setTextOrGone(txDiscount, strLine);
        // Only discount orders get the panel, filled with the original price, the formatted
        // discount rate and the discount amount; the else branch hides it.
        if (stopRecodeInfo.isDiscount()) {// 折扣订单
            layoutDiscountPanel.setVisibility(View.VISIBLE);
            txPrice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay)));
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(stopRecodeInfo.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
        } else {
            layoutDiscountPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
