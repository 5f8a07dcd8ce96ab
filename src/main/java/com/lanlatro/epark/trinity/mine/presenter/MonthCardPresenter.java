/*
 * Requests the month card list from MonthCardModel, switches threads through RxUtils.getScheduler,
 * and hands the cards to the list screen's onMonthCardList. The subscription is kept in rxManage,
 * inherited from BasePresenter.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardModel;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Loads the user's month cards for the month card list screen.
 */
public class MonthCardPresenter extends BasePresenter<MonthCardContract.IViewSub, MonthCardModel> {

    public MonthCardPresenter(Activity context, MonthCardContract.IViewSub mView, MonthCardModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 获取月卡列表；没有数据时给界面空列表
     */
    public void getMonthCardList() {
        // Clears rxManage before each load, so only the latest list subscription is held there.
        rxManage.clear();
        Subscription subscribe = mModel.getMonthCardList()
                .compose(RxUtils.<ResMonthCardList>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResMonthCardList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResMonthCardList res) {
                        // A reply with null data is shown as an empty list, so the view never
                        // receives null.
                        mView.onMonthCardList(res.data != null ? res.data : new ArrayList<ResMonthCardInfo>());
                    }
                });
        rxManage.add(subscribe);
    }
}
