/*
 * Shows one parking order awaiting payment and lets the user pay it, optionally with a coupon. The
 * order id and a fallback message come from the launching intent. On each resume (except the one
 * after opening the coupon picker) and on pull-to-refresh, the activity asks
 * AutonomyPayPostPresenter for the order detail, and the presenter answers through showDetailInfos
 * or showDetailFail. Pay, coupon and promotion presenters are created alongside it and handed to
 * the main presenter, which holds the payable and coupon figures this view reads back. A coupon
 * chosen in the picker returns through onActivityResult and redraws the coupon row and the payable
 * amount.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.AutonomyPayPostContract;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.AutonomyPayPostPresenter;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.math.BigDecimal;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Acts as the view for the detail, pay and coupon contracts, and as the click listener for the
 * coupon amount text.
 */
public class AutonomyPayPostActivity extends BasisActivity<AutonomyPayPostPresenter> implements AutonomyPayPostContract.IViewSub, PayContract.IViewSub, View.OnClickListener, CouponContract.IViewSub {
    @BindView(R.id.ptr_auto_scroll)
    PullToRefreshScrollView ptrAuto;
    @BindView(R.id.cardview_auto_detail)
    View cardView;
    @BindView(R.id.list_no_data_auto_post)
    ListNoDataView emptyView;

    @BindView(R.id.tx_auto_plate_num)
    TextView txAutoPlateNum;
    @BindView(R.id.tx_auto_location)
    TextView txAutoLocation;
    @BindView(R.id.tx_auto_berth)
    TextView txAutoBerth;
    @BindView(R.id.tx_auto_time_in)
    TextView txAutoTimeIn;
    @BindView(R.id.tx_auto_time_length)
    TextView tx_auto_time_length;
    @BindView(R.id.tx_auto_money)
    TextView txAutoMoney;
    /**
     * 实际支付金额
     **/
    @BindView(R.id.tx_auto_should_pay)
    TextView txAutoShouldPay;
    @BindView(R.id.tx_auto_discount_rate)
    TextView txDiscountRate;
    @BindView(R.id.tx_auto_has_pay)
    TextView txAutoHasPay;

    @BindView(R.id.auto_rl_money)
    RelativeLayout autoRlMoney;
    @BindView(R.id.line_auto_time_in)
    View lineAutoTimeIn;

    @BindView(R.id.tx_has_pay_tip)
    TextView txHasPayTip;
    @BindView(R.id.tx_pay_tip)
    TextView txPayTip;
    @BindView(R.id.tx_has_pay_tip_title)
    TextView tx_has_pay_tip_title;
    @BindView(R.id.ll_pay_tip_icon)
    View ll_pay_tip_icon;
    @BindView(R.id.rl_auto_post_btn)
    View rlAutoResult;
    @BindView(R.id.btn_atuo_pay)
    Button btnAtuoPay;

    @BindView(R.id.item_coupon_operate_layout)
    View llCouponRoot;
    @BindView(R.id.tx_coupon_money)
    TextView txCouponMoney;
    @BindView(R.id.tx_coupon_count)
    TextView txCouponCount;

    /**
     * True until the first onResume finishes, so only that first detail request asks for a loading
     * indicator.
     */
    private boolean isFirstLoad = true;

    /**
     * Order id and fallback message from the launching intent; while orderid is empty no detail
     * request is sent and msgtips is shown instead.
     */
    private String orderid;
    private String msgtips;

    /**
     * Cleared just before the coupon picker opens, so the next onResume skips the detail reload;
     * onResume then sets it back to true so later resumes reload again.
     */
    private boolean isNotToCoupon = true;
    private PromotionPresenter promotionPresenter;
    private CouponPresenter couponPresenter;
    /**
     * Last detail passed to showDetailInfos; the coupon picker takes its order id and section id
     * from here.
     */
    ScanDetailEntity scanDetailEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_autonomy_pay_post;
    }

    @Override
    public void initPresenter() {
        // The main presenter is created first because each helper presenter below is passed to it;
        // each helper is also registered through addOtherPs.
        mPresenter = new AutonomyPayPostPresenter(mContext, this, null);

        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);


        couponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);

        promotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(promotionPresenter);
        mPresenter.setPromotionPresenter(promotionPresenter);
        // Promotion state is initialised here, before any order detail has arrived.
        promotionPresenter.initPromotion();


    }

    @Override
    protected void initData() {
        orderid = getIntent().getStringExtra("orderid");
        msgtips = getIntent().getStringExtra("msgtips");

        // The launching intent may already carry a coupon under "result_coupon"; it is passed to
        // the presenter before any detail is shown.
        setResCoupoonEntity(getIntent());

        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车缴费", this, null);
        ptrAuto.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads with an empty confirmation flag and no loading
                // indicator.
                reqTobePayiedOrderDetailById(orderid, "", false);
            }
        });
        initCoupon();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Skipped once after opening the coupon picker; see isNotToCoupon.
        if (isNotToCoupon) {
            reqTobePayiedOrderDetailById(orderid, "", isFirstLoad);
        }

        isNotToCoupon = true;

        // Only the first resume passes true as the loading flag.
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Sends the detail request unless there is no order id. issubstitute is sent empty on every
     * call here; isconfirm is "" for reloads and "1" from the pay button.
     */
    private void reqTobePayiedOrderDetailById(String orderid, String isconfirm, boolean isLoading) {
        if (!noOrder()) {
            String issubstitute = "";
            mPresenter.reqTobePayiedOrderDetailById(orderid, isconfirm, issubstitute, isLoading);
        }
    }

    /**
     * When orderid is empty, switches to the empty view with msgtips (or 暂无停车数据 if that is empty
     * too), ends any pull-to-refresh, and returns true so the caller sends nothing.
     */
    private boolean noOrder() {
        boolean hasNoOrder = false;
        if (TextUtils.isEmpty(orderid)) {
            setDataResult(false);
            if (TextUtils.isEmpty(msgtips)) {
                msgtips = "暂无停车数据";
            }
            emptyView.setContent(msgtips);
            ptrAuto.onRefreshComplete(false);

            hasNoOrder = true;
        }
        return hasNoOrder;
    }

    @Override
    public void showDetailInfos(ScanDetailEntity entity) {
        // Shows the detail card and button area first, then fills them from entity.orderInfo.
        setDataResult(true);
        scanDetailEntity = entity;
        txAutoPlateNum.setText(entity.orderInfo.carplate);
        // txAutoMoney shows shouldpay and txAutoHasPay shows actualpay, each formatted by
        // MathsUtil and followed by 元.
        txAutoMoney.setText(MathsUtil.formatMoneyData(entity.orderInfo.shouldpay).concat("元"));
        txAutoLocation.setText(entity.orderInfo.secname);
        txAutoBerth.setText(entity.orderInfo.berthcode);
        txAutoTimeIn.setText(DateDeserializer.longDateToStr2(entity.orderInfo.intime));
        txAutoHasPay.setText(MathsUtil.formatMoneyData(entity.orderInfo.actualpay).concat("元"));

        // Must run after scanDetailEntity is stored, because it reads the presenter's current
        // figures.
        setActualMoney();

        tx_auto_time_length.setText(entity.orderInfo.duration);
        // Button and tip visibility depend on the order state, so they are set last for each new
        // detail.
        setResultView(entity);
    }


    @OnClick(R.id.btn_atuo_pay)
    public void click(View view) {
        // The pay button sends the detail request again with isconfirm "1" and a loading
        // indicator.
        if (view.getId() == R.id.btn_atuo_pay) {
            reqTobePayiedOrderDetailById(orderid, "1", true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_coupon_money:
                // Needs the presenters, and needs scanDetailEntity already set by showDetailInfos,
                // because the order id and section id are read from it.
                if (mPresenter != null && couponPresenter != null) {
                    // Keeps the detail from reloading when this activity resumes after the picker.
                    isNotToCoupon = false;
                    CouponSubActivity.toSelectCouponAct(mContext, mPresenter.getShouldPayFee()
                            , couponPresenter.getCouponId(), scanDetailEntity.orderInfo.orderid
                            , scanDetailEntity.orderInfo.sectionid);
                }
                break;

        }
    }

    /**
     * 设置缴费状态
     */
    public void setResultView(ScanDetailEntity entity) {

        // A payable order shows the pay button, hides the already-paid tip and puts any
        // freepaymessage in the tip icon row. Otherwise the button and icon row are hidden and
        // freepaymessage, if present, appears under the paid-tip title.
        if (entity.orderInfo.isOrderCanContribute()) {
            btnAtuoPay.setVisibility(View.VISIBLE);

            if ("xuzhou".equals("nanjing")) {
                btnAtuoPay.setEnabled(true);
                //金额为0时按钮不可点
                if (mPresenter.isShouldPayZero()) {
                    btnAtuoPay.setEnabled(false);
                }
            }

            txHasPayTip.setVisibility(View.GONE);
            tx_has_pay_tip_title.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.orderInfo.freepaymessage)) {
                ll_pay_tip_icon.setVisibility(View.VISIBLE);
                txPayTip.setText(entity.orderInfo.freepaymessage);
            }
        } else {
            btnAtuoPay.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.orderInfo.freepaymessage)) {
                tx_has_pay_tip_title.setVisibility(View.VISIBLE);
                txHasPayTip.setVisibility(View.VISIBLE);
                txHasPayTip.setText(entity.orderInfo.freepaymessage);
            } else {
                txHasPayTip.setVisibility(View.GONE);
            }

            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }

    /**
     * 获得停车金额
     */
    private String getOriginalPrice(ScanDetailEntity entity) {

        // Adds actualpay and shouldpay as BigDecimal so no floating-point rounding enters; for
        // example "3.5" plus "2.00" gives "5.50". Returns "" when either value is empty, and a
        // non-numeric value makes the BigDecimal constructor throw NumberFormatException.
        String shouldpay = "";
        if (!TextUtils.isEmpty(entity.orderInfo.actualpay) && !TextUtils.isEmpty(entity.orderInfo.shouldpay)) {
            BigDecimal actualpay = new BigDecimal(entity.orderInfo.actualpay);
            BigDecimal shouldpayBD = new BigDecimal(entity.orderInfo.shouldpay);

            BigDecimal add = actualpay.add(shouldpayBD);
            shouldpay = add.toString();
        }

        return shouldpay;
    }

    @Override
    public void showDetailFail(ScanDetailEntity entity, boolean noNet) {

        // With no entity, noNet picks between the network message and the bad-data message. With
        // an entity, its msg is shown, defaulting to 暂无停车数据.
        setDataResult(false);
        if (entity == null) {
            if (noNet) {
                emptyView.setContent("网络不给力");
            } else {
                emptyView.setContent("服务器返回数据异常");
            }
        } else {
            if (entity.orderInfo != null) {
                if (2 == entity.orderInfo.billstate) {
                }
            }
            if (TextUtils.isEmpty(entity.msg)) {
                entity.msg = "暂无停车数据";
            }
            emptyView.setContent(entity.msg);
        }
    }

    @Override
    public void hideToBindCar() {

    }

    /**
     * Switches between the detail card with the button area and the empty view, and ends
     * pull-to-refresh with the matching success flag.
     */
    private void setDataResult(boolean isSuccess) {
        if (isSuccess) {
            ptrAuto.onRefreshComplete(true);
            cardView.setVisibility(View.VISIBLE);
            rlAutoResult.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            ptrAuto.onRefreshComplete(false);
            cardView.setVisibility(View.GONE);
            rlAutoResult.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // On failure the tip icon row is also hidden, since setResultView, which otherwise
            // sets it, does not run.
            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleUserBalance(Double amount) {

    }

    public void initCoupon() {
        // Hides the coupon row at once when the stored SettingPreferences flag turns coupons off;
        // otherwise the row keeps its layout state until setCouponList fills it.
        boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();

        if (!supportCoupon || "xian".equals("nanjing")) {
            setCouponVisible(false);
        }
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel entity, ResCouponEntity resCouponEntity) {

    }

    @Override
    public void setCouponList(boolean loading, ResCouponList res) {
        // Shows the usable count, so 3 becomes "3张可用", then redraws the coupon amount, the payable
        // total and the click handler. When coupons are turned off in settings, the row is hidden
        // instead.
        boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();

        if (supportCoupon && !"xian".equals("nanjing")) {
            txCouponCount.setText(String.format("%s张可用", res.usablecount));
            txCouponCount.setVisibility(View.VISIBLE);
            setMuitiCouponMoney();

        } else {
            setCouponVisible(false);
        }
    }

    private void setCouponVisible(boolean isShow) {
        llCouponRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters here: the coupon label and the payable total are drawn first, and
     * setCouponOnclick may then blank the label and hide the count when the presenter disallows
     * submission.
     */
    private void setMuitiCouponMoney() {
        setCouponMoney();
        setActualMoney();
        setCouponOnclick();
    }

    private void setCouponOnclick() {
        // When submission is not allowed, the coupon text is emptied and made unclickable, so the
        // picker cannot be opened.
        if (!mPresenter.isCanSubmit()) {
            txCouponMoney.setText("");
            txCouponMoney.setOnClickListener(null);
            txCouponCount.setVisibility(View.GONE);
        } else {
            txCouponMoney.setOnClickListener(this);
        }
    }

    private void setCouponMoney() {
        String couponMoney = mPresenter.getCouponMoney();
        boolean isCouponUsable = mPresenter.isCouponUsable();

        // Three states: no usable coupon shows 无可用; usable but none chosen shows 未使用; a chosen
        // coupon shows its amount in the selected style.
        if (!isCouponUsable) {
            txCouponMoney.setText("无可用");
            txCouponMoney.setSelected(false);
        } else {
            if (TextUtils.isEmpty(couponMoney)) {
                txCouponMoney.setText("未使用");
                txCouponMoney.setSelected(false);
            } else {
                txCouponMoney.setText(couponMoney);
                txCouponMoney.setSelected(true);
            }
        }

    }

    private void setActualMoney() {
        // Shows whatever payable figure the presenter currently holds, which is why this runs
        // again after every coupon change as well as after each new detail.
        String amount = mPresenter.getActualMoney();
        amount = getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(amount));
        txAutoShouldPay.setText(amount);

        ScanDetailEntity entity = mPresenter.getScanDetailEntity();

        if ("xian".equals("nanjing") && entity != null && entity.orderInfo != null && entity.orderInfo.isDiscount()) {
            ResOrderInfo info = entity.orderInfo;
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));
            txDiscountRate.setVisibility(View.VISIBLE);

            String orderprice = getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(info.shouldpay));

            //实际支付后拼上划线的原价
            amount += "(" + orderprice + ")";

            SpannableString spanText = new SpannableString(amount);
            spanText.setSpan(new StrikethroughSpan(), amount.indexOf("(") + 1, amount.indexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            txAutoShouldPay.setText(spanText);
        } else {
            txDiscountRate.setVisibility(View.GONE);
        }
    }

    /**
     * Receives ResPromotionEntity events posted on the RxBus under the tag "RX_FLAG_AUTO_PAY" and
     * passes them, with the dialog helper, to the promotion presenter.
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void handleAutoPayShareSucc(ResPromotionEntity resPromotionEntity) {
        if (promotionPresenter != null) {
            promotionPresenter.handleAutoPayShareSucc(mPubDialogHelper, resPromotionEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 7 with RESULT_OK is handled: the returned coupon replaces the
        // presenter's coupon, and the coupon row and total are redrawn without reloading the
        // detail.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK) {
                setResCoupoonEntity(data);
                setMuitiCouponMoney();
            }
        }

    }

    private void setResCoupoonEntity(Intent data) {
        // Reads the coupon stored under "result_coupon"; if that extra is absent, the presenter
        // receives null. Used both for the launching intent and for the picker's result.
        ResCouponEntity res = (ResCouponEntity) data.getSerializableExtra("result_coupon");
        mPresenter.setResCouponEntity(res);
    }

}
