/*
 * Serves the wallet screen in two flows. reqLimitRecharge updates the recharge limits, shows any
 * limit text, and stores the formatted balance in SettingPreferences before telling the view to
 * show it. checkShareDialog reads the cached promotion data and picks the first recharge promotion
 * flagged for a dialog. It then reports that display to the server and shows the share dialog with
 * the given recharge id.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.interfaces.WalletContract;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.DataFormatUtil;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class WalletPresenter extends BasePresenter<WalletContract.IViewSub, WalletModel> {
    /**
     * These defaults stay until the server sends a non-negative value. For example, a
     * SingleMaxPrice of -1 leaves the maximum at 5000.
     */
    public double MAX_RECHARGE = 5000;// 查询后台 最大限额
    public double MIN_RECHARGE = 0;// 最小限额

    public WalletPresenter(Activity context, WalletContract.IViewSub view, WalletModel model) {
        super(context, view, model);
    }

    public void reqLimitRecharge() {
        Subscription subscribe = getPubModel().reqLimitRecharge()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResLimitRecharge res) {
                        if (res.SingleMaxPrice >= 0) {
                            MAX_RECHARGE = res.SingleMaxPrice;
                        }
                        if (res.SingleMinPrice >= 0) {
                            MIN_RECHARGE = res.SingleMinPrice;
                        }

                        if (!TextUtils.isEmpty(res.rchgdescription))
                            mView.showLimitTips(res.rchgdescription);
                        // The balance is formatted and stored first, and only then is the view
                        // told to show it.
                        SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(res.balance));
                        mView.showUserBalance();

                    }
                });
        rxManage.add(subscribe);
    }


    public void checkShareDialog(final String rechargeid) {
        ACache mCache = ACache.get(mContext);

        // A one-element array lets the flatMap function record the chosen promotion and the
        // subscriber read it, since anonymous classes cannot assign a captured local.
        final ResPromotionEntity[] result = new ResPromotionEntity[1];
        Subscription subscribe = mCache.getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false, null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object o) {
                        if (o != null) {
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) o;
                            if (res.data != null &&
                                    res.data.recharge != null && !res.data.recharge.isEmpty()) {
                                for (ResPromotionEntity entity : res.data.recharge) {
                                    // The first recharge promotion whose isDialogDisplay is true
                                    // wins, and any later ones are skipped.
                                    if (entity.isDialogDisplay()) {
                                        result[0] = entity;
                                        break;
                                    }
                                }

                                if (result[0] != null) {
                                    // Reports the display of the chosen promotion by its id; the
                                    // dialog is shown once this request completes.
                                    return getPubModel().reqActShow(result[0].id)
                                            .compose(RxUtils.getScheduler(false, mView));
                                }
                            }
                        }
                        return null;
                    }
                }).subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (result[0] == null) return;
                        mView.showShareDialog(result[0], rechargeid);
                    }

                    // User errors from the display report are swallowed, so no dialog is shown in
                    // that case.
                    @Override
                    protected void onUserError(CommonException ex) {
                    }

                    // Other errors still show the dialog when a promotion was chosen; if none was
                    // chosen, nothing is shown.
                    @Override
                    public void onError(Throwable e) {
                        if (result[0] != null)
                            mView.showShareDialog(result[0], rechargeid);
                    }
                });
        rxManage.add(subscribe);
    }
}
