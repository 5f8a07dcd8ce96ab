/*
 * Runs the payment screen for parking applications, renewals, arrears, attendant-scanned and proxy
 * orders, trial-package orders and month cards. A caller starts it through a static to() overload,
 * which puts the amount, the description and a from-flag into the Intent and also uses that flag
 * as the request code. initData parses the amount, and onDataByRelevant reads the extras that
 * belong to that flag. initView builds the payment-method list from the app configuration, then
 * sets the balance row, the third-party list's visibility and the pay button from mBalanceMoney,
 * mShouldPayMoney and the balance row's selected flag. Pressing pay goes through onPayMoney to a
 * balance-only, combined or third-party path, and each path picks a presenter request by the
 * from-flag.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付界面
 */
public class PayActivity<T extends PayPresenter> extends BasisActivity<T> implements PayContract.IViewSub {

	public static final int RESULT_SUCCESS = 801;//返回默认成功码
	public static final int RESULT_FAILURE = 802;//返回默认失败码

	/**
	 * to() writes INTENT_FROM_FLAG, EXTRA_STRING_SHOULD_PAY, EXTRA_STRING_DESCRIPTION and
	 * INTENT_MIXED_PAYMENT itself; the order-related keys must arrive in the caller's Bundle.
	 */
	public static final String INTENT_FROM_FLAG = "INTENT_FROM_FLAG";//来自界面的标志
	public static final String EXTRA_STRING_DESCRIPTION = "EXTRA_STRING_DESCRIPTION";//地址
	public static final String EXTRA_STRING_SHOULD_PAY = "EXTRA_STRING_SHOULD_PAY";//金额
	public static final String INTENT_PAY_NAME_TIPS_FLAG = "INTENT_PAY_NAME_TIPS_FLAG";//停车场名等消息
	public static final String INTENT_ENTITY_FLAG = "INTENT_ENTITY_FLAG";//订单实体
	public static final String INTENT_BACK_STATE_IS_GOING_FLAG = "INTENT_BACK_STATE_FLAG";//停车订单的状态
	public static final String INTENT_MIXED_PAYMENT = "INTENT_MIXED_PAYMENT";//是否支持组合支付
	public static final String INTENT_BALANCE_PAYMENT = "INTENT_BALANCE_PAYMENT";//是否可以用余额支付

	/**
	 * Source-screen flags. to() also passes the chosen flag as the startActivityForResult request
	 * code, and data reading, payment routing and analytics all branch on it.
	 */
	public static final int INTENT_FROM_FLAG_APPLY_PARK = 1;//申请停车
	public static final int INTENT_FROM_FLAG_RENEW_PARK = 2;//续期停车
	public static final int INTENT_FROM_FLAG_BACK = 3;//欠费 - 支付逃费
	public static final int INTENT_FROM_FLAG_SCAN_BACK = 4;//收费员扫码
	public static final int INTENT_FROM_FLAG_OTHER_BACK = 5;//i代缴
	public static final int INTENT_FROM_FLAG_AUTO_PAY_POST = 6;
	public static final int INTENT_FROM_FLAG_APPLY_CARD = 7;//申请月卡
	/**
	 * Falls back to INTENT_FROM_FLAG_BACK when the Intent carries no flag.
	 */
	protected int intForFrom;//来自界面的标志

	PayListAdapter mPayListAdapter;

	@BindView(R.id.pay_recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.ll_pay_countdown)
	View llPyaCoundDown;//倒计时外层容器
	@BindView(R.id.cv_countdownViewTest)
	CountdownView cvPay;

	@BindView(R.id.address_tv)
	TextView mAddressTv;//停车地点/支付信息
	@BindView(R.id.pay_money_tv)
	TextView mPayMoneyTv;//应付金额
	@BindView(R.id.balance_layout_rl)
	View mBalanceRl;//余额
	@BindView(R.id.balance_money_tv)
	TextView mBalanceMoneyTv;//余额
	@BindView(R.id.pay_btn)
	TextView mPayBtn;

	/**
	 * Amount due, set in initData; onDataByRelevant may overwrite it from a source-specific extra
	 * or from the order entity.
	 */
	protected BigDecimal mShouldPayMoney;//应支付金额
	/**
	 * Amount sent with the request. countMoney recomputes it and onPayMoney sets it again for each
	 * path: for example 10.00 due with 3.50 balance selected gives 6.50.
	 */
	private BigDecimal mRealPayMoney = new BigDecimal("0.00");//实际支付金额
	protected BigDecimal mBalanceMoney;//余额
	/**
	 * When true, the balance row can stay selected even if the balance is below the amount due, so
	 * the balance and a third-party method split the payment.
	 */
	private boolean isMixedPayment = true;//组合支付
	/**
	 * Gates both the balance request in initReq and hasBalance; when false, the balance row is
	 * hidden.
	 */
	private boolean hasBalancePayment = true;//余额支付

	protected BindCarInfo carInfo;//车牌号
	protected ResOrderInfo orderInfo;//停车的订单信息
	protected String couponno;//优惠券
	protected String parkStr;
	protected float timeNum;
	protected String reComId;
	protected String vehicletype;
	protected String orderId;
	private String arrearId;
	private String orderAddress;//停车地址
	/**
	 * Read from INTENT_BACK_STATE_IS_GOING_FLAG in the scan, proxy and trial flows. It selects
	 * payOrderUnderway over the arrears requests and allows the countdown to run.
	 */
	protected boolean isOrderGoing;//是否有停车的标识
	/**
	 * Set when the countdown ends; for scan and proxy flows, onPayMoney then shows the timeout
	 * dialog instead of paying.
	 */
	protected boolean isCountStop;//倒计时停车的标识，true 停止，false 正常

	/**
	 * MultiPayInfo case type (balance, both or third). onPayMoney assigns it just before payByOwn
	 * or payByEscrow copies it into the MultiPayInfo.
	 */
	protected int mPaySceneType;
	/** 月卡相关参数 */
	private String monthCardId, monthOrderId, monthTypeId, monthSectionId;
	private boolean monthCardRenew;


	public void setMixedPayment(boolean mixedPayment) {
		isMixedPayment = mixedPayment;
	}

	public void setHasBalancePayment(boolean hasBalancePayment) {
		this.hasBalancePayment = hasBalancePayment;
	}

	/**
	 * 支付+默认可以进行组合支付
	 */
	public static void to(Activity activity, int from, String shouldPay, String description, Bundle bundle) {
		to(activity, from, shouldPay, description, true, bundle);
	}

	public static void to(Activity activity, int from, String shouldPay, String description, boolean isMixedPayment, Bundle bundle) {
		to(activity, from, shouldPay, description, isMixedPayment, bundle, PaySubActivity.class);
	}

	/**
	 * The from value is written both as an extra and as the request code. The caller's Bundle is
	 * merged last, so any key it repeats replaces the value written above.
	 */
	public static void to(Activity activity, int from, String shouldPay, String description, boolean isMixedPayment, Bundle bundle, Class<? extends BasisActivity> clazz) {
		Intent intent = new Intent(activity, clazz);
		intent.putExtra(INTENT_FROM_FLAG, from);
		intent.putExtra(EXTRA_STRING_SHOULD_PAY, shouldPay);
		intent.putExtra(EXTRA_STRING_DESCRIPTION, description);
		intent.putExtra(INTENT_MIXED_PAYMENT, isMixedPayment);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, from);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay;
	}

	@Override
	public void initPresenter() {
		// Unchecked cast: a subclass with a narrower T still gets a plain PayPresenter unless it
		// overrides this method.
		mPresenter = (T) new PayPresenter(this, this, new PayModel());
	}

	@Override
	public void initData() {
		// Starts from the cached balance, so the screen can render before reqBalance answers;
		// handleUserBalance replaces the value later.
		mBalanceMoney = new BigDecimal(SettingPreferences.getInstance().getUserBalance());

		intForFrom = getIntent().getIntExtra(PayActivity.INTENT_FROM_FLAG, INTENT_FROM_FLAG_BACK);
		String shouldPayMoney = getIntent().getStringExtra(PayActivity.EXTRA_STRING_SHOULD_PAY);
		// An empty extra becomes "0", and any parse failure, such as "abc", falls back to zero.
		try {
			if(TextUtils.isEmpty(shouldPayMoney)){
				shouldPayMoney = "0";
			}
			mShouldPayMoney = new BigDecimal(shouldPayMoney);
		} catch (Exception e) {
			mShouldPayMoney = new BigDecimal(0);
		}

		orderAddress = getIntent().getStringExtra(PayActivity.EXTRA_STRING_DESCRIPTION);
		boolean isMixedPayment = getIntent().getBooleanExtra(PayActivity.INTENT_MIXED_PAYMENT, true);
		if ("taizhou".equals("nanjing")) {
			setMixedPayment(false);
		} else {
			setMixedPayment(isMixedPayment);
		}
		Bundle bundle = getIntent().getExtras();
		//按来自界面处理数据
		onDataByRelevant(bundle, intForFrom, mBalanceMoney);
	}

	/**
	 * 按来自界面处理数据
	 */
	public void onDataByRelevant(Bundle bundle, int from, BigDecimal balanceMoney) {
		// Arrears flow: the double extra is turned into a string first, so 12.5 becomes BigDecimal
		// 12.5 and not the binary expansion that new BigDecimal(double) would produce.
		if (INTENT_FROM_FLAG_BACK == from) {//欠费
			mShouldPayMoney = new BigDecimal(getIntent().getDoubleExtra("arrears_money", 0) + "");
			orderAddress = getIntent().getStringExtra("arrears_address");
			couponno = getIntent().getStringExtra("arrears_couponno");
			orderId = getIntent().getStringExtra("arrears_order_id");
			arrearId = getIntent().getStringExtra("arrears_arrears_id");

			// Missing or empty ids become "", so the later ParamPayModel constructions receive
			// non-null ids.
			orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
			arrearId = TextUtils.isEmpty(arrearId) ? "" : arrearId;

		}else if(INTENT_FROM_FLAG_APPLY_PARK == from || INTENT_FROM_FLAG_RENEW_PARK == from){
			// Apply and renew flows: unlike initData, this parse has no try/catch, so a
			// non-numeric money extra throws here.
			String paramMoney = getIntent().getStringExtra("money");
			if(TextUtils.isEmpty(paramMoney)){
				paramMoney = "0";
			}
			mShouldPayMoney = new BigDecimal(paramMoney);
			orderAddress = getIntent().getStringExtra("address");
			parkStr = getIntent().getStringExtra("parkstr");
			vehicletype = getIntent().getStringExtra("vehicletype");
			timeNum = getIntent().getFloatExtra("timeunm", 0f);
			reComId = getIntent().getStringExtra("comid");
			couponno = getIntent().getStringExtra("fast_coupon");
			carInfo = (BindCarInfo) getIntent().getSerializableExtra("carplate");
			// The request builders need parkStr, vehicletype and timeNum. finish() does not return
			// from this method, so the rest of initData and initView still run.
			if(TextUtils.isEmpty(parkStr) || TextUtils.isEmpty(vehicletype) || timeNum == 0f){
				TagUtil.showToast("参数错误！");
				finish();
			}
		}else if (INTENT_FROM_FLAG_SCAN_BACK == from || INTENT_FROM_FLAG_OTHER_BACK == from|| from == INTENT_FROM_FLAG_AUTO_PAY_POST) {//停车
			// Scan, proxy and trial flows take the amount from the order entity. The trial flow
			// uses the coupon fee and the others use shouldpay; either one counts as "0" when
			// empty.
			orderInfo = (ResOrderInfo) mContext.getIntent().getSerializableExtra(INTENT_ENTITY_FLAG);//订单实体
			if (from == INTENT_FROM_FLAG_AUTO_PAY_POST) {
				mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(orderInfo.shouldpayfee_coupon) ? "0" : orderInfo.shouldpayfee_coupon);
			} else {
				mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(orderInfo.shouldpay) ? "0" : orderInfo.shouldpay);
			}
			orderAddress = getIntent().getStringExtra(PayActivity.INTENT_PAY_NAME_TIPS_FLAG);
			isOrderGoing = getIntent().getBooleanExtra(PayActivity.INTENT_BACK_STATE_IS_GOING_FLAG, false);

			orderId = orderInfo.orderid;
			arrearId = orderInfo.arrearid;
			orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
			arrearId = TextUtils.isEmpty(arrearId) ? "" : arrearId;

		} else if (INTENT_FROM_FLAG_APPLY_CARD == from) {//申请月卡，必备参数
			// Month-card flow: the amount and ids come from dedicated extras, and
			// payMonthCardOrder later sends nothing while monthCardId is null.
			mShouldPayMoney = new BigDecimal(getIntent().getDoubleExtra("should_pay_money", 0) + "");
			orderAddress = getIntent().getStringExtra("order_address");
			monthCardId = getIntent().getStringExtra("month_card_id");
			monthCardRenew = getIntent().getBooleanExtra("month_card_renew", false);
			monthOrderId = getIntent().getStringExtra("month_order_id");
			monthTypeId = getIntent().getStringExtra("month_type_id");
			monthSectionId = getIntent().getStringExtra("month_section_id");
		}
	}

	@Override
	public void initView() {
		/** 标题栏 */
		AppUiUtil.initTitleLayout("支付", this,true,null);
		// On the first call mPayListAdapter is still null, so setPayLayoutVisibility does nothing
		// here; canShowBalance at the end decides the list's visibility.
		llPyaCoundDown.setVisibility(View.GONE);
		setPayLayoutVisibility(View.GONE);
		PayConfigure pay = Configurator.getConfigure().getPay();
		if (pay != null) {
			// The adapter is built once; when handleUserBalance calls initView again, the existing
			// list and its selection are kept.
			if (mPayListAdapter == null) {
				List<ItemConfigure> list = pay.getList();
				mPayListAdapter = new PayListAdapter(this, list, false);
				mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
				mRecyclerView.setAdapter(mPayListAdapter);
				mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
						// A tap selects the method by its configured flag, then recomputes the
						// amount shown and the pay button's state.
						setPayWayType(mPayListAdapter.getListItem(position).getFlag());
					}

					@Override
					public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
						return false;
					}
				});
			}
		}
		mPayMoneyTv.setText(getString(R.string.rmb, MathsUtil.formatMoneyData(mShouldPayMoney + "")));
		mBalanceMoneyTv.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(mBalanceMoney + "")));

		mAddressTv.setText(orderAddress);
		// Apply, renew and arrears flows show no countdown.
		if (INTENT_FROM_FLAG_APPLY_PARK ==intForFrom || INTENT_FROM_FLAG_RENEW_PARK == intForFrom || INTENT_FROM_FLAG_BACK == intForFrom) {
		} else if (INTENT_FROM_FLAG_SCAN_BACK == intForFrom || INTENT_FROM_FLAG_OTHER_BACK == intForFrom || intForFrom == INTENT_FROM_FLAG_AUTO_PAY_POST) {
			try {
				// The countdown runs only for an ongoing order with a positive effectiveduration,
				// read as minutes: 5 gives 5 × 60 × 1000 = 300000 ms.
				if (isOrderGoing && null != orderInfo && orderInfo.effectiveduration > 0) {//有停车收费的标识
					llPyaCoundDown.setVisibility(View.VISIBLE);
					// Stopping before starting means every initView call restarts the timer from
					// the full duration.
					cvPay.stop();
					cvPay.start(orderInfo.effectiveduration * 60L * 1000L);
					cvPay.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
						@Override
						public void onEnd(CountdownView cv) {
							// After expiry, isCountStop blocks payment in onPayMoney, and the
							// dialog closes the screen.
							cvPay.stop();
							isCountStop = true;
							showCountDownDialog();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Must run after the adapter exists, because compareMoney and canPay read the list's
		// visibility and selection.
		canShowBalance();

		setOnInteractListener();
	}

	/**
	 * Hidden and unselected when there is no usable balance. Otherwise the row is shown and
	 * pre-selected only if mixed payment is allowed or the balance covers the amount; for example,
	 * balance 3 against 10 with mixed payment off is shown but unselected.
	 */
	protected void canShowBalance() {
		if (!hasBalance()) {//余额不足
			mBalanceRl.setVisibility(View.GONE);
			mBalanceRl.setSelected(false);
		} else {
			if (isMixedPayment || isEnoughBalance()) {//可组合支付或余额充足时选中，否则显示但不选中
				mBalanceRl.setSelected(true);
			} else {
				mBalanceRl.setSelected(false);
			}
			mBalanceRl.setVisibility(View.VISIBLE);
		}

		compareMoney();
		canPay();
	}

	/**
	 * True only when balance payment is enabled and the balance is strictly above zero; a balance
	 * of 0.00 counts as none.
	 */
	protected boolean hasBalance() {
		return hasBalancePayment && mBalanceMoney.compareTo(new BigDecimal("0.00")) == 1;
	}

	/**
	 * True when balance ≥ amount due. Equal values count as enough, and compareTo ignores scale,
	 * so 10.00 against 10 passes.
	 */
	protected boolean isEnoughBalance() {
		return !(mBalanceMoney.compareTo(mShouldPayMoney) == -1);
	}

	@Override
	public void initReq() {
		super.initReq();
		// Skipped when balance payment is off, so no balance refresh reaches handleUserBalance
		// from here.
		if(hasBalancePayment) {
			mPresenter.reqBalance();
		}
	}

	/**
	 * Recomputes mRealPayMoney and passes it to the adapter, formatted with the yuan suffix, so
	 * the list shows what the third party will charge.
	 */
	private void refreshMoney() {
		if (mRealPayMoney != null && mPayListAdapter != null) {
			countMoney();

			String moneyStr = MathsUtil.formatMoneyData(String.valueOf(mRealPayMoney)).concat("元");
			mPayListAdapter.setMoneyStr(moneyStr);
			mPayListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置支付方式，为 null 时加载默认支付方式
	 */
	public void setPayWayType(String payType) {
		// A null type loads the adapter's default method; in both cases the amount and the pay
		// button are refreshed afterwards.
		if (mPayListAdapter != null) {
			if (payType == null) {
				mPayListAdapter.loadDefaultPayType();
			} else {
				mPayListAdapter.setPayType(payType);
			}
			refreshMoney();
			mPayListAdapter.notifyDataSetChanged();

			canPay();
		}
	}

	/**
	 * 若清除过选择，保持上一次设置
	 */
	public void restPayWayType() {
		// Re-applies the adapter's current method so that refreshMoney and canPay run again with
		// the new balance selection.
		if (mPayListAdapter != null) {
			setPayWayType(mPayListAdapter.getPayType());
		}
	}

	/**
	 * 清除选择的支付方式
	 */
	public void clearPayWayType() {
		// Unlike setPayWayType, this does not recompute money; only the selection and the button
		// state change.
		if (mPayListAdapter != null) {
			mPayListAdapter.setPayType(null);
			mPayListAdapter.notifyDataSetChanged();

			canPay();
		}
	}

	/**
	 * 是否有第三方支付
	 */
	protected boolean hasThirdPay() {
		// The list counts as a choice only while it is visible and a row is selected, so a
		// selection left over while the balance alone covers the amount is ignored.
		return mPayListAdapter != null && mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE && mPayListAdapter.isSelect();
	}

	/**
	 * Refreshes the amount before changing visibility, so the list never appears with an old
	 * figure; does nothing until the adapter exists.
	 */
	protected void setPayLayoutVisibility(int visibility) {
		if (mPayListAdapter != null && mRecyclerView != null) {
			refreshMoney();
			mRecyclerView.setVisibility(visibility);
		}
	}

	private void setOnInteractListener() {
		mBalanceRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling is allowed only when the balance may be combined or covers the amount
				// by itself; otherwise the row is forced off and a message is shown.
				if (isMixedPayment || isEnoughBalance()) {//可组合支付或余额充足
					mBalanceRl.setSelected(!mBalanceRl.isSelected());
					//第三方支付状态保存
					restPayWayType();

					// Order matters: restPayWayType first refreshes the amount for the new
					// selection, compareMoney then shows or hides the list, and canPay relies on
					// that visibility.
					compareMoney();
					canPay();
				} else {//不可组合支付且余额不足
					mBalanceRl.setSelected(false);
					showMsg("余额不足");
				}
			}
		});

		mPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPayMoney();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK &&
				(INTENT_FROM_FLAG_SCAN_BACK == requestCode || INTENT_FROM_FLAG_OTHER_BACK == intForFrom || intForFrom == INTENT_FROM_FLAG_AUTO_PAY_POST)) {//收费员扫码支付成功，回调然后关闭
			setResult(RESULT_OK);
			finish();
		} else if (resultCode == RESULT_OK && requestCode == INTENT_FROM_FLAG_AUTO_PAY_POST) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 统计实际支付金额
	 */
	private void countMoney() {
		// When the selected balance falls short, the third party pays the difference (10.00 − 3.50
		// = 6.50); otherwise the full amount is used.
		if (mBalanceRl.isSelected()) {//有余额
			if (isEnoughBalance()) {//余额充足
				mRealPayMoney = mShouldPayMoney;
			} else {//余额不足
				mRealPayMoney = mShouldPayMoney.subtract(mBalanceMoney);
			}
		} else {
			mRealPayMoney = mShouldPayMoney;
		}
	}

	/**
	 * A balance that covers the amount hides the third-party list; otherwise the list is shown for
	 * the remainder or the full amount.
	 */
	protected void compareMoney() {
		if (mBalanceRl.isSelected()) {//余额支付，有可能是组合支付
			if (isEnoughBalance()) {//余额充足
				setPayLayoutVisibility(View.GONE);
			} else {
				setPayLayoutVisibility(View.VISIBLE);
			}
		} else {//第三方支付
			setPayLayoutVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enabled when the selected balance covers the amount, or when a visible third-party row is
	 * selected for the remainder or the full amount.
	 */
	protected void canPay() {
		if (mBalanceRl.isSelected()) {//有余额
			if (isEnoughBalance()) {//余额充足
				mPayBtn.setEnabled(true);
			} else {//余额不足
				if (hasThirdPay()) {//有第三方支付（可以组合支付）
					mPayBtn.setEnabled(true);
				} else {
					mPayBtn.setEnabled(false);
				}
			}
		} else {//没余额（纯第三方支付）
			if (hasThirdPay()) {
				mPayBtn.setEnabled(true);
			} else {
				mPayBtn.setEnabled(false);
			}
		}
	}

	/**
	 * 去支付
	 */
	private void toPayMoney() {
		onPayMoney(intForFrom, mRealPayMoney);
	}

	/**
	 * 按余额选中状态执行余额支付、组合支付或纯第三方支付
	 *
	 * @param from
	 * @param realPayMoney
	 */
	protected void onPayMoney(int from, BigDecimal realPayMoney) {
		//停车而且正在停车，并且倒计时已结束
		if (isOrderGoing && (INTENT_FROM_FLAG_SCAN_BACK == intForFrom || INTENT_FROM_FLAG_OTHER_BACK == intForFrom) && isCountStop) {
			// An ongoing scan or proxy order whose countdown has ended cannot be paid; the dialog
			// closes the screen instead.
			showCountDownDialog();
		} else if (mBalanceRl.isSelected()) {//余额支付&&组合支付
			// Re-checks hasBalance at pay time against the current mBalanceMoney.
			if (!hasBalance()) {//是否有余额
				showMsg("余额不足");
			} else if (isEnoughBalance()) {//余额充足
				mPaySceneType = MultiPayInfo.CASE_TYPE_BALANCE;
				mRealPayMoney = mShouldPayMoney;
				payByOwn();
				//余额支付统计
				payBalanceUMAnalyzer(intForFrom);
			} else {//余额不足，组合支付
				// Combined payment: the balance covers part, and the remainder (for example 10.00
				// − 3.50 = 6.50) goes through payByEscrow.
				mPaySceneType = MultiPayInfo.CASE_TYPE_BOTH;
				mRealPayMoney = mShouldPayMoney.subtract(mBalanceMoney);
				payByEscrow();
				//组合支付统计
				payBothUMAnalyzer(intForFrom);
			}
		} else {//无余额，纯第三方支付
			mPaySceneType = MultiPayInfo.CASE_TYPE_THIRD;
			mRealPayMoney = mShouldPayMoney;
			// Analytics are recorded only when payByEscrow actually started a payment, which a
			// non-null result signals.
			MultiPayInfo multiPayInfo = payByEscrow();
			//已发起支付时统计
			if (multiPayInfo != null) {
				payThirdUMAnalyzer(intForFrom, multiPayInfo.getSelectType());
			}
		}
	}

	/**
	 * 余额支付，umeng+
	 */
	protected void payBalanceUMAnalyzer(int from) {
		// One event per source flag; scan and proxy share event names, and the other sources
		// record nothing.
		switch (from) {
			case INTENT_FROM_FLAG_BACK:
				UMAnalyzer.onEvent(mContext, "Overdue_balance");
				break;
			case INTENT_FROM_FLAG_SCAN_BACK:
				UMAnalyzer.onEvent(mContext, "onbehalf_balance");
				break;
			case INTENT_FROM_FLAG_OTHER_BACK:
				UMAnalyzer.onEvent(mContext, "onbehalf_balance");
				break;
			default:
				break;
		}
	}

	/**
	 * 组合支付，umeng+
	 */
	protected void payBothUMAnalyzer(int from) {
		switch (from) {
			case INTENT_FROM_FLAG_BACK:
				UMAnalyzer.onEvent(mContext, "Overdue_combination");
				break;
			case INTENT_FROM_FLAG_SCAN_BACK:
				UMAnalyzer.onEvent(mContext, "onbehalf_combination");
				break;
			case INTENT_FROM_FLAG_OTHER_BACK:
				UMAnalyzer.onEvent(mContext, "onbehalf_combination");
				break;
			default:
				break;
		}
	}

	/**
	 * 第三方支付 umeng+
	 */
	protected void payThirdUMAnalyzer(int from, String type) {
		// Third-party events also depend on the selected pay-type string; unknown types and the
		// trial flow record nothing.
		switch (from) {
			case INTENT_FROM_FLAG_BACK:
				if ("ITEM_PAY_ALIPAY".equals(type)) {
					UMAnalyzer.onEvent(mContext, "Overdue_alipay");
				} else if ("ITEM_PAY_WECHAT".equals(type)) {
					UMAnalyzer.onEvent(mContext, "Overdue_wechat");
				}
				break;
			case INTENT_FROM_FLAG_SCAN_BACK:
				if ("ITEM_PAY_ALIPAY".equals(type)) {
					UMAnalyzer.onEvent(mContext, "onbehalf_alipay");
				} else if ("ITEM_PAY_WECHAT".equals(type)) {
					UMAnalyzer.onEvent(mContext, "onbehalf_wechat");
				}
				break;
			case INTENT_FROM_FLAG_OTHER_BACK:
				if ("ITEM_PAY_ALIPAY".equals(type)) {
					UMAnalyzer.onEvent(mContext, "onbehalf_alipay");
				} else if ("ITEM_PAY_WECHAT".equals(type)) {
					UMAnalyzer.onEvent(mContext, "onbehalf_wechat");
				}
				break;
			case INTENT_FROM_FLAG_AUTO_PAY_POST:
				break;
			default:
				break;
		}
	}

	protected void showCountDownDialog() {
		// Timeout dialog whose callback finishes the screen, so the user has to fetch the order
		// again.
		showOnlyMsgDialog("支付已取消,请重新获取订单信息", "支付超时", new PubDialogHelper.PubDialogListener() {
			@Override
			public void callBack() {
				mContext.finish();
			}
		}, false);
	}

	/**
	 * Proxy payments send "1" and every other source sends "0"; the value goes into the arrears,
	 * back-charge and underway-order requests.
	 */
	public static String getissubstitute(int fromFlag) {
		return fromFlag == INTENT_FROM_FLAG_OTHER_BACK ? "1" : "0";
	}

	/**
	 * 余额支付
	 */
	protected void payByOwn() {
		// Rejects only negative amounts, so zero is allowed here, whereas payByEscrow requires
		// more than zero.
		if (mRealPayMoney.compareTo(new BigDecimal("0.00")) == -1) {
			showMsg("支付金额有误");
			return;
		}

		MultiPayInfo multiPayInfo = new MultiPayInfo("TYPE_OWN");
		multiPayInfo.paytype = "1";
		multiPayInfo.setPaySceneType(mPaySceneType);
		onPayByOwn(intForFrom, multiPayInfo, mRealPayMoney);
	}

	/**
	 * Routes a balance payment by source: arrears, scan and proxy go to the underway-order or
	 * arrears request depending on isOrderGoing, and apply, renew, trial and month card each call
	 * their own request.
	 */
	protected void onPayByOwn(int from, MultiPayInfo multiPayInfo, BigDecimal realPayMoney) {
		//停车欠费
		if (INTENT_FROM_FLAG_BACK == from
				|| INTENT_FROM_FLAG_SCAN_BACK == from
				|| INTENT_FROM_FLAG_OTHER_BACK == from) {
			if (isOrderGoing) {//收费员扫码
				payOrderUnderway(multiPayInfo);
			} else {//逃费支付
				reqBackArrearsByOwn(multiPayInfo);
			}
		} else if (INTENT_FROM_FLAG_APPLY_PARK == from) {//申请停车
			reqPreApply();
		} else if (INTENT_FROM_FLAG_RENEW_PARK == from) {//续期申请
			reqPreRenew();
		} else if (INTENT_FROM_FLAG_AUTO_PAY_POST == from) {//体验套餐
			// The trial-package balance path sends paytype "1" with the whole order entity and no
			// amount.
			reqParkFreePay("1");
		} else if (INTENT_FROM_FLAG_APPLY_CARD == from) {//申请月卡
			payMonthCardOrder(multiPayInfo);
		}
	}

	/**
	 * 返回 <code>null</code> 表示未发起支付
	 */
	protected MultiPayInfo payByEscrow() {
		MultiPayInfo multiPayInfo;
		// Third-party payment needs an amount strictly above zero; otherwise a message is shown
		// and null is returned.
		if (mRealPayMoney.compareTo(new BigDecimal("0.00")) != 1) {
			showMsg("支付金额有误");
			multiPayInfo = null;
		} else if (mPayListAdapter != null && mPayListAdapter.isSelect()) {
			String payType = mPayListAdapter.getPayType();
			if (!hasThirdPay() || payType != null) {
				multiPayInfo = new MultiPayInfo(payType);
				// An unusable pay type yields null, which also stops onPayMoney from recording
				// analytics.
				if (!multiPayInfo.isUsable()) {
					multiPayInfo = null;
				} else {
					multiPayInfo.setPaySceneType(mPaySceneType);
					// The chosen method is saved to preferences before the request is sent.
					SettingPreferences.getInstance().setUserPayWay(payType);
					onPayByEscrow(intForFrom, multiPayInfo, mRealPayMoney);
				}
			} else {
				multiPayInfo = null;
			}
		} else {
			multiPayInfo = null;
		}
		return multiPayInfo;
	}

	protected void onPayByEscrow(int from, MultiPayInfo multiPayInfo, BigDecimal realPayMoney) {
		// Same routing as onPayByOwn for these flows, except that arrears not in progress go
		// through reqBackOrder, keyed by arrearId.
		if (INTENT_FROM_FLAG_SCAN_BACK == from || INTENT_FROM_FLAG_OTHER_BACK == from || INTENT_FROM_FLAG_BACK == from) {//收费员扫码支付，逃费补缴
			if (isOrderGoing) {//收费员扫码
				payOrderUnderway(multiPayInfo);
			} else {//逃费支付
				reqBackOrder(multiPayInfo);
			}
		} else if (INTENT_FROM_FLAG_AUTO_PAY_POST == from) {//体验套餐支付
			// Trial-package third-party payment is sent only for an ongoing order; otherwise
			// nothing happens and no message is shown.
			if (isOrderGoing) {
				prepaymentparkFreePay(multiPayInfo);
			}
		} else if (INTENT_FROM_FLAG_APPLY_PARK == from || INTENT_FROM_FLAG_RENEW_PARK == from) {
			// The apply type is "1" for a new application and "2" for a renewal.
			reqPreChannelApply((INTENT_FROM_FLAG_APPLY_PARK == from ? "1" : "2"), multiPayInfo);
		} else if (INTENT_FROM_FLAG_APPLY_CARD == from) {
			payMonthCardOrder(multiPayInfo);
		}
	}

	/**
	 * 欠费订单余额补缴
	 */
	private void reqBackArrearsByOwn(MultiPayInfo multiPayInfo) {
		// The balance arrears payment identifies the order by orderId, while reqBackOrder uses
		// arrearId.
		ParamPayModel model = new ParamPayModel(multiPayInfo, String.valueOf(mRealPayMoney), orderId, getissubstitute(intForFrom));
		model.couponno = couponno;
		mPresenter.reqArrearsOwn(model);
	}

	/**
	 * 欠费订单第三方支付
	 */
	private void reqBackOrder(MultiPayInfo multiPayInfo) {
		ParamPayModel model = new ParamPayModel(multiPayInfo, String.valueOf(mRealPayMoney), arrearId, getissubstitute(intForFrom));
		model.couponno = couponno;
		reqBackChargeNum(model);
	}

	/**
	 * Protected hook; overriding it changes only how the third-party arrears request is sent.
	 */
	protected void reqBackChargeNum(ParamPayModel model) {
		mPresenter.reqBackChargeNum(model);
	}

	/**
	 * 支付申请停车订单
	 */
	private void reqPreApply() {
		// The duration is timeNum × 60 truncated to int (1.5 becomes "90"). The plate, vehicle
		// type and pay type are then cached as defaults.
		mPresenter.reqPreApply(parkStr, (int)(timeNum*60f) + "", vehicletype, reComId, String.valueOf(mRealPayMoney), couponno, carInfo);
		setDefaultCacheType();
	}

	/**
	 * 支付申请续期订单
	 */
	private void reqPreRenew() {
		// Renewal by balance sends only the park string, the duration and the company id, with no
		// amount or coupon.
		mPresenter.reqApplyRenew(parkStr, (int)(timeNum*60f) +"", reComId);
	}

	/**
	 * 组合支付申请停车
	 */
	private void reqPreChannelApply(String applyType, MultiPayInfo multiPayInfo) {
		setDefaultCacheType();
		mPresenter.reqPreEscrowApply(parkStr, (int)(timeNum*60f) + "", vehicletype, String.valueOf(mRealPayMoney), applyType, reComId, couponno, carInfo, multiPayInfo);
	}

	/**
	 * Saves the plate (when a car is known), the vehicle type and pay type "1" as the user's
	 * defaults.
	 */
	private void setDefaultCacheType() {
		if (carInfo != null) {
			SettingPreferences.getInstance().setDefaultCarPlate(carInfo.getCarnumber());
		}
		SettingPreferences.getInstance().setDefaultCarType(vehicletype);
		SettingPreferences.getInstance().setDefaultPayType("1");
	}

	/**
	 * 支付停车费用
	 */
	private void payOrderUnderway(MultiPayInfo multiPayInfo) {
		String issubstitute = getissubstitute(intForFrom);
		// Every order field comes from orderInfo, which only the scan, proxy and trial flows load;
		// the amount is the current mRealPayMoney.
		mPresenter.payOrderUnderway(orderInfo.orderid, orderInfo.comid,
				orderInfo.berthcode, issubstitute, orderInfo.mebid,
				"3", orderInfo.cartype, orderInfo.carplate,
				orderInfo.applyduration, String.valueOf(mRealPayMoney), multiPayInfo);
	}

	/**
	 * 申请月卡
	 */
	private void payMonthCardOrder(MultiPayInfo multiPayInfo) {
		// Without a card id, nothing is sent and no message is shown.
		if (monthCardId == null || mRealPayMoney == null) {
			return;
		}
		if (monthCardRenew) {
			mPresenter.payMonthCardOrderRenew(monthCardId, monthOrderId, monthTypeId, monthSectionId, String.valueOf(mRealPayMoney), multiPayInfo);
		} else {
			mPresenter.payMonthCardOrder(monthCardId, String.valueOf(mRealPayMoney), multiPayInfo);
		}
	}

	/**
	 * 余额支付 体验套餐
	 */
	private void reqParkFreePay(String paytype) {
		mPresenter.parkFreePay(paytype, orderInfo);
	}

	/**
	 * 第三方支付 体验套餐
	 */
	private void prepaymentparkFreePay(MultiPayInfo multiPayInfo) {
		mPresenter.prepaymentparkFreePay(orderInfo, String.valueOf(mRealPayMoney), multiPayInfo);
	}

	@Override
	public void handleUserBalance(Double balance) {
		//刷新界面
		mBalanceMoneyTv.setText(MathsUtil.formatMoneyData(String.valueOf(balance)).concat("元"));
		// The label updates at once. Only when the server value differs from the cached balance is
		// it stored (formatted by DataFormatUtil) and the screen rebuilt.
		if (mBalanceMoney.compareTo(new BigDecimal(String.valueOf(balance))) != 0) {
			SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(balance));
			// Reads the stored string back, so mBalanceMoney equals the cached value exactly.
			mBalanceMoney = new BigDecimal(SettingPreferences.getInstance().getUserBalance());
			// Runs initView again, which re-evaluates balance selection, list visibility and the
			// pay button and restarts any countdown; the adapter is reused.
			initView();
		}
	}
}
