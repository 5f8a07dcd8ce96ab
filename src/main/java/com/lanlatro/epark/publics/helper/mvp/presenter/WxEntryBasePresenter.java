/*
 * Runs after a WeChat share succeeds. It reads the promotion parameters cached under
 * RX_SHARE_INIt_DATA and sends them through PubModel to add a member share record. It then closes
 * the page whatever the outcome. The subscription goes into rxManage, so onDestroy cancels it if
 * the page is torn down first.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 微信分享成功后：取出分享弹窗缓存的活动参数，增加会员分享记录，有活动结果时通知支付页面
 */
public class WxEntryBasePresenter extends BasePresenter<IView, BaseModel> {

    public WxEntryBasePresenter(Activity context, IView view, BaseModel model) {
        super(context, view, model);
    }

    public void reqAddShareRecord() {
        Subscription sub = ACache.get(mContext).getAsObject("RX_SHARE_INIt_DATA")
                .flatMap(new Func1<Object, Observable<LoginRegisterInfo>>() {
                    @Override
                    public Observable<LoginRegisterInfo> call(Object o) {
                        // A missing or foreign cached object falls back to empty parameters, so
                        // the record request is still sent.
                        PromoParams params = o instanceof PromoParams ? (PromoParams) o : new PromoParams();
                        return getPubModel().reqAddMebShareRecord(params);
                    }
                })
                .compose(RxUtils.<LoginRegisterInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<LoginRegisterInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(LoginRegisterInfo info) {
                        if (info != null && info.actresult != null) {
                            // The activity result goes out on RX_FLAG_AUTO_PAY before this page
                            // closes. Without an actresult nothing is posted, but the success
                            // message still shows.
                            RxBus.getDefault().post(info.actresult, "RX_FLAG_AUTO_PAY");
                        }
                        mView.showMsg("分享成功");
                        finish();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Both error paths only close the page. They do not call the base
                        // handlers, so no error handling from BaseSubscriber runs here.
                        finish();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        finish();
                    }
                });
        rxManage.add(sub);
    }

    private void finish() {
        // The null check keeps a callback that arrives with no activity from failing.
        if (mContext != null) {
            mContext.finish();
        }
    }
}
