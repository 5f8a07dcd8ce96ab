/*
 * Fetches one feedback item's details by id through FeedbackDetailsModelNJ and passes the returned
 * list to the view. rxManage is cleared before each request, so only the latest request's
 * subscription is held there afterwards.
 */
package com.lanlatro.epark.complaint.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.complaint.entity.ComplaitHistoryEntity;
import com.lanlatro.epark.complaint.interfaces.FeedbackDetailsContractNJ;
import com.lanlatro.epark.complaint.model.FeedbackDetailsModelNJ;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class FeedbackNJDetailsPresenter extends BasePresenter<FeedbackDetailsContractNJ.IViewSub, FeedbackDetailsModelNJ> {

    public FeedbackNJDetailsPresenter(Activity context, FeedbackDetailsContractNJ.IViewSub view, FeedbackDetailsModelNJ model) {
        super(context, view, model);
    }

    public void reqFeedbackInfo(String strId) {
        rxManage.clear();
        Subscription subscription = mModel.reqFeedbackInfos(strId)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<ComplaitHistoryEntity>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<ComplaitHistoryEntity> resBaseList) {
                        // The view receives the edataext field of the response, not data; it is
                        // passed on unchecked, so the view may get null.
                        mView.showFeedbackInfos(resBaseList.edataext);
                    }
                });
        rxManage.add(subscription);
    }
}
