/*
 * Reads and changes the automatic payment setting through the shared PubModel rather than
 * SettingModel, and passes every successful ResAutoPay to the same handleGetAutoData so both
 * requests refresh the view the same way.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.interfaces.SettingContract;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 描述：设置页面的自动缴费开关
 */
public class SettingPresenter extends BasePresenter<SettingContract.IViewSub, SettingModel> {

    public SettingPresenter(Activity context, SettingContract.IViewSub iView, SettingModel model) {
        super(context, iView, model);
    }

    /**
     * isShowLoading is passed straight to RxUtils.getScheduler, letting a caller refresh quietly;
     * reqSetAutoPay always passes true.
     */
    public void reqAutoPayInfo(boolean isShowLoading) {
        Subscription s = getPubModel().reqAutoPayInfo()
                .compose(RxUtils.getScheduler(isShowLoading, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAutoPay res) {
                        mView.handleGetAutoData(res);
                    }
                });
        rxManage.add(s);
    }

    /**
     * @param autoFlag 1：开启 0：关闭；修改成功后按请求的开关刷新页面
     */
    public void reqSetAutoPay(final int autoFlag) {
        Subscription s = getPubModel().reqSetAutoPay(autoFlag)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAutoPay res) {
                        // The response's isautopay is overwritten before the view sees it; for
                        // autoFlag 0 the view gets 0 whatever the server returned in that field.
                        res.isautopay = autoFlag;
                        mView.handleGetAutoData(res);
                    }
                });
        rxManage.add(s);
    }
}
