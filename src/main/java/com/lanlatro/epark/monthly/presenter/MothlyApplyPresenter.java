/*
 * Loads the data the monthly-pass application form needs: the user's bound cars, a car park's
 * month-card types, and the confirmation detail built from a submitted form. Each request empties
 * rxManage before subscribing and then adds its own subscription. Within this presenter, rxManage
 * therefore holds just the latest request's subscription. Results go to the matching view callback
 * from BaseSubscriber's onUserSuccess.
 */
package com.lanlatro.epark.monthly.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.monthly.entity.CardTypeInfo;
import com.lanlatro.epark.monthly.entity.MothlyApplyDetail;
import com.lanlatro.epark.monthly.entity.MothlySubmitInfo;
import com.lanlatro.epark.monthly.interfaces.MothlyApplyContract;
import com.lanlatro.epark.monthly.model.MothlyApplyModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;

import rx.Subscription;

public class MothlyApplyPresenter extends BasePresenter<MothlyApplyContract.IViewSub, MothlyApplyModel> {
    public MothlyApplyPresenter(Activity context, MothlyApplyContract.IViewSub iView, MothlyApplyModel mModel) {
        super(context, iView, mModel);
    }

    /**
     * @describe 请求绑定车辆列表
     */
    public void reqBindCarList() {
        // Because rxManage is cleared first, starting this request drops the subscription of any
        // other request from this presenter that rxManage still holds.
        rxManage.clear();
        // The bound car list comes from a fresh BindPlatesModel rather than mModel, so this call
        // does not depend on the presenter's own model.
        Subscription rxSubscription = (new BindPlatesModel())
                .getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel res) {
                        mView.onBindPlateData(res.getData());
                    }
                });
        rxManage.add(rxSubscription);
    }

    /*获取包月类型*/
    public void getCardTypeList(String parkComid) {
        rxManage.clear();
        Subscription subscription = mModel.getParkMonthCardType(parkComid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<CardTypeInfo>>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<CardTypeInfo> res) {
                     // Only the list in data is handed on, not the wrapper around it.
                     mView.onCardTypeData(res.data);
                    }
                });
        rxManage.add(subscription);
    }
    /*获取详情页*/
    public void getParkMonthCardDetail(MothlySubmitInfo submitInfo) {
        rxManage.clear();
        Subscription subscription = mModel.getParkMonthCardDetail(submitInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<MothlyApplyDetail>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(MothlyApplyDetail res) {
                        // The full detail object is handed on, and the view decides what to do
                        // with it.
                        mView.ongetApplyDetail(res);
                    }
                });
        rxManage.add(subscription);
    }

}
