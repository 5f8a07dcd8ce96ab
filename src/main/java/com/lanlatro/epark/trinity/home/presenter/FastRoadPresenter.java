/*
 * Drives the fast on-street parking screen, which covers both starting a new parking session and
 * renewing an existing one, chosen by the "type" int extra of the host activity's intent. A berth
 * lookup stores the berth, reorders its pay methods and decides whether the berth is usable. If it
 * is, the lookup fetches a price. The price response stores the payable amount that coupon pricing
 * and payment read later. Applying shows a confirmation dialog, or in renew mode goes straight to
 * payment. Prepay hands off to a pay screen or to PayPresenter, while pay-later calls the
 * park-apply API directly and reports the result in dialogs.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.view.ParkSecConfirmDialog;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FastRoadPresenter extends BasePresenter<FastRoadContract.IViewSub, FastParkModel> {

    /**
     * Bundle keys for the arguments toPrepay passes to the pay screen; whatever reads them must
     * use the same strings.
     */
    public static final String FAST_PAY_PARKSTR = "parkstr";
    public static final String FAST_PAY_TIMENUM = "timeunm";
    public static final String FAST_PAY_MONEY = "money";
    public static final String FAST_PAY_VEHICLETYPE = "vehicletype";
    public static final String FAST_PAY_ADDREES = "address";
    public static final String FAST_PAY_CAR_PLATE = "carplate";

    public static final String FAST_COUPON = "fast_coupon";
    public static final String FAST_COMID = "comid";

    /**
     * Values of the "type" intent extra; any value other than FAST_PARK is treated as renewal by
     * isRenewState.
     */
    public static final int FAST_PARK = 0;
    public static final int FAST_RENEW = 1;

    /**
     * Compared with the string form of the berth's allowPark field in verifyBerth.
     */
    public static final String FAST_APPLY_PARK_PAYED = "1";
    public static final String FAST_PAGE_TYPE = "pagetype";

    private static final String FLAG_CAR_TYPE_DEFUALT = "1";

    private String mBerthCode = "";
    /**
     * Whether the current berth may be used in the current channel; set by verifyBerth and
     * guarding price requests and both apply paths.
     */
    private boolean isValidNumber = false;
    private String mSectionName = "";
    private String mReqComid;
    private ResPark resBerth;
    private float mTimeHours;

    private PayPresenter mPayPresenter;
    private PromotionPresenter mPromotionPresenter;
    private CouponPresenter mCouponPresenter;

    private Subscription subParkPrice;
    private ParkSecConfirmDialog confirmDialog;
    /**
     * Message shown when the berth is unusable; replaced by the server message from a failed
     * lookup or an unusable berth.
     */
    private String mBerthInvalidStr = "泊位信息有误";
    /**
     * Formatted price from the last price response; null or empty means no price is loaded, and
     * reqPreApply refuses park-channel applies in that state.
     */
    private String mAmount;
    /**
     * Many methods re-read the channel from the intent before using it, so this field follows the
     * intent's current extra.
     */
    private int mChannel;

    public FastRoadPresenter(Activity activity, FastRoadContract.IViewSub iView, FastParkModel fastParkModel) {
        super(activity, iView, fastParkModel);
        mChannel = activity.getIntent().getIntExtra("type", FAST_PARK);
    }

    /**
     * 设置支付控制器，用于调支付接口
     *
     * @param payPresenter
     */
    public void setPayPresenter(PayPresenter payPresenter) {
        // The pay, promotion and coupon presenters must be injected before any method that
        // delegates to them, because those methods dereference them without a null check.
        mPayPresenter = payPresenter;
    }

    public void setPromotionPresenter(PromotionPresenter promotionPresenter) {
        mPromotionPresenter = promotionPresenter;
    }

    public void setCouponPresenter(CouponPresenter couponPresenter) {
        mCouponPresenter = couponPresenter;
    }

    /**
     * 查询泊位是否有效
     *
     * @param berthCode
     * @param timeNum   预计停车时长
     */
    public void reqBerthInfos(String berthCode, float timeNum) {
        // The code and hours are kept so that verifyBerth can request a price once the lookup
        // returns.
        mBerthCode = berthCode;
        mTimeHours = timeNum;
        //获取用户所在城市的CityId
        CitySelectHelper.getDefault().getCurrentCityId();
        Subscription subscribe = mModel.reqBerthState(berthCode)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark resPark) {
                        verifyBerth(resPark);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.setCommitBg(false);
                        mBerthInvalidStr = e.getMsg();
                        mView.setPayMode(null, null);
                        mView.setInvContent(mBerthInvalidStr);
                    }
                });
        // Added to rxManage, presumably so BasePresenter can release it with the presenter.
        rxManage.add(subscribe);

    }

    /**
     * 验证停车信息
     *
     * @param resPark 停车信息
     */
    private void verifyBerth(ResPark resPark) {
        // Does nothing when the response is null, which leaves the earlier validity and view state
        // in place.
        resBerth = resPark;
        if (resBerth != null) {
            mSectionName = resBerth.sectionname;
            mReqComid = resBerth.comid;

            mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
            // Bound plates are loaded only for new parking, and only where the configuration
            // enables plate selection.
            if (Configurator.support().isSupportRoadParkingPlate() && mChannel == FAST_PARK) {
                reqCarList();
            }


            showAllowTime(resPark);//显示允许预定的时间
            if (resBerth.paymethodsupport != null) {
                // Moves the first pay method of type "2" to the front of the list. For example,
                // types [1, 2, 3] become [2, 1, 3]. A single-entry list is left unchanged.
                if (resBerth.paymethodsupport.size() > 1) {
                    int mark = -1;
                    for (int i = 0, size = resBerth.paymethodsupport.size(); i < size; i++) {
                        if ("2".equals(resPark.paymethodsupport.get(i).type)) {
                            mark = i;
                        }
                        if (mark != -1) {
                            ResPark.SelectTypeInfo selectTypeInfo = resPark.paymethodsupport.remove(mark);
                            resPark.paymethodsupport.add(0, selectTypeInfo);
                            break;
                        }
                    }
                }
            }
            mView.setPayMode(resPark.paymethodsupport, resPark.vehicletypesupport);

            // The berth is usable when allowPark is "1" in park mode, or when it is not "1" in
            // renew mode. For example, allowPark 1 with renew gives false, and allowPark 0 with
            // renew gives true.
            if (FAST_APPLY_PARK_PAYED.equals(String.valueOf(resBerth.allowPark))) {//停过车可以续费
                isValidNumber = true;
                if (isRenewState()) {//续费情况不可用
                    isValidNumber = false;
                }
            } else {
                if (isRenewState()) {//续费情况可用
                    isValidNumber = true;
                } else {
                    isValidNumber = false;
                }

                // Only park mode shows the server's reason as a dialog, and only when the reason
                // is non-empty.
                if (mChannel == FAST_PARK) {//停车情况不可用
                    if (!TextUtils.isEmpty(resPark.msg)) {
                        mBerthInvalidStr = resPark.msg;
                        showInvalidTips();
                    }
                }

            }

            // A price is fetched only when a duration and a berth code are both known. In park
            // mode an unusable berth returns here, before the commit button state is set.
            if (mTimeHours > 0 && !TextUtils.isEmpty(mBerthCode)) {
                if (!isValidNumber && mChannel == FAST_PARK) {
                    return;
                }
                BindCarInfo carInfo = mView.getSelectedCarPlate();
                reqParkPrice(mBerthCode, mTimeHours, carInfo, null);
            }

            mView.setCommitBg(isValidNumber);
        }
    }


    /**
     * 续费价格
     */
    public void reqParkPrice(String berthCode, float timeNum, BindCarInfo carInfo, String carType) {
        // Shows the invalid-berth message and skips the request when the berth is not marked
        // usable.
        if (!isValidNumber()) {
            mView.showMsg(mBerthInvalidStr);
            return;
        }

        // Converts hours to whole minutes by truncation. For example, 1.5 gives 90 and 0.25 gives
        // 15.
        int time = (int) (timeNum * 60);

        // Renewals can identify their order through the "orderid" extra; when the extra is absent
        // an empty string is sent.
        String orderid = mContext.getIntent().getStringExtra("orderid");
        String vehicletype = getVehicletype(carType);
        if (TextUtils.isEmpty(orderid)) {
            orderid = "";
        }


        // Cancels any price request still running, so a slower earlier response can't overwrite
        // the price for the latest inputs. This subscription is kept outside rxManage and is
        // cancelled in onDestroy.
        if (subParkPrice != null && !subParkPrice.isUnsubscribed()) {
            subParkPrice.unsubscribe();
        }

        subParkPrice = mModel.reqParkPrice(berthCode, time, orderid, vehicletype, mReqComid, carInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResParkPrice>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResParkPrice resParkPrice) {
                        setPayAccount(resParkPrice);
                    }
                });

    }

    /**
     * 获取vehicletype
     *
     * @param carType
     * @return
     */
    private String getVehicletype(String carType) {
        // The vehicle type selected in the view wins; the argument is the fallback, then "1".
        String selectedCarType = mView.getSelectedCarType();
        if (TextUtils.isEmpty(selectedCarType)) {
            if (TextUtils.isEmpty(carType)) {
                selectedCarType = FLAG_CAR_TYPE_DEFUALT;
            } else {
                selectedCarType = carType;
            }
        }
        return selectedCarType;
    }

    /**
     * 设置支付总额
     *
     * @param resParkPrice
     */
    private void setPayAccount(ResParkPrice resParkPrice) {
        // A response without a tip is ignored entirely, so no amount is stored and the coupon list
        // is not refreshed.
        if (resParkPrice != null && !TextUtils.isEmpty(resParkPrice.tip)) {
            String str = MathsUtil.formatMoneyData("" + resParkPrice.price);
            mView.showPayAccount(str);
            // The stored amount is the pre-coupon price. Coupon requests, getShoudPayMoney and
            // getActualPrice all read it.
            mAmount = str;
            mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);


            mView.showApplyTime(resParkPrice.tip, resParkPrice.isDiscount());

            mView.showEnergyTips(resParkPrice.newenergytip == null || resParkPrice.newenergytip.isEmpty() ? null : resParkPrice.newenergytip);


            boolean isSupportCoupon = SettingPreferences.getInstance().getSupportCoupon();
            // The coupon list is re-requested for each new amount, but only when coupons are
            // enabled in settings.
            if (isSupportCoupon) {
                reqCouponList();
            }

            mView.showDiscount(resParkPrice.isDiscount(), resParkPrice.shouldpay, mAmount, resParkPrice.discountprice, resParkPrice.discountrate, resParkPrice.isDiscount());


        }
    }

    /**
     * 申请预停
     *
     * @param berthCode  泊位号
     * @param timeNum    小时
     * @param isBuyed    是否已买
     */
    public void reqPreApply(String berthCode, float timeNum, boolean isBuyed, String carType) {
        mBerthCode = berthCode;
        mTimeHours = timeNum;

        // The length must equal FastRoadFragment.PARK_NUM_TYPE; the message tells the user six
        // digits.
        if (berthCode.length() != FastRoadFragment.PARK_NUM_TYPE) {
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }

        if (timeNum == 0) {
            mView.showMsg("购买时长不能为0");
            return;
        }

        // Continues only when the berth code is non-empty and the berth is not an unusable one in
        // park mode. Renew mode passes this check even when the berth is unusable.
        if (!(!isValidNumber && mChannel == FAST_PARK) && !TextUtils.isEmpty(berthCode)) {
            if (TextUtils.isEmpty(carType)) {
                mView.showMsg("请选择车型");
                return;
            }

        } else {
            showInvalidTips();
            return;
        }

        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        // Park mode needs a loaded price, because toPrePay compares and sends amounts derived from
        // mAmount.
        if (TextUtils.isEmpty(mAmount) && mChannel == FAST_PARK) {
            mView.showMsg("该泊位续费信息异常");
            return;
        }

        // New parking goes through the confirmation dialog first; renewals go directly to payment.
        if (mChannel == FAST_PARK) {
            toSecConfirm(true, carType);
        } else {
            toPrePay(carType);
        }

    }

    /**
     * 打开二次确认弹框
     *
     * @param isPrePay true:预定付费 ；false:现在付费
     */
    private void toSecConfirm(boolean isPrePay, String carType) {
        if ("taizhou".equals("nanjing")) {
            if (isPrePay) {
                toPrePay(carType);
            } else {
                toPostPay(carType);
            }
        } else {
            // One dialog is created lazily and reused. Its buttons are wired only when it is not
            // already showing, so a second tap does not attach handlers twice.
            if (confirmDialog == null) {
                confirmDialog = new ParkSecConfirmDialog(mContext);
            }
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
                confirmDialog.setBtnCallBack(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        if (isPrePay) {
                            FastRoadPresenter.this.toPrePay(carType);
                        } else {
                            FastRoadPresenter.this.toPostPay(carType);
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
            // Reads resBerth.intime, so verifyBerth must already have stored a berth before this
            // point.
            ResParkSec secInfo = new ResParkSec();
            secInfo.berthCode = mBerthCode;

            secInfo.berthTimeIn = DateDeserializer.longDateToStr2(resBerth.intime) + " 驶入";//入场时间
            secInfo.berthTimeIn = secInfo.berthTimeIn.replace(" ", "  ");//分割使用空格，显示使用双空格
            if (isPrePay) {
                // Duration in milliseconds, hours × 3,600,000. For example, 2 hours gives
                // 7,200,000, which is added to the entry time to get the planned leave time.
                long timeLen = (long) (mTimeHours * 60 * 60 * 1000);
                secInfo.berthLength = StringsUtil.calcuTimeHm(timeLen);
                long time = resBerth.intime + timeLen;
                secInfo.berthTimeOut = DateDeserializer.longDateToStr2(time) + " 离开";
                secInfo.berthTimeOut = secInfo.berthTimeOut.replace(" ", "  ");//分割使用空格，显示使用双空格
            } else {
                // Pay-later has no set duration, so the length is left blank and no leave time is
                // set.
                secInfo.berthLength = "";
            }

            confirmDialog.setSecData(secInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subParkPrice != null && !subParkPrice.isUnsubscribed()) {
            subParkPrice.unsubscribe();
        }

        // Dismisses the dialog before releasing it, so it does not stay attached to the finishing
        // activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    private SpannableString getBenthTips() {
        String temp = "泊位号为：" + mBerthCode;
        SpannableString sp = new SpannableString(temp);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02));
        // Colours only the text after the full-width colon, which is the berth code.
        sp.setSpan(colorSpan, temp.lastIndexOf("：") + 1, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * 现在停车作为停车申请
     *
     * @param berthCode 泊位号
     */
    public void reqPostApply(String berthCode, String carType) {

        mBerthCode = berthCode;
        if (berthCode.length() != FastRoadFragment.PARK_NUM_TYPE) {
            mView.showMsg("请输入六位数的泊位编号");
            return;
        }

        // Pay-later has no channel exception, so any unusable berth is refused here.
        if (!isValidNumber) {
            showInvalidTips();
            return;
        }

        if (TextUtils.isEmpty(carType)) {
            mView.showMsg("请选择车型");
            return;
        }
        toSecConfirm(false, carType);
    }

    /**
     * 预定付费去支付
     */
    private void toPrePay(String carType) {
        String intentFlag;
        BindCarInfo carInfo = mView.getSelectedCarPlate();

        String carplate = "";
        if (carInfo != null) {
            carplate = carInfo.getCarnumber();
        }

        String vehicletype = getVehicletype(carType);

        Bundle bundle = new Bundle();
        // The origin flag, 1 for parking and 2 for renewal, goes both into the host intent and
        // into the bundle for the pay screen.
        if (mChannel == FAST_PARK) {
            mContext.getIntent().putExtra("INTENT_FROM_FLAG", 1);
            bundle.putInt("INTENT_FROM_FLAG", 1);
            intentFlag = "停车费 - " + mSectionName;

            // Only new parking records the chosen plate as the default.
            SettingPreferences.getInstance().setDefaultCarPlate(carplate);
        } else {
            mContext.getIntent().putExtra("INTENT_FROM_FLAG", 2);
            bundle.putInt("INTENT_FROM_FLAG", 2);
            intentFlag = "续费" + (TextUtils.isEmpty(mSectionName) ? "" : (" - " + mSectionName));
        }

        // The amount after the selected coupon, as computed by CouponPresenter from mAmount.
        String reMoney = getActualPrice();


        bundle.putString(FAST_PAY_PARKSTR, mBerthCode);
        bundle.putString(FAST_PAY_VEHICLETYPE, vehicletype);
        bundle.putString(FAST_PAY_ADDREES, intentFlag);
        bundle.putString(FAST_PAY_MONEY, reMoney);
        bundle.putFloat(FAST_PAY_TIMENUM, mTimeHours);
        bundle.putSerializable(FAST_PAY_CAR_PLATE, carInfo);
        String comIdStr = MajorEx.getComIdStr(mReqComid);
        bundle.putString(FAST_COMID, comIdStr);
        bundle.putString(FAST_COUPON, getCouponId());

        if (!TextUtils.isEmpty(mAmount)) {
            // A coupon that covers the full price gives zero; BigDecimal comparison treats "0.00"
            // as zero. In that case the order is placed through PayPresenter with minutes
            // truncated as in reqParkPrice, and no pay screen opens.
            if (new BigDecimal(reMoney).compareTo(new BigDecimal("0")) == 0) {
                if (mChannel == FAST_PARK) {

                    mPayPresenter.reqPreApply(mBerthCode, String.valueOf((int) (mTimeHours * 60)), vehicletype, comIdStr, reMoney, getCouponId(), carInfo);
                } else {
                    mPayPresenter.reqApplyRenew(mBerthCode, String.valueOf((int) (mTimeHours * 60)), comIdStr);
                }
            } else {
                // Any other amount opens PaySubActivity for a result, with request code 6.
                AppFunctionUtil.openActivityWithBundleForResult(mContext, PaySubActivity.class, bundle, 6);
            }
            SettingPreferences.getInstance().setDefaultCarType(vehicletype);
            SettingPreferences.getInstance().setDefaultPayType("1");

        } else {
            mView.showMsg("停车金额信息有误");
        }
    }

    /**
     * 现在付费，直接停车成功
     */
    private void toPostPay(final String carType) {
        BindCarInfo carInfo = mView.getSelectedCarPlate();
        final String vehicletype = getVehicletype(carType);
        // Pay-later applies with a time of "0" and an empty amount. This request goes through the
        // shared public model rather than mModel.
        Subscription subscribe = getPubModel().reqParkApply(mBerthCode, "0", vehicletype, mReqComid, "", getCouponId(), carInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResPark>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPark resPark) {
                        UMAnalyzer.onEvent(mContext, "Park_succeed");
                        AppFunctionUtil.postParkSuccess();
                        SettingPreferences.getInstance().setDefaultPayType("2");
                        // Stores the carType argument as given, not the resolved vehicletype,
                        // while paySuccess receives the resolved one.
                        SettingPreferences.getInstance().setDefaultCarType(carType);
                        BindCarInfo carInfo = mView.getSelectedCarPlate();
                        String carplate = "";
                        if (carInfo != null) {
                            carplate = carInfo.getCarnumber();
                        }

                        SettingPreferences.getInstance().setDefaultCarPlate(carplate);
                        paySuccess(resPark, vehicletype);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        UMAnalyzer.onEvent(mContext, "Park_failed");
                        payFailed(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    private void showInvalidTips() {
        // Uses whichever message is current in mBerthInvalidStr, either the default or the last
        // server message.
        mView.showOnlyMsgDialog(mBerthInvalidStr, "", null, true);
    }

    protected void paySuccess(ResPark resPark, String carType) {
        mView.showOnlyMsgDialog(resPark.msg, "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                // Closing the success dialog opens the parking view and finishes this activity.
                AppFunctionUtil.toParking(mContext);
                mContext.finish();
            }
        }, false);

    }

    private void payFailed(String msg) {
        // The exact message "no_money" opens a dialog offering a recharge screen. Every other
        // message is shown in a plain dialog.
        if ("no_money".equals(msg)) {
            mView.showSelectDialog(msg, new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    RechargeSubActivity.to(mContext);
                }
            }, null, true, "去充值", "取消");
        } else {
            mView.showOnlyMsgDialog(msg, "", null, true);
        }
    }

    private void showAllowTime(ResPark resPark) {
        if (TextUtils.isEmpty(resPark.chargeTip)) {
            return;
        } else {
            mView.setTipsAllowTime(resPark.chargeTip);
        }
    }

    public void setValidNumber(boolean isValidNumber) {
        this.isValidNumber = isValidNumber;
    }

    public boolean isValidNumber() {
        return isValidNumber;
    }

    public boolean isRenewState() {
        // Re-reads the intent each call and updates mChannel as a side effect.
        mChannel = mContext.getIntent().getIntExtra("type", FAST_PARK);
        boolean isRenew = mChannel != FAST_PARK;
        return isRenew;
    }

    @Nullable
    public String getPromotionTips() {
        return mPromotionPresenter.getPromotionTips();
    }


    public void reqCouponList() {
        mCouponPresenter.reqCouponList(mAmount);
    }

    public String getShoudPayMoney() {
        // Falls back to "0.00" so the coupon screen always receives a money string.
        return TextUtils.isEmpty(mAmount) ? "0.00" : mAmount;
    }

    public void reSetMony() {
        // After this, park-mode applies are refused until a new price response stores an amount
        // again.
        mAmount = null;
    }

    public String getCouponPrice() {
        return mCouponPresenter.getCouponPrice();
    }

    public boolean isCouponUsable() {
        return mCouponPresenter.isCouponUsable();
    }

    public String getActualPrice() {
        return mCouponPresenter.getActualPrice(mAmount);
    }

    private String getCouponId() {
        return mCouponPresenter.getCouponId();
    }

    /**
     * 电子券界面返回粘性事件的处理
     *
     * @param resCouponEntity
     */
    public void setResCouponEntity(ResCouponEntity resCouponEntity) {
        mCouponPresenter.setResCouponEntity(resCouponEntity);
    }

    /**
     * 跳转到选择电子优惠券界面
     *
     * @param fragment
     * @param timeNum  停车时长
     */
    public void toSelectCouponAct(Fragment fragment, float timeNum) {
        // A zero duration has no price to apply a coupon to, so the picker is not opened.
        if (timeNum == 0) {
            mView.showMsg("请选择购买时长");
            return;
        }
        CouponSubActivity.toSelectCouponAct(fragment, getShoudPayMoney(), getCouponId());
    }

    /**
     * 跳转到我的电子优惠券界面
     *
     * @param fragment
     */
    public void toSelectCouponAct(Fragment fragment) {
        CouponSubActivity.to(fragment.getContext());
    }

    /**
     * 获取绑定的车牌列表
     */
    public void reqCarList() {
        Subscription subscription = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel resBindCarModel) {
                        // The flag passed to the view comes from isOverBindPlates. On error the
                        // view gets an empty list with true and the error message.
                        boolean isCanAddCar = resBindCarModel.isOverBindPlates();
                        List<BindCarInfo> carInfoList = resBindCarModel.getData();
                        mView.onBindPlates(carInfoList, isCanAddCar);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.onBindPlates(new ArrayList<BindCarInfo>(), true);
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

}
