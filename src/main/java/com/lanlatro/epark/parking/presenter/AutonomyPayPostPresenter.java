/*
 * Loads a pending parking order's detail and, once the user confirms, hands the order to payment.
 * reqTobePayiedOrderDetailById stores each response in scanDetailEntity, and isCanSubmit,
 * getShouldPayFee and isShouldPayZero all read it. With an empty isconfirm it shows the detail and
 * asks the coupon presenter for coupons. With "1" it writes the chosen coupon and discounted fee
 * into the order, then either pays for free through the pay presenter or opens PaySubActivity for
 * a result. Coupon pricing is delegated to the injected CouponPresenter, so the setters must run
 * before the detail request, and a detail request must finish before the fee getters return real
 * values.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.AutonomyPayPostContract;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.model.PubModel;

import java.math.BigDecimal;

import rx.Subscription;

public class AutonomyPayPostPresenter extends BasePresenter<AutonomyPayPostContract.IViewSub, PubModel> {

    /**
     * Last order detail from the server; each success replaces it, and so does a user error when
     * isconfirm is not "1", using the error's response object.
     */
    public ScanDetailEntity scanDetailEntity;
    /**
     * These are injected collaborators and stay null until their setters run; the confirm path
     * uses the coupon and pay presenters without null checks.
     */
    public CouponPresenter mCouponPresenter;
    public PayPresenter payPresenter;
    public PromotionPresenter promotionPresenter;

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    public void setPromotionPresenter(PromotionPresenter promotionPresenter) {
        this.promotionPresenter = promotionPresenter;
    }

    public void setCouponPresenter(CouponPresenter mCouponPresenter) {
        this.mCouponPresenter = mCouponPresenter;
    }

    public AutonomyPayPostPresenter(Activity context, AutonomyPayPostContract.IViewSub view, PubModel model) {
        super(context, view, model);
    }

    public ScanDetailEntity getScanDetailEntity() {
        return scanDetailEntity;
    }

    /**
     * 查询待支付订单详情；isconfirm 为 "1" 时去支付（应付为0时直接免费支付）
     */
    public void reqTobePayiedOrderDetailById(final String orderid, final String isconfirm, final String issubstitute, boolean isLoading) {

        Subscription subscribe = getPubModel().getFreePayOrderDetail(orderid, isconfirm, issubstitute,"1")
                .compose(RxUtils.getScheduler(isLoading, mView))
                .subscribe(new BaseSubscriberEx<ScanDetailEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ScanDetailEntity res) {
                        // The response is stored before branching, so the getters and isCanSubmit
                        // see it even when the view is told the order failed. An isconfirm other
                        // than "" or "1" only stores it.
                        scanDetailEntity = res;
                        if ("".equals(isconfirm)) {

                            // 只有 billstate 为 1 或 3 的订单才显示详情并获取优惠券信息
                            if (res != null && res.orderInfo != null && (1 == res.orderInfo.billstate || 3 == res.orderInfo.billstate)) {
                                mView.showDetailInfos(res);//显示提交申请、待缴费的详情界面
                                // This runs only after the checks above, so toReqPromoData reads a
                                // non-null orderInfo.
                                toReqPromoData();
                            } else {
                                mView.showDetailFail(res, false);
                            }
                        } else if ("1".equals(isconfirm)) {
                            // The value 6 serves both as the INTENT_FROM_FLAG extra and as the
                            // request code for startActivityForResult below.
                            int INTENT_PAY_MONEY_FOR_RESULT_FLAG = 6;
                            Intent intent = new Intent(mContext, PaySubActivity.class);
                            intent.putExtra("INTENT_FROM_FLAG", INTENT_PAY_MONEY_FOR_RESULT_FLAG);
                            // The coupon choice and discounted fee are written into orderInfo
                            // before it goes into the intent, so both the pay screen and
                            // parkFreePay receive them. getActualMoney reads scanDetailEntity,
                            // which was already set to res.
                            res.orderInfo.couponno = mCouponPresenter.getCouponId();
                            res.orderInfo.shouldpayfee_coupon = getActualMoney();
                            intent.putExtra("INTENT_ENTITY_FLAG", res.orderInfo);

                            String intentTitle = "停车缴费";

                            intent.putExtra("INTENT_PAY_NAME_TIPS_FLAG", intentTitle + "-" + res.orderInfo.secname);
                            intent.putExtra("INTENT_BACK_STATE_FLAG", true);
                            // BigDecimal.compareTo ignores scale, so "0", "0.0" and "0.00" all
                            // take the free-pay branch and no activity is opened. The fee string
                            // must parse as a decimal, or NumberFormatException is thrown here.
                            if (new BigDecimal(res.orderInfo.shouldpayfee_coupon).compareTo(new BigDecimal("0")) == 0) {
                                payPresenter.parkFreePay("1", res.orderInfo);
                            } else {
                                mContext.startActivityForResult(intent, INTENT_PAY_MONEY_FOR_RESULT_FLAG);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        if ("1".equals(isconfirm)) {
                            mView.showMsg(ex.getMsg());
                        } else {
                            // The error's response object is cast back to the detail type so the
                            // fail view gets whatever order data came with the error.
                            scanDetailEntity = (ScanDetailEntity) ex.getResObj();

                            mView.showDetailFail(scanDetailEntity, false);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // Unified errors pass a null entity and true, while the user-error path
                        // above passes the stored entity and false.
                        mView.showDetailFail(null, true);
                    }
                });
        rxManage.add(subscribe);
    }

    public boolean isCanSubmit() {

        // Returns false until a detail with orderInfo has loaded; after that, the order entity
        // decides.
        return scanDetailEntity != null && scanDetailEntity.orderInfo != null && scanDetailEntity.orderInfo.isOrderCanContribute();
    }

    public String getShouldPayFee() {

        // A missing entity, missing order or empty fee yields "0.00", so getActualMoney always
        // hands the coupon presenter a fee string.
        return isShouldPayFeeNull() ? "0.00" : scanDetailEntity.orderInfo.shouldpayfee;
    }

    public void toReqPromoData(){

        // Coupons are requested only when the stored setting allows it; otherwise the coupon
        // presenter keeps its previous state. scanDetailEntity.orderInfo must be non-null when the
        // setting is on.
        boolean supportCoupon = SettingPreferences.getInstance().getSupportCoupon();
        if (supportCoupon) {
            mCouponPresenter.reqCouponList(scanDetailEntity.orderInfo.shouldpayfee,scanDetailEntity.orderInfo.orderid,scanDetailEntity.orderInfo.sectionid);
        }
    }
    public String getCouponMoney() {

        return mCouponPresenter.getCouponPrice();
    }

    public boolean isCouponUsable() {
        
        return mCouponPresenter.isCouponUsable();
    }

    public String getActualMoney() {

        return mCouponPresenter.getActualPrice(getShouldPayFee());
    }

    private String getCouponId(){

        return mCouponPresenter.getCouponId();
    }

    public void setResCouponEntity(ResCouponEntity resCouponEntity) {
        mCouponPresenter.setResCouponEntity(resCouponEntity);
    }

    private boolean isShouldPayFeeNull() {

        return scanDetailEntity == null || scanDetailEntity.orderInfo == null || TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpayfee);
    }

    /**
     * 是否应该支付的费用为0
     */
    public boolean isShouldPayZero(){
        // Returns false when data is missing or shouldpay is above 0.00, and true otherwise. For
        // example, "0" gives compareTo 0 and true, "5.00" gives 1 and false, and a negative amount
        // also gives true. This reads shouldpay, not the shouldpayfee used by getShouldPayFee.
        if (scanDetailEntity == null || scanDetailEntity.orderInfo == null || TextUtils.isEmpty(scanDetailEntity.orderInfo.shouldpay)
                || new BigDecimal(scanDetailEntity.orderInfo.shouldpay).compareTo(new BigDecimal("0.00"))==1){
            return false;
        }
        return true;
    }
}
