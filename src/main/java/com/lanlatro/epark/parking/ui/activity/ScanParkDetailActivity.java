/*
 * Shows one parking order loaded by id and lets the user bind its plate or go on to pay it. to()
 * packs the order id, a title and an origin flag that initData reads back, and onResume asks the
 * detail presenter for the order each time the screen comes to the front. Results come back
 * through showDetailInfos or showDetailFail, which switch between the scrolling detail and the
 * empty view. The submit button repeats the request with "1" as its second argument.
 * onPaymentOrder either starts the pay screen for a result keyed by the origin flag or, for a zero
 * amount on billstate 1, passes the order to the pay presenter.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.interfaces.ScanParkDetailContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.model.ScanParkDetailModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.presenter.ScanParkDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.ScanDetailPointView;

import java.math.BigDecimal;

/**
 * Implements both the detail and the pay view contracts, so one instance receives callbacks from
 * the two presenters built in initPresenter.
 */
public class ScanParkDetailActivity extends BasisActivity<ScanParkDetailPresenter>
        implements ScanParkDetailContract.IViewSub, PayContract.IViewSub, View.OnClickListener {

    /**
     * Extra key shared by to() and initData; a missing or empty title falls back to a fixed
     * heading in initView.
     */
    public static final String INTENT_TITLE = "INTENT_TITLE";
    @BindView(R.id.tx_scan_detail_money)
    TextView txScanDetailMoney;
    @BindView(R.id.tx_scan_detail_money_tip)
    TextView txScanDetailMoneyTip;
    @BindView(R.id.scan_user_money)
    LinearLayout userMoney;
    @BindView(R.id.scan_ponit_one)
    ScanDetailPointView scanPonitOne;
    @BindView(R.id.scan_ponit_two)
    ScanDetailPointView scanPonitTwo;
    @BindView(R.id.scan_ponit_three)
    ScanDetailPointView scanPonitThree;
    @BindView(R.id.scan_ponit_four)
    ScanDetailPointView scanPonitFour;
    @BindView(R.id.tx_plate_num)
    TextView txPlateNum;
    @BindView(R.id.tx_plate_type)
    TextView txPlateType;
    @BindView(R.id.tx_plate_bind_state)
    TextView txPlateBindState;
    @BindView(R.id.tx_park_order_loc)
    TextView txOrderLoc;
    @BindView(R.id.tx_park_order_employee)
    TextView txOrderEmployee;
    @BindView(R.id.scan_detail_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.scan_detail_scroll_view)
    ScrollView scScanDetail;
    @BindView(R.id.tx_order_going_tips)
    TextView txOderGoTips;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.btn_scan_detail_submit)
    Button btnScanDetailSubmit;

    private String intentTitle;
    private String orderid;
    /**
     * Origin flag read from the launching intent, defaulting to 4; it gates the bind-plate entry,
     * is turned into a request argument by PayActivity.getissubstitute, and is reused as the
     * request code when the pay screen is started.
     */
    int fromFlag;

    public static void to(Context context, String orderid, String title, int fromFlag) {
        // The extra keys written here must match the ones initData reads back.
        Intent intent = new Intent(context, Subclass.getClass(ScanParkDetailActivity.class));
        intent.putExtra("orderid", orderid);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra("INTENT_FROM_FLAG", fromFlag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_park_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ScanParkDetailPresenter(mContext, this, new ScanParkDetailModel());
        // The pay presenter is registered with the base activity through addOtherPs and also
        // handed to the detail presenter, which later exposes it through getPayPresenter in
        // onPaymentOrder.
        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);
    }

    @Override
    protected void initData() {
        intentTitle = mContext.getIntent().getStringExtra(INTENT_TITLE);
        orderid = mContext.getIntent().getStringExtra("orderid");
        // Reads the extras into fields once, before initView needs the title and before onResume
        // sends the request.
        fromFlag = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", 4);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(TextUtils.isEmpty(intentTitle) ? "订单详情" : intentTitle, mContext, this);
        // setDataView(false) makes the empty view visible, so the next line hides it again;
        // nothing but the title shows until the first response arrives.
        setDataView(false);
        emptyView.setVisibility(View.GONE);
        UMAnalyzer.onEvent(mContext, "onbehalf_detail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the order; the empty
        // second argument separates this plain load from the submit button's request.
        reqTobePayiedOrderDetailById(orderid, "", fromFlag);
    }

    @Override
    public void showDetailInfos(ScanDetailEntity entity) {

        txScanDetailMoney.setText(MathsUtil.formatMoneyData(entity.orderInfo.shouldpay));
        txOrderLoc.setText(entity.orderInfo.secname + entity.orderInfo.berthcode);
        txOrderEmployee.setText(entity.orderInfo.username);

        txPlateNum.setText(entity.orderInfo.carplate);
        String stringCarType = entity.orderInfo.getCarTypeName();
        // Car type text is hidden for a null or empty name rather than shown blank.
        if (stringCarType == null || stringCarType.isEmpty()) {
            txPlateType.setVisibility(View.GONE);
        } else {
            txPlateType.setText(stringCarType);
            txPlateType.setVisibility(View.VISIBLE);
        }
        //显示操作绑定车牌入口
        if (4 == fromFlag && 2 == entity.orderInfo.isbind) {
            txPlateBindState.setVisibility(View.VISIBLE);
        } else {
            txPlateBindState.setVisibility(View.GONE);
        }

        scanPonitOne.setContent("车辆驶入");
        scanPonitOne.setTxTimeOne(DateDeserializer.longDateToStrMdhm(entity.orderInfo.intime));

        scanPonitTwo.setContent("订单提交");
        scanPonitTwo.setTxTimeOne(DateDeserializer.longDateToStrMdhm(entity.orderInfo.applytime));

        // Billstate 1 draws a three-point timeline with the running duration and hides point four;
        // billstate 3 marks the car as gone, shows leave time plus total duration and adds a
        // waiting-for-payment point four. Other states leave those points as the layout defines
        // them.
        if (1 == entity.orderInfo.billstate) {
            scanPonitThree.setContent("正在停车");
            SpannableString spannableString = getDurationTips("已停", entity.orderInfo.duration);
            scanPonitThree.setTxTimeOne(spannableString);
            scanPonitThree.setBottomVerLine(true);

            scanPonitFour.setVisibility(View.GONE);
            txOderGoTips.setVisibility(View.VISIBLE);
        } else if (3 == entity.orderInfo.billstate) {
            txScanDetailMoneyTip.setVisibility(View.INVISIBLE);
            scanPonitThree.setContent("车辆离开");
            scanPonitThree.setPointState(true);
            String stringOutTime = DateDeserializer.longDateToStrMdhm(entity.orderInfo.outtime);
            SpannableString spannableString = getDurationTips("共停", entity.orderInfo.duration);
            scanPonitThree.setTxTimeTwo(stringOutTime, spannableString);

            scanPonitFour.setContent("等待支付停车订单");
            scanPonitFour.setTxTimeOne("");
            scanPonitFour.setBottomVerLine(true);
            txOderGoTips.setVisibility(View.GONE);
        }

        // Shown for every state, including ones not matched above.
        setDataView(true);
    }

    @Override
    public void showDetailFail(ScanDetailEntity deatilInfo, boolean isNoConnet) {
        // The empty view's button routes back to this activity's onClick, where btn_empty_submit
        // leads to toBack.
        emptyView.setBtnClick(getString(R.string.warm_prompt_i_know), this);
        setDataView(false);
        if (null == deatilInfo) {
            emptyView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            if (isNoConnet) {
                emptyView.setContent("网络不给力");
            } else {
                emptyView.setContent("服务器返回数据异常");
            }
        } else {
            // Billstate 2 picks a different image from other failures; in both cases the server
            // message is shown.
            if (deatilInfo.orderInfo != null && 2 == deatilInfo.orderInfo.billstate) {
                emptyView.setImg(R.drawable.scan_pay_ic_right_see);
            } else {
                emptyView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            }
            emptyView.setContent(deatilInfo.msg);
        }
    }

    @Override
    public void hideToBindCar() {
        txPlateBindState.setVisibility(View.GONE);
    }

    /**
     * Keeps the detail and the submit bar in step, always the opposite of the empty view.
     */
    public void setDataView(boolean show) {
        scScanDetail.setVisibility(show ? View.VISIBLE : View.GONE);
        llSubmit.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.back_btn, R.id.tx_plate_bind_state, R.id.btn_scan_detail_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.btn_empty_submit://（失败）退回上一页
                toBack();
                break;
            case R.id.tx_plate_bind_state://绑定车牌号
                // Uses the entity the presenter keeps from the last load; the bind label only
                // becomes visible after showDetailInfos has run for such an entity.
                ScanDetailEntity scanDetailEntity = mPresenter.getScanDetailEntity();
                SpannableString spannableString = getPlateColorTips("绑定车牌号 ", scanDetailEntity.orderInfo.carplate + "\nAPP上可随时查看计时计费信息");
                showSelectDialogTips(spannableString, "绑定车牌", new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {//弹框绑定车牌
                        // Only the confirm button triggers the plate check; the cancel listener is
                        // null.
                        mPresenter.reqVerCarNum();
                    }
                }, null, true, "立即绑定", "取消");
                break;
            case R.id.btn_scan_detail_submit://代缴现场

                UMAnalyzer.onEvent(mContext, "onbehalf_paynow");
                // Same request as onResume but with "1", sent when the user taps pay now.
                reqTobePayiedOrderDetailById(orderid, "1", fromFlag);
                break;
        }
    }

    @Override
    public void handleUserBalance(Double balance) {
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through the presenter instead of the default finish.
        toBack();

    }

    private void toBack() {
        mPresenter.toBack();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from request code 4 or 5, the values fromFlag can take when onPaymentOrder
        // starts the pay screen, closes this screen; RESULT_OK with code 6 only hides the bind
        // entry.
        if (resultCode == RESULT_OK && (requestCode == 4
                || requestCode == 5)) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            hideToBindCar();
        }
    }

    /**
     * Colors the plate from the character after the last space up to the first "APP". With des
     * "绑定车牌号 " (6 chars), msg gets one more space at index 6, so for plate "A1234" the span runs
     * from 7 to 13, covering the plate and the newline; this assumes the plate has no space and no
     * "APP".
     */
    private SpannableString getPlateColorTips(String des, String content) {
        String msg = des + " " + content;
        final SpannableString sp = new SpannableString(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02));
        sp.setSpan(span, msg.lastIndexOf(" ") + 1, msg.indexOf("APP"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 获取已缴停车时长的提示spanStr
     */
    public SpannableString getDurationTips(String des, String content) {
        // Colors everything after the full-width colon. For des "已停" and content "2小时" the colon
        // is at 2, so the span covers 3 to the end, "2小时".
        String msg = des + "：" + content;
        final SpannableString sp = new SpannableString(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02));
        sp.setSpan(span, msg.lastIndexOf("：") + 1, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 请求更新待缴订单详情
     */
    private void reqTobePayiedOrderDetailById(String orderid, String isconfirm, int intForFrom) {
        // Turns the origin flag into the argument the presenter's request expects, through the
        // same helper the pay flow uses.
        String issubstitute = PayActivity.getissubstitute(intForFrom);
        mPresenter.reqTobePayiedOrderDetailById(orderid, isconfirm, issubstitute);
    }


    @Override
    public void onPaymentOrder(ScanDetailEntity deatilInfo) {
        // Forwards to the overload below with the title and flag kept from the intent.
        onPaymentOrder(deatilInfo, intentTitle, fromFlag);
    }

    /**
     * 跳转到点单支付流程
     */
    public void onPaymentOrder(ScanDetailEntity deatilInfo, String intentTitle, int fromFlag) {
        // The pay screen receives the same origin flag and the order info object as extras.
        Intent intentToPaySub = new Intent(mContext, PaySubActivity.class);
        intentToPaySub.putExtra("INTENT_FROM_FLAG", fromFlag);
        intentToPaySub.putExtra("INTENT_ENTITY_FLAG", deatilInfo.orderInfo);
        // secname is appended only when orderInfo is present; a null orderInfo adds nothing here.
        intentTitle = (TextUtils.isEmpty(intentTitle) ? "缴费" : intentTitle).concat("-").concat(deatilInfo.orderInfo != null ? deatilInfo.orderInfo.secname : "");
        intentToPaySub.putExtra("INTENT_PAY_NAME_TIPS_FLAG", intentTitle);
        // Billstate 1 sets the back flag to true and billstate 3 to false; any other state leaves
        // it unset.
        if (deatilInfo.orderInfo != null && 1 == (deatilInfo.orderInfo.billstate)) {//待缴订单
            intentToPaySub.putExtra("INTENT_BACK_STATE_FLAG", true);
            // BigDecimal.compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero and
            // skip the pay screen; the return means no activity starts in that case.
            if (new BigDecimal(deatilInfo.orderInfo.shouldpay).compareTo(new BigDecimal("0")) == 0) {
                //金额为0  创建预申请0元订单
                String issubstitute = PayActivity.getissubstitute(fromFlag);
                mPresenter.getPayPresenter().payOrderUnderway(deatilInfo.orderInfo.orderid,
                        deatilInfo.orderInfo.comid, deatilInfo.orderInfo.berthcode, issubstitute,
                        deatilInfo.orderInfo.mebid, "3"
                        , PayActivity.getissubstitute(fromFlag), deatilInfo.orderInfo.carplate, deatilInfo.orderInfo.applyduration,
                        deatilInfo.orderInfo.shouldpay, new MultiPayInfo("TYPE_OWN"));
                return;
            }
        } else if (deatilInfo.orderInfo != null && 3 == (deatilInfo.orderInfo.billstate)) {//离场订单
            intentToPaySub.putExtra("INTENT_BACK_STATE_FLAG", false);
        }
        // fromFlag doubles as the request code, which onActivityResult matches against 4, 5 and 6.
        mContext.startActivityForResult(intentToPaySub, fromFlag);
    }

}
