/*
 * Loads promotion campaigns from the server into ACache and uses them in three places. A
 * home-screen pop-up promotion is reported back to the server and broadcast over RxBus. The
 * payment screen reads its tip text from the cached prepay list. Register and share successes are
 * shown in a prompt dialog. reqActShowList must have filled the cache for initPromotion to find
 * anything, and getPromotionTips returns text only after initPromotion has delivered.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.utils.RxExUtil;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.PromptDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class PromotionPresenter extends BasePresenter<IView, BaseModel> {
    /**
     * Cache key shared by the writer reqActShowList and the reader initPromotion.
     */
    public static final String ACACHE_KEY_PROMOTION_ENTITY = "ACACHE_KEY_PROMOTION_ENTITY";

    public PromotionPresenter(Activity context, IView view, BaseModel model) {
        super(context, view, model);
    }

    public void reqActShowList() {
        ACache aCache = ACache.get(mContext);
        ResPromotionMultiEntity resPromotionEntity = new ResPromotionMultiEntity();
        // An empty entity is stored first, so readers find no prepay data until the request
        // succeeds. If the request finally fails, data from an earlier run is not reused.
        aCache.put(ACACHE_KEY_PROMOTION_ENTITY, resPromotionEntity);

        // retryWhen resubscribes to the request under RxExUtil.RetryWithDelay(3, 3000) before
        // errors reach the subscriber.
        Subscription sub = getPubModel().reqActShowList()
                .retryWhen(new RxExUtil.RetryWithDelay(3, 3000))
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPromotionMultiEntity res) {
                        //所有优惠推广数据保存于ACache中：ACACHE_KEY_PROMOTION_ENTITY
                        ACache.get(mContext).put(ACACHE_KEY_PROMOTION_ENTITY, res);

                        //查找是否存在需要马上弹窗的数据展示
                        if (res != null && res.data != null && res.data.main != null && !res.data.main.isEmpty()) {
                            for (final ResPromotionEntity entity : res.data.main) {
                                // Only the first main entry marked for dialog display is handled;
                                // later ones are ignored.
                                if (entity.isDialogDisplay()) {//首页立即弹窗
                                    handleMainPro(entity);
                                    break;
                                }
                            }
                        }
                    }

                    // Overridden with an empty body, so a final failure shows nothing and the
                    // cache keeps the empty entity.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        rxManage.add(sub);
    }

    /**
     * 处理首页立即弹窗的推广
     */
    private void handleMainPro(@NonNull final ResPromotionEntity res) {
        // Reports the display to the server by id, then broadcasts the entity under
        // RX_MAIN_PROMO_DATA. The onError path still broadcasts, while the empty onUserError posts
        // nothing.
        Subscription sub = getPubModel().reqActShow(res.id)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        RxBus.getDefault().post(res, "RX_MAIN_PROMO_DATA");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        RxBus.getDefault().post(res, "RX_MAIN_PROMO_DATA");
                    }
                });
        rxManage.add(sub);
    }

    /**
     * 获取支付界面显示的数据
     *
     * @return null表示不需要展示优惠
     */
    @Nullable
    public String getPromotionTips() {
        // Returns displaycontent only when initPromotion has found a prepay entry with non-empty
        // text. It returns null otherwise, including before the cache read completes.
        if (mPromotionInfo == null) return null;
        if (!TextUtils.isEmpty(mPromotionInfo.displaycontent)) {
            return mPromotionInfo.displaycontent;
        }
        return null;
    }

    /**
     * Null means either not loaded yet or no matching prepay entry; after a read error it holds a
     * new empty entity instead.
     */
    private ResPromotionEntity mPromotionInfo;

    /**
     * 初始化支付界面优惠推广信息
     */
    public void initPromotion() {
        // Skips the cache read once a value is held. A null result from the map leaves the field
        // null, so a later call reads the cache again; an error result does not.
        if (mPromotionInfo == null) {
            Subscription sub = ACache.get(mContext).getAsObject(ACACHE_KEY_PROMOTION_ENTITY)
                    .compose(RxUtils.getScheduler(false, null))
                    .map(new Func1<Object, ResPromotionEntity>() {
                        @Override
                        public ResPromotionEntity call(Object o) {
                            //从ACache中获取数据
                            if (o != null) {
                                // A cached object of another type throws here, which goes to
                                // onError and stores an empty entity.
                                ResPromotionMultiEntity res = (ResPromotionMultiEntity) o;
                                if (res.data != null && res.data.prepay != null && !res.data.prepay.isEmpty()) {
                                    // The first prepay entry with isPageDisplay true wins.
                                    for (ResPromotionEntity entity : res.data.prepay) {
                                        if (entity.isPageDisplay()) {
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
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPromotionInfo = new ResPromotionEntity();
                        }

                        @Override
                        public void onNext(ResPromotionEntity res) {
                            mPromotionInfo = res;
                        }
                    });
            rxManage.add(sub);
        }
    }

    /**
     * 推广：注册成功
     */
    public void handleRegisterAct(PubDialogHelper pubDialogHelper, final ResPromotionEntity regiestEntity) {
        // Empty server fields fall back to the warm_prompt title, the fixed register text and the
        // warm_prompt_i_know button label.
        String title = TextUtils.isEmpty(regiestEntity.title) ?
                mContext.getString(R.string.warm_prompt) : regiestEntity.title;
        String content = TextUtils.isEmpty(regiestEntity.content) ?
                "注册成功" : regiestEntity.content;
        String buttonValue = TextUtils.isEmpty(regiestEntity.buttonvalue) ?
                mContext.getString(R.string.warm_prompt_i_know) : regiestEntity.buttonvalue;
        PromptDialog dialog = pubDialogHelper.showMsgDialog(content
                , new PubDialogHelper.PubDialogListener() {
                	@Override
                    public void callBack() {
                        // The dialog callback navigates only when isHasNext is true.
                        if (regiestEntity.isHasNext()) {
                            AppFunctionUtil.toSwithPage(mContext, regiestEntity);//如果有按钮跳转，直接跳
                        }
                    }
                }, null, true
                , buttonValue
                , "取消", false, false, false);
        // The title and the promotion cancel icon are applied to the dialog after showMsgDialog
        // returns it.
        dialog.setMainTips(title);
        dialog.showPromoIvCancel();
    }

    /**
     * 推广：自动支付分享成功
     */
    public void handleAutoPayShareSucc(PubDialogHelper pubDialogHelper, final ResPromotionEntity regiestEntity) {
        String title = TextUtils.isEmpty(regiestEntity.title) ?
                mContext.getString(R.string.warm_prompt) : regiestEntity.title;
        String content = TextUtils.isEmpty(regiestEntity.content) ?
                "分享成功" : regiestEntity.content;
        String buttonValue = TextUtils.isEmpty(regiestEntity.buttonvalue) ?
                mContext.getString(R.string.warm_prompt_i_know) : regiestEntity.buttonvalue;
        PromptDialog dialog = pubDialogHelper.showMsgDialog(content
                , new PubDialogHelper.PubDialogListener() {
                	@Override
                    public void callBack() {
                        if (regiestEntity.isHasNext()) {
                            AppFunctionUtil.toSwithPage(mContext, regiestEntity);
                        }
                    }
                }, null, true
                , buttonValue
                , "取消", false, false, false);
        dialog.setMainTips(title);
        dialog.showPromoIvCancel();
    }
}
