/*
 * Backs a coupon-selection screen: it loads the member's coupon list for an amount, optionally
 * tied to an order and session, and keeps the last response and the coupon the view picked. It
 * derives display strings from those two. Each request runs as an Rx subscription, and its result
 * goes back to the view through CouponContract.IViewSub. Each subscription is added to rxManage.
 * setResCouponEntity must be called before getCouponPrice, getActualPrice and getCouponId reflect
 * a coupon. Until then they return an empty string, the amount as given ("0.00" when empty), and
 * an empty string.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.util.MathsUtil;

import java.math.BigDecimal;

import rx.Subscription;

/**
 * 描述：查询可用优惠券列表相关数据
 */
public class CouponPresenter extends BasePresenter<CouponContract.IViewSub,PersonalModel> {

    /**
     * Last coupon list received. It is null before any response and after a failed request, which
     * makes hasCouponDatas and isCouponUsable return false.
     */
    private ResCouponList mCouponList;
    /**
     * Coupon chosen by the view through setResCouponEntity. The price and id getters read it.
     */
    private ResCouponEntity mCouponInfo;

    public CouponPresenter(Activity context, CouponContract.IViewSub iView, PersonalModel model) {
        super(context, iView, model);
    }

    /**
     * Fetches the current parking order state and hands it to the view together with the coupon
     * the caller supplied, so the view can decide what to do with that coupon. Errors are shown as
     * a message.
     */
    public void reqOrder(final ResCouponEntity resCouponEntity) {
        Subscription s = getPubModel().getParkingState()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                        mView.handleOrderState(resParkState, resCouponEntity);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(s);
    }

    public void reqCouponList(final String money){
        Subscription s = getPubModel().reqMebCouponList(money)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList = res;
                        // The first argument is true only when no amount was sent, for example an
                        // empty money string.
                        mView.setCouponList(TextUtils.isEmpty(money), res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // On failure the cached list is cleared and the view gets an empty list
                        // with the flag set to true, the same value used when no amount was given.
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(s);
    }
    /**
     * Works like the one-argument form, but the request also carries the order id and session id.
     * Success and failure are handled the same way.
     */
    public void reqCouponList(final String money, String orderid, String sessionid){
        Subscription s = getPubModel().reqMebCouponList(money, orderid, sessionid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResCouponList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResCouponList res) {
                        mCouponList = res;
                        mView.setCouponList(TextUtils.isEmpty(money), res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mCouponList = null;
                        mView.setCouponList(true, new ResCouponList());
                    }
                });
        rxManage.add(s);
    }

    public boolean hasCouponDatas(){
        // True once a list has arrived with a usablecount of zero or more. isCouponUsable below
        // needs at least one.
        return mCouponList!=null&&mCouponList.usablecount>=0;
    }

    public boolean isCouponUsable() {
        return mCouponList!=null&&mCouponList.usablecount>0;
    }

    public void setResCouponEntity(ResCouponEntity resCouponEntity) {
        mCouponInfo = resCouponEntity;
    }

    public String getCouponPrice() {
        if (mCouponInfo == null) { return ""; }
        // A non-empty deductname wins over amount. The amount is formatted only when deductname is
        // empty.
        if (!TextUtils.isEmpty(mCouponInfo.deductname)) { return mCouponInfo.deductname; }
        if (!TextUtils.isEmpty(mCouponInfo.amount)) { return "-"+MathsUtil.formatMoneyData(mCouponInfo.amount)+"元"; }
        return "";
    }

    /**
     * Returns the amount left to pay. With no coupon the amount comes back unchanged, and
     * ratioprice is used before amount as the deduction. Example: money "10.00" with ratioprice
     * "2.50" gives "7.50"; with amount "12" it gives -2.00, which is not above zero, so "0.00".
     * Both strings must be numeric, or the BigDecimal constructor throws NumberFormatException.
     */
    public String getActualPrice(String money) {
        if(TextUtils.isEmpty(money)) {
            money = "0.00";
        } else if(mCouponInfo!=null) {
            String deduction = null;
            if (!TextUtils.isEmpty(mCouponInfo.ratioprice)) {
                deduction = mCouponInfo.ratioprice;//折扣
            } else if (!TextUtils.isEmpty(mCouponInfo.amount)) {
                deduction = mCouponInfo.amount;//补贴
            }
            if (deduction!=null) {
                BigDecimal remaining = new BigDecimal(money);
                remaining = remaining.subtract(new BigDecimal(deduction));
                // compareTo returns 1 only for a strictly positive result, so a deduction equal to
                // the amount also gives "0.00".
                money = remaining.compareTo(new BigDecimal("0.00"))==1?remaining.toString():"0.00";
            }
        }
        return money;
    }

    public String getCouponId() {
        return mCouponInfo!=null&&!TextUtils.isEmpty(mCouponInfo.couponno)?mCouponInfo.couponno:"";
    }
}
