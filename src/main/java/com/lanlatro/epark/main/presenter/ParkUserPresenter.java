/*
 * Loads the logged-in user's account and shows it on the account screen. reqUserAccount fetches
 * the user info and saves balance, points, coupon and discount counts to SettingPreferences. It
 * then calls the setters between onHandleDataStart and onHandleDataComplete, and each setter swaps
 * an empty or negative value for zero before it reaches the view.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.main.interfaces.ParkUserContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

/**
 * 停车 用户账户
 */
public class ParkUserPresenter extends BasePresenter<ParkUserContract.IViewSub,IModel> {

    /**
     * Last account model received; replaced on each successful request.
     */
    private UserModel mUserModel;

    public ParkUserPresenter(Activity context, ParkUserContract.IViewSub mView, IModel model) {
        super(context, mView,model);
    }
    private boolean isLogin(){
        return SettingPreferences.getInstance().isLogin();
    }

    public void reqUserAccount(){
        if(!isLogin())
            return;
        Subscription subscribe = getPubModel()
                .getUserInfos()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel model) {
                        mUserModel = model;

                        mView.onHandleDataStart(model);


                        // The balance is formatted here and passed through formatMoneyData again
                        // in setUserMoney, while the raw value goes to preferences.
                        String money = MathsUtil.formatMoneyData("" + model.getBalance());
                        SettingPreferences.getInstance().setUserBalance("" + model.getBalance());



                        // Points and coupon counts are saved only when present, so a null leaves
                        // the earlier stored value in place.
                        if (model.integral != null) {
                            SettingPreferences.getInstance().setIntegralCount("" + model.integral);
                        }

                        if (model.couponCount != null) {
                            SettingPreferences.getInstance().setCouponCount("" + model.couponCount);
                        }


                        SettingPreferences.getInstance().setDiscountCount(String.valueOf(model.discountNum));


                        mView.setNameVisible(true);
                        setUserMoney(money);
                        setUserName(model);
                        setUserIntegral(model.integral);
                        setUserCouponCount(model.couponCount);
                        setDiscountNum(model.discountNum);


                        mView.onHandleDataComplete(model);
                    }
                });
        rxManage.add(subscribe);
    }

    private void setUserMoney(String money) {
        // Empty text shows "0.00"; any other value passes through formatMoneyData before the 元
        // unit is added.
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        } else {
            money = MathsUtil.formatMoneyData("" + money);
        }
        mView.setUserMoneyText(money + "元");
    }

    public void setUserName(UserModel model) {
        // The nickname is preferred and falls back to the phone number, then to an empty string;
        // the phone is stored after deleterTrim.
        String phoneSt = TextUtils.isEmpty(model.getTel()) ? "" : model.getTel();
        String name = TextUtils.isEmpty(model.getNickname()) ? phoneSt : model.getNickname();
        SettingPreferences.getInstance().setUserPhone(StringsUtil.deleterTrim(phoneSt));

        mView.setUserName(name);
    }
    public void setUserIntegral(String integral) {
        // Empty or null points show as "0".
        if (TextUtils.isEmpty(integral)) {
            integral = "0";
        }
        mView.setUserIntegral(integral);
    }

    public void setUserCouponCount(String couponCount) {
        // Empty or null coupon counts show as "0".
        if (TextUtils.isEmpty(couponCount)) {
            couponCount = "0";
        }
        mView.setUserCouponCount(couponCount);
    }

    public void setDiscountNum(int discountNum) {
        // Negative counts are clamped to zero, so -2 shows as 0.
        if (discountNum < 0) discountNum = 0;
        mView.setDiscountNum(discountNum);
    }
}
