/*
 * Runs the start-parking and renewal screen: the user types a berth code into a segmented input,
 * then chooses vehicle type, billing method, trailer plate and a duration, sees the fee and
 * discounts, and submits. Input handlers update fragment state (berth code, hours, the checked
 * flags in the two type lists, the selected plate) and then call reqBerthInfos or reqPreAccount,
 * which forward to FastRoadPresenter. That presenter is wired to pay, coupon and promotion
 * presenters in initPresenter and answers through the IViewSub callbacks such as setPayMode,
 * showDiscount and setCouponList. The intent extra "type" sets the channel: 0 is normal parking,
 * and any other value hides the type lists and forces prepay. A camera-permission flow drives a
 * flashlight checkbox.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.FastPlateAdapter;
import com.lanlatro.epark.activity.adapter.FastTypeAdpater;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.presenter.FastRoadPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListPayTypeView;
import com.lanlatro.epark.view.numberpicker.NumberPickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher processor uses this annotation to generate
 * FastRoadFragmentPermissionsDispatcher, which the flashlight listener and
 * onRequestPermissionsResult both call; the methods annotated below are its callbacks.
 */
@RuntimePermissions//必须加  6.0权限
public class FastRoadFragment extends BasisFragment<FastRoadPresenter> implements AdapterView.OnItemClickListener, FastRoadContract.IViewSub, PayContract.IViewSub, CouponContract.IViewSub {
    @BindView(R.id.layout_car_type)
    View mLayoutCarType;//车型布局
    @BindView(R.id.checkbox_car_type)
    CheckBox mCbCarType;
    /**
     * Option list opened and closed by mCbCarType through setChecked; its ListView reports clicks
     * to this fragment's onItemClick.
     */
    @BindView(R.id.list_view_car_type)
    ListPayTypeView mLvCarType;
    @BindView(R.id.checkbox_pay_type)
    CheckBox mCbPayWay;//计费
    @BindView(R.id.list_view_pay_way)
    ListPayTypeView mLvPayWay;
    @BindView(R.id.layout_pay_way)
    View mLayoutPayWay;

    /**
     * Shown only while prepay layouts are on, through setPreView.
     */
    @BindView(R.id.layout_picker)
    View mLayoutPicker;// 时间控件父布局
    @BindView(R.id.view_time_picker)
    NumberPickerView mTimePicker;//自定义时间选择器
    @BindView(R.id.apply_btn)
    Button mBtnApply;//提交点击
    @BindView(R.id.layout_actual_pay)
    View mLayoutActualPay;//实收金额父布局
    @BindView(R.id.tx_actual_pay)
    TextView mTextActualPay;//实际支付
    @BindView(R.id.layout_should_pay)
    View mLayoutShouldPay;//应收金额布局
    @BindView(R.id.tx_should_pay)
    TextView mTextShouldPay;//应收金额
    @BindView(R.id.tx_discount_rate)
    TextView mTextDiscountRate;//优惠率
    @BindView(R.id.tx_discount_price)
    TextView mTextDiscountPrice;//优惠价格

    @BindView(R.id.layout_events)
    View mLayoutEvents;//优惠劵、洗车整体布局
    @BindView(R.id.layout_discount)
    View mLayoutDiscount;//优惠
    @BindView(R.id.layout_coupon)
    View mLayoutCoupon;//优惠劵
    @BindView(R.id.layout_divider)
    View mLayoutDivider;//分隔线
    @BindView(R.id.tx_coupon_count)
    TextView mTextCouponCount;//优惠劵的张数
    @BindView(R.id.tx_coupon_price)
    TextView mTextCouponPrice;//实际优惠金额

    /**
     * showDiscount shows the discount block in the normal channel only while this view is already
     * visible, so its visibility, set by showApplyTime and setPreView, gates the discount display.
     */
    @BindView(R.id.tx_berth_time)
    TextView mTextBerthTime;//参考准停时间
    @BindView(R.id.tx_berth_energy_tips)
    TextView mTextBerthEnergyTips;//新能源减免
    @BindView(R.id.fast_road_scroll_view)
    ScrollView mScrollView;//滚动
    @BindView(R.id.tx_berth_tips)
    TextView mTextBerthTips;//泊位提示信息
    @BindView(R.id.view_edit_group)
    GroupEditTextViewNew mGroupEdit;

    /**
     * initData turns a missing or empty DATA extra into "", and setBerthByInput overwrites the
     * field with each new input; reqPreAccount compares its length with PARK_NUM_TYPE.
     */
    private String mBerthCode = "";// 泊位编号
    /**
     * Set from the picker by loadDefaultPicker and by the picker callback. isCommitEnable needs it
     * above 0 for prepay, and reqPreAccount asks for a price only above 0.1.
     */
    private float mTimeHours = 0.5f;// 泊位时长--选中小时 默认0.5小时
    /**
     * 0 means normal parking. getSelectedCarType and getSelectedPayType re-read it from the intent
     * on every call, so it always follows the host intent.
     */
    protected int mChannel;
    /**
     * The checked flag on each item is the only record of which option is selected; loadPayWay,
     * checkEnergyType and onItemClick change it, and the adapter displays it.
     */
    protected List<ResPark.SelectTypeInfo> mPayWayList = new ArrayList<>();//支付方式项
    /**
     * Same selection model as mPayWayList; getSelectedCarType reads the checked flags back.
     */
    protected List<ResPark.SelectTypeInfo> mCarTypeList = new ArrayList<>();//车辆类型项

    protected FastTypeAdpater mCarTypeAdapter;//车辆类型适配器
    protected FastTypeAdpater mPayWayAdapter;//支付方式适配器

    //挂车车牌号适配器
    FastPlateAdapter mPlateAdapter;
    //选中的挂车车牌号信息
    BindCarInfo mBindCarInfo;

    /**
     * Pay-type codes compared with SelectTypeInfo.type; onSelectTypeByUM also compares car-type
     * codes against these two values.
     */
    public static final String FLAG_PRE_STR = "1";//预付
    public static final String FLAG_POST_STR = "2";//后付
    // 车位编号长度
    public static final int PARK_NUM_TYPE_DEFAULT = 6;
    /**
     * Static, so every instance shares it, and it holds whatever the most recent initBerthType
     * set; the length checks in setBerthNum, setBerthByInput and reqPreAccount all read it.
     */
    public static int PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;//默认6位
    private String mCityId;
    @BindView(R.id.checkbox_car_plate)
    CheckBox mCbCarPlate;//车牌选择
    @BindView(R.id.list_view_car_plate)
    ListPayTypeView mLvCarPlate;
    @BindView(R.id.layout_car_plate)
    View mLayoutCarPlate;
    @BindView(R.id.checkbox_light)
    CheckBox mCbLight;//闪光灯
    public static final String DATA = "data";

    //region 初始化与加载
    public static FastRoadFragment newInstance() {
        return newInstance(null);
    }

    /**
     * When Subclass.getObject returns an instance, that instance is used instead of a new
     * FastRoadFragment. Arguments are attached only when args is non-null.
     */
    public static FastRoadFragment newInstance(Bundle args) {
        FastRoadFragment fragment = Subclass.getObject(FastRoadFragment.class);
        if (fragment == null)
            fragment = new FastRoadFragment();
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_road;
    }

    /**
     * initPresenter calls this factory to build the main presenter; a subclass may return its own
     * presenter from it.
     */
    protected FastRoadPresenter getFastRoadPresenter() {
        return new FastRoadPresenter(getContextV(), this, new FastParkModel());
    }

    /**
     * Builds the main presenter first, then the pay, coupon and promotion presenters. Each one is
     * registered with addOtherPs and handed to the main presenter, and each uses this fragment as
     * its view, which is why the class implements three IViewSub interfaces. initPromotion is
     * started at once, and loadPayWay later reads the resulting tips through
     * mPresenter.getPromotionTips.
     */
    @Override
    public void initPresenter() {
        mPresenter = getFastRoadPresenter();
        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);
        CouponPresenter couponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(couponPresenter);
        mPresenter.setCouponPresenter(couponPresenter);

        PromotionPresenter promotionPresenter = new PromotionPresenter(mContext, this, new PubModel());
        addOtherPs(promotionPresenter);
        mPresenter.setPromotionPresenter(promotionPresenter);
        promotionPresenter.initPromotion();
    }

    /**
     * Reads the host intent: DATA is the berth code, "enable" decides whether the input gets
     * focus, and "type" is the channel. Views are hidden and initBerthType configures the input
     * before setBerthNum fills it, because setBerthByInput compares the code's length with the
     * PARK_NUM_TYPE that initBerthType sets.
     */
    @Override
    public void initData() {
        hideAllViews(true);

        initBerthType();
        FastParkActivity fastActivity = getContextV();
        mBerthCode = fastActivity.getIntent().getStringExtra(DATA);
        boolean enable = fastActivity.getIntent().getBooleanExtra("enable", true);
        mBerthCode = !TextUtils.isEmpty(mBerthCode) ? mBerthCode : "";
        mChannel = fastActivity.getIntent().getIntExtra("type", 0);
        // Only channel 1 takes this branch. Any other nonzero channel runs the else branch, while
        // the other methods still treat it as non-normal. The presenter's number-valid flag, which
        // isCommitEnable requires, is set before the code is applied.
        if (mChannel == 1) {
            fastActivity.setTitle("续费");
            setPayWayText("预付费");
            mPresenter.setValidNumber(true);// 修改车位验证条件
            setBerthNum(mBerthCode, false);
            AppUiUtil.hideKeyBoard(getActivity());
        } else {
            // The city is remembered so onResume can detect a change. The type lists may still be
            // empty here; setPayMode refills and reloads them when the presenter delivers data.
            // Submit starts disabled.
            mCityId = CitySelectHelper.getDefault().getCurrentCityId();
            boolean isReserve = getContextV().getIntent().getBooleanExtra("isReserve", false);
            fastActivity.setTitle(isReserve ? "次日预约" : "我要停车");
            // A colour id of 0 is skipped, so the title keeps its default colour.
            int color = ResourceManager.getColorId(getActivity(), "fast_park_text_color");
            if (color != 0) fastActivity.setTitleColor(getResources().getColor(color));
            setTipsAllowTime(null);
            loadCarType();
            loadPayWay();
            checkEnergyType();
            setCommitBg(false);
            setBerthNum(mBerthCode, enable);
        }
    }

    @Override
    public void initView(View view) {
        //友盟
        UMAnalyzer.onEvent(mContext, "Park_page");

        //泊位编号
        mGroupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String str) {
                setBerthByInput(str);
            }
        });
        //时间选择器
        mTimePicker = (NumberPickerView) view.findViewById(R.id.view_time_picker);
        // Runs before the picker listener is attached, so the default duration sets mTimeHours
        // without requesting a price.
        loadDefaultPicker();
        mTimePicker.setPickerSelector(new NumberPickerView.NumberPickerListener() {
            @Override
            public void select(float times) {
                mTimeHours = times;
                reqPreAccount();//计算预支付费用
            }
        });
        //车型选择
        mCbCarType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbCarType, mLvCarType.getVisibility() == View.GONE);
            }
        });
        //计费方式
        mCbPayWay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbPayWay, mLvPayWay.getVisibility() == View.GONE);
            }
        });
        //车牌
        mCbCarPlate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(mCbCarPlate, mLvCarPlate.getVisibility() == View.GONE);
            }
        });
        //闪光灯
        mCbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FastRoadFragmentPermissionsDispatcher.getPermissionWithCheck(FastRoadFragment.this);
            }
        });
    }
    //endregion

    //region 泊位编号，泊位类型

    /**
     * 初始化泊位编号
     */
    private void initBerthType() {
        String berthCodeType = SettingPreferences.getInstance().getBerthCodeType();
        List<Integer> nums = new ArrayList<>();
        if (!TextUtils.isEmpty(berthCodeType)) {
            PARK_NUM_TYPE = berthCodeType.length();
            for (int i = 0; i < PARK_NUM_TYPE; i++) {
                String indexStr = berthCodeType.substring(i, i + 1);
                if ("1".equals(indexStr))
                    nums.add(i);//含有字符位
            }
        } else {
            PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
        }
        int size = nums.size();
        Integer[] indexNums = nums.toArray(new Integer[size]);
        mGroupEdit.setGroParkNumType(PARK_NUM_TYPE).//位置个数
                setGroCharLoc(indexNums);//字符位置
    }

    /**
     * A null code changes nothing. Otherwise the text is set and run through setBerthByInput. The
     * soft keyboard is requested visible while the code is shorter or longer than PARK_NUM_TYPE
     * and hidden when it matches; for example, 3 of 6 characters shows it.
     */
    private void setBerthNum(String berthNum, boolean isFocus) {
        if (berthNum != null) {
            mGroupEdit.setTextStr(berthNum, isFocus);
            if (isFocus) mGroupEdit.clearFocus();
            setBerthByInput(berthNum);
            getActivity().getWindow().setSoftInputMode(berthNum.length() != PARK_NUM_TYPE
                    ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE :
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//是否弹出软键盘
        }
    }

    //输入编号
    private void setBerthByInput(String str) {
        mBerthCode = str;
        if (mBerthCode.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
            setTipsAllowTime(null);
            hideAllViews(true);
        } else {
            setCommitBg(false);
            reqBerthInfos();
        }
    }

    /**
     * 显示/隐藏布局
     *
     * @param isHide
     */
    private void hideAllViews(boolean isHide) {
        final int visibility = isHide ? View.GONE : View.VISIBLE;
        mLayoutCarType.setVisibility(visibility);
        mLvCarType.setVisibility(visibility);

        mLayoutCarPlate.setVisibility(visibility);
        mLvCarPlate.setVisibility(visibility);

        mLayoutPayWay.setVisibility(visibility);
        mLvPayWay.setVisibility(visibility);

        mLayoutPicker.setVisibility(visibility);
        mTextBerthTime.setVisibility(visibility);
        mTextBerthEnergyTips.setVisibility(visibility);

        mLayoutShouldPay.setVisibility(visibility);
        mLayoutActualPay.setVisibility(visibility);

        setCarTypeText(null);

        if (isHide) {
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            mPresenter.reSetMony();
            showLayoutVisibility(visibility, visibility);
        }
    }


    /**
     * 显示或隐藏优惠劵、优惠
     *
     * @param discountVisibility 优惠 布局是否显示
     * @param couponVisibility   优惠劵布局是否显示
     */
    private void showLayoutVisibility(Integer discountVisibility, Integer couponVisibility) {
        if (discountVisibility != null)
            mLayoutDiscount.setVisibility(discountVisibility);
        if (couponVisibility != null)
            mLayoutCoupon.setVisibility(couponVisibility);

        Integer discountVis = mLayoutDiscount.getVisibility();
        Integer couponVis = mLayoutCoupon.getVisibility();
        if (discountVis == View.VISIBLE || couponVis == View.VISIBLE) {
            if (isHasCouponForTaizhouPost()) {//是否有优惠券
                mLayoutActualPay.setVisibility(View.GONE);
            } else {
                mLayoutActualPay.setVisibility(View.VISIBLE);
            }
            // Inside this branch at least one value is VISIBLE, so equal values mean both are
            // visible and the divider separates them; VISIBLE against GONE or INVISIBLE hides it.
            if (discountVis.equals(couponVis)) {
                mLayoutDivider.setVisibility(View.VISIBLE);
            } else {
                mLayoutDivider.setVisibility(View.GONE);
            }
            mLayoutEvents.setVisibility(View.VISIBLE);
        } else {
            mLayoutEvents.setVisibility(View.GONE);
            mLayoutActualPay.setVisibility(View.GONE);
            mLayoutDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty tip clears the shared tips text; setInvContent writes to the same view, so
     * the last call wins.
     */
    @Override
    public void setTipsAllowTime(String tipsAllowTime) {
        mTextBerthTips.setText(TextUtils.isEmpty(tipsAllowTime) ? "" : tipsAllowTime);
    }

    @Override
    public void setInvContent(String berthInvalidStr) {
        mTextBerthTips.setText(TextUtils.isEmpty(berthInvalidStr) ? "" : berthInvalidStr);
    }

    //endregion

    //region 优惠券,车型计费，价格


    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfo, ResCouponEntity entity) {

    }

    /**
     * 更新优惠劵布局
     *
     * @param isInit true为无优惠劵请求
     * @param res
     */
    @Override
    public void setCouponList(boolean isInit, ResCouponList res) {
        if (mChannel != 0) {
            showLayoutVisibility(null, View.GONE);
            return;
        }

        if (isHasCouponForTaizhouPost()) {
            if (res != null && res.usablecount >= 0) {
                mTextCouponCount.setVisibility(View.GONE);
                mTextCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_14));
                mTextCouponPrice.setText(String.format("%s张可用", res.usablecount));
                showLayoutVisibility(null, View.VISIBLE);
            } else {
                showLayoutVisibility(null, View.GONE);
            }
        } else {
            boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();
            if (FLAG_POST_STR.equals(getSelectedPayType()) || !supportCoupon) {//信用付
                showLayoutVisibility(null, View.GONE);
            } else {
                if (res != null && res.usablecount >= 0) {//有优惠卷
                    loadCouponMoneyState();
                    setCouponCount(res.usablecount);
                    showLayoutVisibility(null, View.VISIBLE);
                } else {//没有优惠卷
                    showLayoutVisibility(null, View.GONE);
                }
            }
        }
    }

    /**
     * 计算优惠券的价格
     */
    private void loadCouponMoneyState() {
        String couponMoney = mPresenter.getCouponPrice();
        boolean isCouponUsable = mPresenter.isCouponUsable();
        if (!isCouponUsable) {
            setCouponPrice(null, false);
        } else if (TextUtils.isEmpty(couponMoney)) {
            setCouponPrice("未使用", false);
        } else {
            setCouponPrice(couponMoney, true);
        }

        String actualMoney = mPresenter.getActualPrice();//实际停车价格
        mTextActualPay.setText(MathsUtil.formatMoneyData(actualMoney));//实际支付价格
    }

    /**
     * 设置优惠券的价格
     *
     * @param price
     * @param selected
     */
    private void setCouponPrice(String price, boolean selected) {
        if (!isHasCouponForTaizhouPost() && mTextCouponPrice != null) {
            mTextCouponPrice.setText(price == null ? "" : price);
            mTextCouponPrice.setSelected(selected);
        }
    }

    /**
     * A count of zero or less hides the count view. For example, 0 leaves the row without a count,
     * and 3 shows "3张可用".
     */
    private void setCouponCount(int count) {
        if (mTextCouponCount != null) {
            mTextCouponCount.setText(String.format("%s张可用", count));
            mTextCouponCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isHasCouponForTaizhouPost() {
        return false;
    }

    /**
     * 新能源减免
     */
    @Override
    public void showEnergyTips(String tips) {
        if (TextUtils.isEmpty(tips) || !FLAG_PRE_STR.equals(getSelectedPayType())) {
            mTextBerthEnergyTips.setVisibility(View.GONE);
            mTextBerthEnergyTips.setText("");
        } else {
            mTextBerthEnergyTips.setText(tips);
            mTextBerthEnergyTips.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 应收金额
     */
    @Override
    public void showPayAccount(String str) {
        mTextShouldPay.setText(str);
    }

    @Override
    public void showApplyTime(String tip, boolean isDiscount) {
        if (TextUtils.isEmpty(tip) || (!FLAG_PRE_STR.equals(getSelectedPayType()) &&
                !(mChannel != 0 && isDiscount))) {//后付不显示参考时间
            mTextBerthTime.setText("");
            mTextBerthTime.setVisibility(View.GONE);
        } else {
            mTextBerthTime.setText(tip.replaceAll("/", "-"));
            mTextBerthTime.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 显示优惠信息
     * @param isShow true为优惠券，false为无
     */
    @Override
    public void showDiscount(boolean isShow, String shouldpay, String actualpay,
                             String discountprice, String discountrate, boolean isDiscount) {
        if (isShow && isDiscount && (mTextBerthTime.getVisibility() == View.VISIBLE ||
                mChannel != 0)) {
            discountprice = TextUtils.isEmpty(discountprice) ? getString(R.string.discount_rmb_zh,
                    getDiscountPrice(shouldpay, actualpay)) : discountprice;//优惠金额=应付金额-实际支付金额
            mTextDiscountPrice.setText(discountprice);
            mTextShouldPay.setText(MathsUtil.formatMoneyData(shouldpay));
            mTextActualPay.setText(MathsUtil.formatMoneyData(actualpay));
            mTextDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(discountrate)));
            showLayoutVisibility(View.VISIBLE, null);
            loadCouponMoneyState();
        } else {
            showLayoutVisibility(View.GONE, null);
        }
    }

    /**
     * BigDecimal subtraction keeps exact cents, and the result keeps the operands' scale. A
     * positive difference is returned as is. Zero, a negative difference or an empty argument
     * returns "0.00". A non-numeric string throws NumberFormatException.
     */
    public String getDiscountPrice(String shouldPayBefore, String shouldpay) {
        //差值不大于0时优惠为0
        if (!TextUtils.isEmpty(shouldPayBefore) && !TextUtils.isEmpty(shouldpay)) {
            BigDecimal result = new BigDecimal(shouldPayBefore).subtract(new BigDecimal(shouldpay));
            if (result.compareTo(new BigDecimal("0.00")) == 1)
                return result.toString();
        }
        return "0.00";
    }

    @Override
    public void setPayMode(List<ResPark.SelectTypeInfo> payDatas, List<ResPark.SelectTypeInfo> carDatas) {
        mCarTypeList.clear();
        if (carDatas != null && !carDatas.isEmpty())
            mCarTypeList.addAll(carDatas);
        mPayWayList.clear();
        if (payDatas != null && !payDatas.isEmpty())
            mPayWayList.addAll(payDatas);

        setCarTypeText(null);
        loadCarType();
        loadPayWay();
        checkEnergyType();
    }

    /**
     * 设置提交按钮背景
     *
     * @param canCommint
     */
    @Override
    public void setCommitBg(boolean canCommint) {
        mBtnApply.setEnabled(canCommint && isCommitEnable());
    }

    /**
     * 填写编号，计费方式，时间，车牌号传递提交按钮有效
     *
     * @return
     */
    public boolean isCommitEnable() {
        boolean isValidNumber = mPresenter != null && mPresenter.isValidNumber();
        boolean isValidTime = FLAG_PRE_STR.equals(getSelectedPayType()) ?
                mTimeHours > 0 : true;
        boolean isValidPlate = !Configurator.support().isSupportRoadParkingPlate() || mChannel != 0 ||
                mPlateAdapter != null && (!mPlateAdapter.isValidPlate() || mBindCarInfo != null);
        return isValidNumber && isValidTime && isValidPlate;
    }

    /**
     * 请求信息
     */
    protected void reqPreAccount() {
        if (mBerthCode.length() == PARK_NUM_TYPE && mTimeHours > 0.1) {//泊位编号正确
            setCommitBg(true);
            reqParkPrice();//请求预支付金额
        } else {//泊位编号不正确
            setCommitBg(FLAG_PRE_STR.equals(getSelectedPayType()) ? false : true);//预付默认时间有效，提交按钮无效
            mPresenter.reSetMony();
            mTextShouldPay.setText("0.00");
            mTextActualPay.setText("0.00");
            showApplyTime(null, false);
            showEnergyTips(null);
            showLayoutVisibility(View.GONE, View.GONE);
        }
        mPresenter.setResCouponEntity(null);
    }

    /**
     * Null or empty text becomes "".
     */
    protected void setPayWayText(String text) {
        mCbPayWay.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    protected void setCarTypeText(String text) {
        mCbCarType.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * 选择支付方式
     */
    private void loadPayWay() {
        boolean isExpandList = !(mPayWayList == null || mPayWayList.size() <= 1);

        if (mChannel == 0) {
            if (isExpandList) {
                mLayoutPayWay.setVisibility(View.VISIBLE);
                String defaultPayType = SettingPreferences.getInstance()
                        .getDefaultPayType();
                defaultPayType = TextUtils.isEmpty(defaultPayType) ? FastRoadFragment.FLAG_POST_STR : defaultPayType;
                final int size = mPayWayList.size();
                int index = -1;//默认为没有选中啊项
                for (int i = 0; i < size; i++) {
                    final ResPark.SelectTypeInfo selectTypeInfo = mPayWayList.get(i);
                    if (defaultPayType.equals(selectTypeInfo.type)) index = i;
                    if (FastRoadFragment.FLAG_PRE_STR.equals(selectTypeInfo.type)) {
                        String promotionTips = mPresenter.getPromotionTips();
                        if (!TextUtils.isEmpty(promotionTips)) selectTypeInfo.couponTip = promotionTips;
                    }
                }
                if (index != -1) {//设置默认选择项
                    mPayWayList.get(index).checked = true;
                    setChecked(mCbPayWay, false);
                    setPayWayText(mPayWayList.get(index).name);
                } else {
                    setChecked(mCbPayWay, true);
                }
                // The prepay layouts follow the stored default, not the checked item, so when no
                // option matches it they can differ from what getSelectedPayType later returns.
                if (FLAG_PRE_STR.equals(defaultPayType)) {
                    setPreView(true);
                } else {
                    setPreView(false);
                }

                final ListView listView = mLvPayWay.getListView();
                // The adapter is created once and then only notified, so later calls need the same
                // list object to stay in mPayWayList.
                if (mPayWayAdapter == null) {
                    mPayWayAdapter = new FastTypeAdpater(getActivity(), mPayWayList);
                    listView.setAdapter(mPayWayAdapter);
                    listView.setOnItemClickListener(this);//适配器点击也有监听器
                } else {
                    mPayWayAdapter.notifyDataSetChanged();
                }
                // The list is re-measured after each change so all rows fit inside the scroll
                // view.
                AppUiUtil.setListViewHeight(listView, 0);//重新设置listview 显示的高度
            } else {
                mLayoutPayWay.setVisibility(View.GONE);
                mLvPayWay.setVisibility(View.GONE);
                if (FLAG_PRE_STR.equals(getSelectedPayType())
                        && !mPayWayList.isEmpty()) {
                    setPreView(true);
                } else {
                    setPreView(false);
                }
            }
        } else {
            mLayoutPayWay.setVisibility(View.GONE);
            mLvPayWay.setVisibility(View.GONE);
            setPreView(true);//续费显示应收金额布局
        }
    }

    /**
     * 设置车型类型
     */
    public void loadCarType() {
        boolean isExpandList = !(mCarTypeList == null || mCarTypeList.size() <= 1);//默认显示

        if (mChannel == 0) {//正常停车
            if (isExpandList) {
                mLayoutCarType.setVisibility(View.VISIBLE);
                String defaultCarType = SettingPreferences.getInstance().getDefaultCarType();
                defaultCarType = TextUtils.isEmpty(defaultCarType) ? "1" : defaultCarType;
                if (!TextUtils.isEmpty(defaultCarType)) {
                    final int size = mCarTypeList.size();
                    int index = -1;//默认为没有选中啊项目
                    for (int i = 0; i < size; i++) {
                        if (defaultCarType.equals(mCarTypeList.get(i).type)) index = i;
                    }
                    if (index != -1) {//设置默认选择项
                        mCarTypeList.get(index).checked = true;
                        setChecked(mCbCarType, false);
                        setCarTypeText(mCarTypeList.get(index).name);
                    } else {
                        setChecked(mCbCarType, true);
                    }
                } else {
                    setChecked(mCbCarType, true);
                }
                final ListView listView = mLvCarType.getListView();
                if (mCarTypeAdapter == null) {
                    mCarTypeAdapter = new FastTypeAdpater(getActivity(), mCarTypeList);
                    listView.setAdapter(mCarTypeAdapter);
                    listView.setOnItemClickListener(this);
                } else {
                    mCarTypeAdapter.notifyDataSetChanged();
                }
                AppUiUtil.setListViewHeight(listView, 0);//重新设置listview 显示的高度
            } else {
                mLayoutCarType.setVisibility(View.GONE);
                mLvCarType.setVisibility(View.GONE);
            }
        } else {//续费
            mLayoutCarType.setVisibility(View.GONE);
            mLvCarType.setVisibility(View.GONE);
        }
    }

    /**
     * 新能源车辆只能使用后付费，其他车型恢复全部支付方式
     */
    public void checkEnergyType() {
        if (mCarTypeList == null || mPayWayList == null) return;
        ResPark.SelectTypeInfo energyCar = null;
        for (ResPark.SelectTypeInfo car : mCarTypeList) {
            if (car.checked) {
                energyCar = car;
                break;
            }
        }
        if (energyCar != null) {
            if ("4".equals(energyCar.type)) {//是新能源车辆
                ResPark.SelectTypeInfo selectTypeInfo = null;
                for (ResPark.SelectTypeInfo type : mPayWayList) {
                    type.checked = false;
                    type.gone = true;
                    if (selectTypeInfo == null && FLAG_POST_STR.equals(type.type)) {
                        selectTypeInfo = type;
                    }
                }
                if (selectTypeInfo != null) {
                    selectTypeInfo.checked = true;
                    selectTypeInfo.gone = false;
                    setPayWayText(selectTypeInfo.name);
                    setPreView(false);
                    setCouponList(true, null);
                } else {
                    mLayoutPayWay.setVisibility(View.GONE);
                    mLvPayWay.setVisibility(View.GONE);
                }
            } else {
                for (ResPark.SelectTypeInfo type : mPayWayList) {
                    type.gone = false;
                }
            }
            if (mPayWayAdapter != null) {
                final ListView listView = mLvPayWay.getListView();
                AppUiUtil.setListViewHeight(listView, mPayWayAdapter.getCount(), 0);
                mPayWayAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 监听计费方式'适配器项目选择器和项目'
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mLvPayWay.getListView()) {//点击计费方式切换
            int size = mPayWayList.size();
            for (int i = 0; i < size; i++) {
                mPayWayList.get(i).checked = false;
            }
            ResPark.SelectTypeInfo selectTypeInfo = mPayWayList.get(position);
            selectTypeInfo.checked = true;
            onSelectTypeByUM(parent, selectTypeInfo);//友盟
            setPayWayText(selectTypeInfo.name);
            mPayWayAdapter.notifyDataSetChanged();
            setChecked(mCbPayWay, false);
            if (FLAG_PRE_STR.equals(selectTypeInfo.type)) {//预付费方式
                setPreView(true);
            } else {
                setPreView(false);
                setCouponList(true, null);

            }
        } else if (parent == mLvCarType.getListView()) {//点击车型切换
            int size = mCarTypeList.size();
            for (int i = 0; i < size; i++) {
                mCarTypeList.get(i).checked = false;
            }
            ResPark.SelectTypeInfo selectTypeInfo = mCarTypeList.get(position);
            selectTypeInfo.checked = true;
            onSelectTypeByUM(parent, selectTypeInfo);//友盟
            setCarTypeText(selectTypeInfo.name);
            mCarTypeAdapter.notifyDataSetChanged();
            setChecked(mCbCarType, false);
            checkEnergyType();
        } else if (parent == mLvCarPlate.getListView()) {
            if (mPlateAdapter != null) {
                if (mPlateAdapter.isBindItem(position)) {
                    BindPlatesActivity.to(this, 8);
                    return;
                } else {
                    mPlateAdapter.setIndex(position);
                }
                loadBindPlateText();
                setChecked(mCbCarPlate, false);
            } else {
                setChecked(mCbCarPlate, false);
            }
        }
        reqPreAccount();//请求预支付金额
    }

    /**
     * 计费方式或车型选择
     *
     * @param view
     * @param info
     */
    protected void onSelectTypeByUM(View view, ResPark.SelectTypeInfo info) {
        if (view == mLvPayWay.getListView()) {
            if (FLAG_PRE_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_prepay");
            } else if (FLAG_POST_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_postpay");
            }
        } else if (view == mLvCarType.getListView()) {
            if (FLAG_PRE_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_small");
            } else if (FLAG_POST_STR.equals(info.type)) {
                UMAnalyzer.onEvent(mContext, "Park_large");
            }
        }
    }

    /**
     * 显示/隐藏预付费相关布局
     *
     * @param isShow
     */
    protected void setPreView(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mLayoutPicker.setVisibility(visibility);
        mLayoutShouldPay.setVisibility(visibility);
        if (TextUtils.isEmpty(mTextBerthTime.getText()))
            mTextBerthTime.setVisibility(View.GONE);
        else
            mTextBerthTime.setVisibility(visibility);
        if (TextUtils.isEmpty(mTextBerthEnergyTips.getText()))
            mTextBerthEnergyTips.setVisibility(View.GONE);
        else
            mTextBerthEnergyTips.setVisibility(visibility);
    }

    /**
     * 切换按钮文字图标
     *
     * @param checkBox
     * @param open
     */
    protected void setChecked(CheckBox checkBox, boolean open) {
        if (checkBox == mCbCarType) {//车型checkBox
            mCbCarType.setChecked(open);
            mLvCarType.setVisibility(!open ? View.GONE : View.VISIBLE);
        } else if (checkBox == mCbPayWay) {//计费checkBox
            mCbPayWay.setChecked(open);
            mLvPayWay.setVisibility(!open ? View.GONE : View.VISIBLE);
        } else if (checkBox == mCbCarPlate) {//挂车按钮
            mCbCarPlate.setChecked(open);
            mLvCarPlate.setVisibility(!open ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * With the "isReserve" extra, submit only shows a message. Otherwise it applies according to
     * the pay type. The coupon row opens coupon selection, passing the chosen hours in the branch
     * taken when isHasCouponForTaizhouPost is false; onActivityResult reads the selected coupon
     * under request code 7.
     */
    @OnClick({R.id.layout_coupon, R.id.apply_btn})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.apply_btn://提交按钮申请停车
                if (getContextV().getIntent().getBooleanExtra("isReserve", false)) {
                    showMsg("暂未开放");
                    return;
                }
                UMAnalyzer.onEvent(mContext, "Park_submit");
                reqApplyPark();
                break;
            case R.id.layout_coupon://优惠劵
                UMAnalyzer.onEvent(mContext, "Park_coupon");
                if (isHasCouponForTaizhouPost()) {
                    //进入taizhou泰州的优惠劵列表
                    mPresenter.toSelectCouponAct(this);
                } else {
                    mPresenter.toSelectCouponAct(this, mTimeHours);
                }
                break;
        }
    }

    /**
     * 获取优惠券
     *
     * @param requestCode 请求码
     * @param resultCode  回复码
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            ResCouponEntity res = (ResCouponEntity) data.getSerializableExtra("result_coupon");
            mPresenter.setResCouponEntity(res);//返回该优惠券，并更新显示
            loadCouponMoneyState();
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            boolean change = data.getBooleanExtra(BindPlatesActivity.EXTRA_PLATE_CHANGE, false);
            if (change && mPresenter != null) {
                mPresenter.reqCarList();//刷新车牌
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String temp = CitySelectHelper.getDefault().getCurrentCityId();
        if (!temp.equals(mCityId) && mChannel == 0) {
            loadDefaultPicker();
            setBerthByInput(mBerthCode);
            setPreView(false);
        }
        mCityId = CitySelectHelper.getDefault().getCurrentCityId();
    }

    /**
     * Copies the picker's time into mTimeHours without requesting a price; callers that need a new
     * price trigger it themselves.
     */
    private void loadDefaultPicker() {
        if ("xuzhou".equals("nanjing")) {
            mTimePicker.goneMinutePicker();
            mTimePicker.setHourStart();
        } else {
            mTimePicker.setDefaultValue();
        }
        mTimeHours = mTimePicker.getTime();
    }

    //endregion

    //region 获取数据

    @Override
    public String getSelectedCarType() {
        String carType = null;
        final int size = mCarTypeList.size();
        for (int i = 0; i < size; i++) {
            if (mCarTypeList.get(i).checked) {
                carType = mCarTypeList.get(i).type;
            }
        }
        if (size == 1) {
            carType = mCarTypeList.get(0).type;
        } else if (size == 0) {
            carType = SettingPreferences.getInstance().getDefaultCarType();
            if (TextUtils.isEmpty(carType)) carType = "1";
        }
        //非正常停车（如续费）
        mChannel = getContextV().getIntent().getIntExtra("type", 0);
        if (mChannel != 0) {
            carType = SettingPreferences.getInstance().getDefaultCarType();
            if (TextUtils.isEmpty(carType)) carType = "1";
        }

        return carType;
    }

    /**
     * 我的挂车车牌号
     *
     * @param list
     * @param isOver
     */
    @Override
    public void onBindPlates(List<BindCarInfo> list, boolean isOver) {
        final ListView listView = mLvCarPlate.getListView();
        if (mPlateAdapter == null) {
            mPlateAdapter = getFastPlateAdapter(getActivity(), list, new FastPlateAdapter
                    .OnPlateChangedListener() {
                @Override
                public void onPlateChanged(BindCarInfo info) {
                    mBindCarInfo = info;
                    loadBindPlateText();
                    reqPreAccount();
                }
            });
            mPlateAdapter.adjustPlate();
            listView.setAdapter(mPlateAdapter);
            listView.setOnItemClickListener(this);//适配器点击也有监听器
        } else {
            mPlateAdapter.setData(list);
        }
        mPlateAdapter.setOver(isOver);
        AppUiUtil.setListViewHeight(listView, 0);//重新设置listview 显示的高度

        loadBindPlateText();
        mLayoutCarPlate.setVisibility(View.VISIBLE);
    }

    /**
     * Overridable factory used by onBindPlates, which calls it once to build the plate adapter.
     */
    protected FastPlateAdapter getFastPlateAdapter(Context context, List<BindCarInfo> list, FastPlateAdapter.OnPlateChangedListener
            listener) {
        return new FastPlateAdapter(context, list, listener);
    }

    /**
     * A new-energy plate gets "(新能源)" appended only when the adapter shows energy marks. The
     * suffix is coloured and shrunk to 0.75 size from its start index to the end; for example, a
     * 7-character plate spans 7 to 12, since the suffix has 5 characters. With no plate, the text
     * is cleared and the hint comes from the adapter.
     */
    protected void loadBindPlateText() {
        if (mBindCarInfo != null) {
            String carnumber = mBindCarInfo.getCarnumber();
            if (mBindCarInfo.isEnergyCar() && mPlateAdapter != null && mPlateAdapter.hasEnergyMark()) {//是新能源车辆
                String energy = "(新能源)";
                carnumber = carnumber.concat(energy);
                SpannableString spannableString = new SpannableString(carnumber);
                //设置颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color
                        .text_theme_03));
                spannableString.setSpan(colorSpan, carnumber.indexOf(energy), spannableString.length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                //设置大小
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
                spannableString.setSpan(sizeSpan, carnumber.indexOf(energy), spannableString.length(), Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                mCbCarPlate.setText(spannableString);
            } else {
                mCbCarPlate.setText(carnumber);
            }
        } else {
            mCbCarPlate.setText("");
            mCbCarPlate.setHint(mPlateAdapter.getNoSelectedString());
        }
    }


    @Override
    public BindCarInfo getSelectedCarPlate() {
        return mBindCarInfo;
    }

    /**
     * 返回当前计费方式
     *
     * @return
     */
    private String getSelectedPayType() {
        String payType = null;
        final int size = mPayWayList.size();
        for (int i = 0; i < size; i++) {
            if (mPayWayList.get(i).checked) {
                payType = mPayWayList.get(i).type;
            }
        }
        if (size == 1) {
            payType = mPayWayList.get(0).type;
        } else if (size == 0) {
            payType = FLAG_POST_STR;
        }
        //非正常停车（如续费）
        mChannel = getContextV().getIntent().getIntExtra("type", 0);
        if (mChannel != 0) {
            payType = FLAG_PRE_STR;//续费支付方式
        }
        return payType;
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public FastParkActivity getContextV() {
        return (FastParkActivity) getActivity();
    }
    //endregion the option and presenter

    //region 请求需要

    /**
     * 请求泊位信息
     */
    public void reqBerthInfos() {
        // The hours go along with the code, and the presenter's reply drives the view callbacks
        // that fill the lists and amounts.
        mPresenter.reqBerthInfos(mBerthCode, mTimeHours);
    }

    /**
     * 请求预支付
     */
    public void reqParkPrice() {
        // Sends the current code, hours, selected plate and car type, so it must run after each of
        // these changes, which reqPreAccount ensures.
        mPresenter.reqParkPrice(mBerthCode, mTimeHours, mBindCarInfo, getSelectedCarType());
    }

    /**
     * Prepay sends the hours along with the code; any other pay type sends only the code and car
     * type.
     */
    private void reqApplyPark() {
        if (FLAG_PRE_STR.equals(getSelectedPayType()))
            mPresenter.reqPreApply(mBerthCode, mTimeHours,true, getSelectedCarType());
        else
            mPresenter.reqPostApply(mBerthCode, getSelectedCarType());
    }
    //endregion the option and presenter

    //region 闪光灯

    private FlashlightHelper flashlightHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flashlightHelper != null)
            flashlightHelper.lightSwitch(getContext(), false);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        try {
            if (flashlightHelper == null) {
                flashlightHelper = new FlashlightHelper();
            }
            if (mCbLight.isChecked()) {
                flashlightHelper.lightSwitch(getContext(), true);
            } else {
                flashlightHelper.lightSwitch(getContext(), false);
            }
        } catch (Exception e) {
            mCbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FastRoadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //endregion

    @Override
    public void handleUserBalance(Double balance) {

    }
}
