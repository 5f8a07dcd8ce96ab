/*
 * Loads the logged-in user's account info, caches it for getUserModel, and writes its fields into
 * SettingPreferences. The view is notified before and after those writes. Nothing is requested
 * when the user is not logged in.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.model.MineModel;

import rx.Subscription;

public class MinePresenter extends BasePresenter<MineContract.IViewSub, MineModel> {

    /**
     * Null before the first success, while a request is pending, and after a request that did not
     * succeed.
     */
    private UserModel mUserModel;

    public MinePresenter(Activity context, MineContract.IViewSub view, MineModel model) {
        super(context, view, model);
    }


    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public void reqUserAccount() {
        // When logged out, no request is made and the cached model is left as it was.
        if (!isLogin()) {
            return;
        }

        // Cleared first, so callers see null until this request succeeds.
        mUserModel = null;
        Subscription subscribe = getPubModel().getUserInfos()
                .compose(RxUtils.<UserModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel model) {
                        mUserModel = model;
                        mView.onHandleDataStart(model);

                        SettingPreferences.getInstance().setUserPhone(model.getTel());
                        SettingPreferences.getInstance().setUserName(model.getNickname());
                        // Identity number and real name are overwritten only when present, so
                        // values saved earlier survive a response that lacks them.
                        if (model.identitynum != null)
                            SettingPreferences.getInstance().setIdentitynum(model.identitynum);
                        if (model.realname != null)
                            SettingPreferences.getInstance().setRealname(model.realname);
                        SettingPreferences.getInstance().setUserBalance(String.valueOf(model.getBalance()));
                        // The counts are stored as strings, and a missing integral or coupon count
                        // is saved as "0".
                        SettingPreferences.getInstance().setIntegralCount(model.integral == null ? "0" : model.integral);
                        SettingPreferences.getInstance().setCouponCount(model.couponCount == null ? "0" : model.couponCount);
                        SettingPreferences.getInstance().setDiscountCount(String.valueOf(model.discountNum));

                        // The view is told that data is ready only after all preference writes are
                        // done.
                        mView.onHandleDataComplete(model);

                    }

                });
        rxManage.add(subscribe);
    }

}
