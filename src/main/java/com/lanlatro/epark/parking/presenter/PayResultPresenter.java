/*
 * Runs the payment result screen. It loads banner images into the view, decides how the screen
 * closes from the extras of the intent that opened it, and looks in ACache for a cached promotion
 * whose dialog should be shown, then opens the share dialog for it. Banner loading and both
 * promotion checks run as Rx streams, and each subscription is handed to rxManage from
 * BasePresenter. toBack works synchronously on mContext and needs the launching intent to still
 * carry the flag and PayResultInfo extras.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.model.RecordStopRoadModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 支付结果
 */
public class PayResultPresenter extends BasePresenter<PayResultContract.IViewSub, IModel> {

    public PayResultPresenter(Activity context, PayResultContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    /**
     * Uses a new RecordStopRoadModel rather than the injected model, and passes only res.data to
     * onLoadADSuccess; failures are left to BaseSubscriberEx.
     */
    public void getAPPParkBannerList(){
        Subscription subscription = new RecordStopRoadModel().getAPPParkBannerList()
                .compose(RxUtils.getScheduler(false,mView))
                .subscribe(new BaseSubscriberEx<ResBaseList<JZImageEntity>>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<JZImageEntity> res) {
                        mView.onLoadADSuccess(res.data);
                    }
                });
        rxManage.add(subscription);
    }

    public void toBack(){
        Intent intent = mContext.getIntent();
        // The flag defaults to 4 when the extra is absent, so a successful payment opened without
        // a flag returns to the main screen.
        int iFrom = intent.getIntExtra("INTENT_FROM_FLAG", 4);
        PayResultInfo resPayInfo = (PayResultInfo) intent.getSerializableExtra("PayResultInfo");
        // Flags 4 and 6 with payState true go to the main screen. Every other path finishes with
        // -1, which equals Activity.RESULT_OK. For example, payState false with flag 5 finishes
        // with RESULT_OK, the same result as missing PayResultInfo.
        if (resPayInfo == null) {//直接返回设置成功结果
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (resPayInfo.payState && 4 == iFrom) {//支付成功，直接返回到主页
            AppFunctionUtil.toBackMain(mContext);
        } else if (resPayInfo.payState && 5 == iFrom) {//支付成功，直接返回上一页
            mContext.setResult(-1);
            mContext.finish();
        } else if (resPayInfo.payState && 6 == iFrom) {//支付成功，直接返回到主页
            AppFunctionUtil.toBackMain(mContext);
        } else {
            mContext.setResult(-1);
            mContext.finish();
        }
    }

    /**
     * Picks the first freecharge entry whose isDialogDisplay is true and shows it directly, with
     * no reqActShow call. A null cache entry, null data or an empty list maps to null, which
     * onNext ignores, and the empty onError drops any failure.
     */
    public void checkShareDialog2(){
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false,null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object object) {
                        if(object != null){
                            // The cached object is cast to ResPromotionMultiEntity, so anything
                            // else stored under this key fails the stream and ends in the silent
                            // onError.
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) object;
                            if(res.data != null && res.data.freecharge != null && !res.data.freecharge.isEmpty()){
                                for(ResPromotionEntity entity : res.data.freecharge){
                                    if(entity.isDialogDisplay()){
                                        return entity;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(ResPromotionEntity res) {
                        if(res != null){
                            mView.showShareDialog(res);
                        }
                    }
                });
        rxManage.add(subscription);
    }

    public void checkShareDialog() {
        // A one-element array lets the flatMap callback record the chosen entry and the subscriber
        // read it, because anonymous classes can only capture final locals.
        final ResPromotionEntity[] result = new ResPromotionEntity[1];
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxUtils.getScheduler(false,null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object object) {
                        if (object != null) {
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) object;
                            if (res.data != null && res.data.freecharge != null && !res.data.freecharge.isEmpty()) {
                                for (ResPromotionEntity entity : res.data.freecharge) {
                                    if (entity.isDialogDisplay()) {
                                        result[0] = entity;
                                        break;
                                    }
                                }
                                if (result[0] != null) {
                                    // The chosen entry's id goes to reqActShow first, and the
                                    // dialog is shown only once that request finishes.
                                    return getPubModel().reqActShow(result[0].id)
                                            .compose(RxUtils.getScheduler(false, mView));
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new BaseSubscriberEx<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if(result[0] != null){
                            mView.showShareDialog(result[0]);
                        }
                    }

                    // A user-level error leaves the dialog unshown.
                    @Override
                    protected void onUserError(CommonException ex) {

                    }

                    // onError is overridden, so when an entry was found the dialog still appears
                    // after a failed stream.
                    @Override
                    public void onError(Throwable e) {
                        if(result[0] != null){
                            mView.showShareDialog(result[0]);
                        }
                    }
                });
        rxManage.add(subscription);
    }
}
